/*
 * Loads content pages from ContentRepository and turns each content record into an AppGroup: tag
 * rows get hot tags, and other rows get apps found by a tag id held in the record's content.
 * invalidate prefetches the first page and converts it up front, keeping both results in
 * cachedResponse and dataAggregation. The next fetchInitialPage and convertData calls each return
 * the kept value once and then clear it. Freshly fetched first pages get a fixed tag record
 * inserted at index 0, so the tag group leads the list.
 */
package app.games.group

import androidx.lifecycle.viewModelScope
import app.paging.BasePagedViewModel
import app.recommend.ContentRepository
import app.search2.SearchService
import app.service.application.AppApi
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.service.response.AppContent
import cn.syrania.service.response.AppTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GameLibraryViewModel : BasePagedViewModel<AppContent, AppGroup>() {

    /**
     * Converted first page prepared by invalidate; the next convertData call consumes and clears
     * it, whatever list that call receives.
     */
    private var dataAggregation: List<AppGroup>? = null
    private var cachedResponse: BaseDataListResponse<AppContent>? = null

    private val footerContent = AppGroup().apply {
        level = -513
    }

    private val tagAppContent = AppContent().apply {
        title = "热门分类"
        cssName = "css_tag"
    }

    /**
     * 内容数据汇总
     */
    override suspend fun convertData(dataList: List<AppContent>): List<AppGroup> {
        return withContext(Dispatchers.IO) {
            // A prepared result takes the place of converting dataList just once; later calls
            // convert normally.
            if (dataAggregation != null) {
                return@withContext dataAggregation!!.apply {
                    dataAggregation = null
                }
            }
            if (dataList.isEmpty()) return@withContext arrayListOf()
            arrayListOf<AppGroup>().apply {
                dataList.forEach {
                    // Records with no cssName, or with a cssName other than the two handled below,
                    // add no group.
                    val css = it.cssName ?: return@forEach
                    when (css) {
                        "css_tag" -> {
                            add(AppGroup().apply {
                                id = it.id
                                level = 16
                                name = it.title
                                tags = getHotTag()
                            })
                        }

                        "css_none" -> {
                            add(AppGroup().apply {
                                id = it.id
                                level = 17
                                name = it.title
                                summary = it.content
                                apps =  searchByTagIds(it.content)
                            })
                        }
                    }
                }
            }
        }
    }

    override fun invalidate() {
        viewModelScope.launch {
            // cachedResponse is normally null here, so this call reaches the repository and the
            // tag record is prepended.
            cachedResponse = fetchInitialPage(1, 10)
            // On an empty or failed page nothing is prepared, so conversion happens later on
            // demand.
            if (cachedResponse?.data?.records?.isNotEmpty() == true) {
                dataAggregation = convertData(cachedResponse!!.data!!.records!!)
            }
            // Runs only after the prefetch and conversion finish, in the same coroutine.
            super.invalidate()
        }
    }

    override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int): BaseDataListResponse<AppContent> {
        return ContentRepository.loadContentPage("5", adjacentPageKey, pageSize)
    }

    override suspend fun fetchInitialPage(
        firstPage: Int,
        pageSize: Int,
    ): BaseDataListResponse<AppContent> {
        if (cachedResponse != null) {
            return cachedResponse!!.apply {
                cachedResponse = null
            }
        }
        val ret = ContentRepository.loadContentPage("5", firstPage, pageSize)
        // Mutates the fetched records in place; if data or records is null, nothing is inserted.
        ret.data?.records?.add(0, tagAppContent)
        return ret
    }

    override fun getFirstItem(): AppGroup {
        return footerContent
    }

    /**
     * 增加游戏浏览次数
     */
    fun addContentViewCount(contentId: String) {
        viewModelScope.launch {
            ContentRepository.addViewCount(contentId)
        }
    }

    /**
     * 获取热门标签
     */
    private suspend fun getHotTag(): List<AppTag> {
        return withContext(Dispatchers.IO) {
            val type = "0"
            val res = AppApi.getTagsOfType(type)
            // A failed response and null data both yield an empty list, so the group simply has no
            // tags.
            if (res.isSuccessful){
                res.data ?: emptyList()
            } else emptyList()
        }
    }

    /**
     * 按标签查询应用
     */
    private suspend fun searchByTagIds(tagId: String): List<AppBaseInfo> {
        return withContext(Dispatchers.IO) {
            // Non-numeric content, such as "abc", yields no apps instead of throwing.
            val id = try {
                tagId.toLong()
            } catch (e: Exception) {
                return@withContext emptyList()
            }
            // -1 selects the new-app search; any other id, such as 42, searches the first page of
            // 10 apps for that tag.
            val res = if (id!=-1L){
                SearchService.searchByTagId(1, 10, id, 2)
            }else {
                SearchService.searchNewApp()
            }
            if (res.isSuccessful){
                res.data?.records ?: emptyList()
            } else emptyList()
        }
    }
}
