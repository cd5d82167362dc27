/*
 * Builds a paged content feed: each page of records from ContentRepository is filled in by
 * convertData with per-type network lookups before it goes to BasePagedViewModel. On the first
 * page, two extra rows, function buttons and a Tencent game section, are inserted after the first
 * record and dropped again if their lookups return nothing. invalidate loads and converts the
 * first page itself, keeping the raw response and the converted list in one-shot fields that
 * fetchInitialPage and convertData return and clear on their next call. The firstLoad flag is set
 * by fetchInitialPage and cleared by fetchNextPage, and it decides whether the extra rows are
 * added.
 */
package app.choice

import androidx.lifecycle.viewModelScope
import app.paging.BasePagedViewModel
import app.recommend.ContentRepository
import app.service.application.AppApi
import app.store.config.TencentChoiceClient
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.service.response.AppContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

class ChoiceViewModel : BasePagedViewModel<AppContent,AppContent>() {

    /**
     * Raw first-page response cached by invalidate; fetchInitialPage returns it once and then
     * resets it to null.
     */
    private var loadInitialResponse: BaseDataListResponse<AppContent>? = null
    /**
     * First page already converted by invalidate; the next convertData call returns it unchanged,
     * clears it and skips all lookups.
     */
    private var dataAggregation: MutableList<AppContent>?=null
    /**
     * True while the first page is loaded or converted; it turns on both the insertion and the
     * pruning of the two extra rows.
     */
    private var  firstLoad: Boolean=false


    /**
     * Handles type 1 items; on a failed response or null data the item is returned unchanged.
     */
    private suspend fun fetchAppBaseInfo(appContent: AppContent): AppContent{
        return withContext(Dispatchers.IO){
            val response = AppApi.getAppBaseInfo(appContent.content)
            if (response.isSuccessful){
                response.data?.let {
                    appContent.appBaseInfo=it
                }
            }
            appContent
        }
    }

    private suspend fun fetchAppBaseInfoList(appContent: AppContent): AppContent{
        return withContext(Dispatchers.IO){
            val response = AppApi.getAlbumBaseInfo(appContent.content)
            if (response.isSuccessful){
                appContent.appAlbumBaseInfo = response.data
                response.data.appList?.let { appList ->
                    appList.removeIf{
                        it==null
                    }
                    appContent.appBaseInfoList = appList
                }
            }
            appContent
        }
    }

    private suspend fun fetchArchiveDetail(appContent: AppContent):AppContent{
        return withContext(Dispatchers.IO){
            val response = AppApi.getArchiveDetail(appContent.content)
            if (response.isSuccessful){
                appContent.archiveDetailBean = response.data
            }
            appContent
        }
    }

    private suspend fun fetchFunctionButtons(appContent: AppContent):AppContent{
        return withContext(Dispatchers.IO){
            // A successful response with null data gives an empty child list, which later makes
            // this row be pruned.
            val response = ContentRepository.getPositionList("","1026")
            if (response.isSuccessful){
                appContent.appContentList = response.data?.map {
                    AppContent().also { t->
                        t.id = it.id.toInt()
                        t.title = it.name
                        t.pictureId = it.unselectedIconId.toString()
                        t.content = it.remark
                    }
                } ?: arrayListOf()
            }
            appContent
        }
    }

    private suspend fun fetchTencentChoice(appContent: AppContent):AppContent{
        return withContext(Dispatchers.IO){
            val response = TencentChoiceClient.getHorizontallyGameList()
            // With no list in the response, the row keeps no games or tag, so first-page pruning
            // removes it.
            val list = response.data?.firstOrNull()?:return@withContext appContent
            val games = list.games
            val resultList = arrayListOf<AppBaseInfo>()
            val jsonArray = JSONArray().apply {
                games.forEach {
                    this.put(it.app_name)
                }
            }
            val appByNames = AppApi.getAppsByNames(jsonArray)
            if (appByNames.isSuccessful){
                // Apps with status 0 or 2 are dropped before matching.
                appByNames.data.removeIf {
                    it.status == 0 || it.status == 2
                }
                if (appByNames.data.isNotEmpty()){
                    // Results follow the game list's order: games [a, b] with found apps [b, a]
                    // give [a, b]. A failed lookup stores an empty list, so this row can be
                    // pruned.
                    games.forEach {
                        appByNames.data.forEach { bean->
                            if (it.app_name==bean.packageName){
                                resultList.add(bean)
                            }
                        }
                    }
                }
            }
            appContent.appBaseInfoList = resultList
            appContent.tag = list
            appContent
        }
    }

    override suspend fun convertData(dataList: List<AppContent>): List<AppContent> {
        // The extra rows are added to this copy, not to the caller's list.
        val dataList = dataList.toMutableList()
        return withContext(Dispatchers.IO){
            //如果有聚合数据马上发送
            dataAggregation?.let {
                dataAggregation = null
                return@withContext it
            }
            var index=0
            if (firstLoad && dataList.isNotEmpty()){
                // 功能按钮
                AppContent().also {
                    it.type = 6
                    it.content = "1026"
                    // ++index puts this row at position 1 and the next one at position 2, so the
                    // first record stays at 0.
                    dataList.add(++index,it)
                }
                // 腾讯游戏专区
                AppContent().also {
                    it.type = 8
                    dataList.add(++index,it)
                }
            }
            // Items are looked up one after another, so a page makes up to one request per item.
            for (appContent in dataList) {
                when (appContent.type) {
                    1 -> fetchAppBaseInfo(appContent)
                    2 -> fetchAppBaseInfoList(appContent)
                    3 -> {
                        appContent.cssId = 106
                        appContent.cssName = "activity"
                    }
                    5 -> {
                        fetchArchiveDetail(appContent)
                    }
                    6->{
                        appContent.cssId = 200
                        appContent.cssName = "function_button"
                        fetchFunctionButtons(appContent)
                    }
                    8->{
                        appContent.cssId = 199
                        appContent.cssName = "tencent_choice"
                        appContent.title = "腾讯游戏专区"
                        fetchTencentChoice(appContent)
                    }
                    else -> {}
                }
            }
            // Example: records [A, B] become [A, buttons, Tencent, B]. If buttons is empty it is
            // removed and Tencent moves to index 1, so the second check reads index 1; otherwise
            // it reads index 2.
            if (firstLoad && dataList.size > 2){
                //如果没有功能推荐布局，则删除
                if (dataList[1].appContentList.isNullOrEmpty()) {
                    dataList.removeAt(1)
                    // 如果腾讯游戏专区没有游戏，则删除
                    if (dataList[1].appBaseInfoList.isNullOrEmpty()) {
                        dataList.removeAt(1)
                    }
                }else{
                    // 如果腾讯游戏专区没有游戏，则删除
                    if (dataList[2].appBaseInfoList.isNullOrEmpty()) {
                        dataList.removeAt(2)
                    }
                }
            }
            ContentListExpander.expandVerticalLists(dataList)
        }
    }

    override fun invalidate() {
        // The first page is loaded and converted before super.invalidate() runs, so the cached
        // response and the converted list are already in place.
        viewModelScope.launch {
            val response = fetchInitialPage(1,10)
            loadInitialResponse = response
            response.data?.records?.let{
                // An empty first page leaves dataAggregation null, so the next conversion runs
                // normally.
                if (it.isNotEmpty()){
                    dataAggregation = convertData(it).toMutableList()
                }
            }
            super.invalidate()
        }
    }

    override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int): BaseDataListResponse<AppContent> {
        // Any later page turns off the first-page rows.
        firstLoad = false
        return ContentRepository.loadContentPage("4",adjacentPageKey,pageSize)
    }

    override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int): BaseDataListResponse<AppContent> {
        firstLoad = true
        loadInitialResponse?.let {
            loadInitialResponse = null
            return it
        }
        return ContentRepository.loadContentPage("4",firstPage,pageSize)
    }

    /**
     * 统计单个内容浏览
     */
    fun addContentViewCount(contentId: String){
        // Runs without waiting on the IO dispatcher in viewModelScope, and the result is ignored.
        viewModelScope.launch(Dispatchers.IO){
            ContentRepository.addViewCount(contentId)
        }
    }

    /**
     * 统计推荐位浏览
     */
    fun addPositionViewCount(positionId: String){
        viewModelScope.launch(Dispatchers.IO){
            ContentRepository.addPositionViewCount(positionId)
        }
    }
}
