/*
 * Supplies the find screen with its tab list and default search keyword through LiveData, and
 * sends position view counts on the IO dispatcher. loadFindLabel hands loadNavigationBarHelper a
 * key, a mapper (toPositionTabs), a remote loader (loadRemoteConfig), a fallback
 * (defaultPositionTabs) and a setter that publishes the resulting pages to mutableLiveData.
 * loadRemoteConfig turns the position list into a JSON string, and the type token lets that string
 * be read back as RecommendPositionListResponse items.
 */
package app.main.find

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.imagebrowser.loadNavigationBarHelper
import app.recommend.ContentRepository
import app.router.UserSession
import app.search2.SearchService
import app.widget.PageItem
import cn.syrania.h5.WebViewFragment
import cn.syrania.service.response.RecommendPositionListResponse
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class FindMainViewModel : ViewModel() {

    /**
     * Holds the current tabs; it is assigned only by the last callback given to
     * loadNavigationBarHelper.
     */
    val mutableLiveData = MutableLiveData<List<PageItem>>()

    /** 默认搜索词，获取失败时为"搜索" */
    val defaultSearch = MutableLiveData<String>()

    fun addPositionViewCount(positionId: String) {
        // Fire-and-forget: the result is ignored and the call is cancelled if the view model is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            ContentRepository.addPositionViewCount(positionId)
        }
    }

    /**
     * 获取默认搜索词。
     * 成功时使用返回的关键词，失败时为"搜索"。
     */
    fun loadDefaultSearch() {
        viewModelScope.launch {
            val res = SearchService.getDefaultKeyword()
            // A failed request and a null or empty keyword both fall back to "搜索"; assigning value
            // directly works because viewModelScope runs on the main dispatcher.
            defaultSearch.value = if (res.isSuccessful && !res.data.isNullOrEmpty()) {
                res.data
            } else {
                "搜索"
            }
        }
    }

    fun loadFindLabel() {
        viewModelScope.launch {
            // The anonymous subclass keeps the generic element type past erasure, so the list type
            // can be passed on to the helper.
            val typeToken = object : TypeToken<ArrayList<RecommendPositionListResponse>>() {}.type

            loadNavigationBarHelper(
                "FindMainNavigationBar",
                { listResponse: List<RecommendPositionListResponse> ->
                    toPositionTabs(listResponse)
                },
                { loadRemoteConfig() },
                { defaultPositionTabs() },
                { pages -> mutableLiveData.value = pages },
                typeToken
            )
        }
    }

    /** 将位置配置转换为 Tab；"20"~"25" 为以 remark 作为地址的 H5 页面。 */
    private fun toPositionTabs(list: List<RecommendPositionListResponse>): List<PageItem> {
        // mapNotNull keeps the response order but drops unknown ids and H5 ids without a remark,
        // e.g. ids "4", "9" and "21" with an empty remark give a single "4" tab.
        return list
            .mapNotNull { item ->
                when (item.id) {
                    "4" ->
                        PageItem("4", item.name ?: "精选") { UserSession.gameService().selectedFragment() }
                    "5" ->
                        PageItem("5", item.name ?: "游戏库") { UserSession.gameService().gameLibraryFragment() }
                    "6" ->
                        PageItem("6", item.name ?: "预约") { UserSession.gameService().reservationFragment() }
                    "7" ->
                        PageItem("7", item.name ?: "安利墙") { UserSession.recommendWallService().recommendWallFragment() }
                    "10" ->
                        PageItem("10", item.name ?: "我的云存档") { UserSession.cloudArchiveService().cloudArchiveFragment() }
                    "20", "21", "22", "23", "24", "25" -> {
                        val url = item.remark
                        if (url.isNullOrEmpty()) null
                        else PageItem(item.id, item.name ?: "其他") { WebViewFragment.newInstance(url) }
                    }
                    else -> null
                }
            }
    }

    /**
     * Fallback list holding only the three game tabs, with fixed labels.
     */
    private fun defaultPositionTabs(): List<PageItem> {
        return listOf(
            PageItem("4", "精选") { UserSession.gameService().selectedFragment() },
            PageItem("5", "游戏库") { UserSession.gameService().gameLibraryFragment() },
            PageItem("6", "预约") { UserSession.gameService().reservationFragment() },
        )
    }

    private suspend fun loadRemoteConfig(): String? {
        return withContext(Dispatchers.IO) {
            val response = ContentRepository.getPositionList("", "1")
            // Only code 1 with a non-empty list yields JSON; anything else returns null.
            if (response.code == 1 && !response.data.isNullOrEmpty()) {
                val jsonArray = JSONArray()
                response.data.forEach { item ->
                    val obj = JSONObject().apply {
                        put("id", item.id)
                        // org.json drops a key whose value is null, so a missing name or remark is
                        // simply absent from that object.
                        put("name", item.name)
                        put("remark", item.remark)
                    }
                    jsonArray.put(obj)
                }
                jsonArray.toString()
            } else null
        }
    }
}
