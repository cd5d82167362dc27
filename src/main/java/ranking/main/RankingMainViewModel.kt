/*
 * Supplies the ranking screen's tab pages through mutableLiveData and reports position views in
 * the background. loadRankingLabel passes loadNavigationBarHelper the KEYS_NAME key,
 * toPositionItems as converter, loadRemoteConfig as remote loader, an empty-list fallback, a
 * setter into mutableLiveData and the element type for parsing. loadRemoteConfig serializes
 * fetched positions to JSON and toPositionItems turns positions into PageItems.
 */
package ranking.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.imagebrowser.loadNavigationBarHelper
import app.recommend.ContentRepository
import app.widget.PageItem
import cn.syrania.games.ranking.list.RankingListFragment
import cn.syrania.service.response.RecommendPositionListResponse
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

private const val KEYS_NAME = "RankingMainNavigationBar"

class RankingMainViewModel : ViewModel() {
    val mutableLiveData = MutableLiveData<List<PageItem>>()

    private fun toPositionItems(nodes: List<RecommendPositionListResponse>): List<PageItem> {
        val items = mutableListOf<PageItem>()
        for (item in nodes) {
            // The page key is the id as text, and the RankingListFragment for that id is built
            // only when createFragment is called.
            items.add(PageItem(item.id.toString(), item.name, object : PageItem.FragmentProvider {
                override fun createFragment(): Fragment {
                    return RankingListFragment.newInstance(item.id)
                }

            }))
        }
        return items
    }

    fun addPositionViewCount(positionId:String){
        // Runs on the IO dispatcher, ignores the call's result and is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // 更新视图上传
            ContentRepository.addPositionViewCount(positionId)
        }
    }

    /** 加载排行榜类型 */
    fun loadRankingLabel() {
        // Launched without a dispatcher, so the setter lambda assigns value directly rather than
        // posting it.
        viewModelScope.launch {
            loadNavigationBarHelper(
                KEYS_NAME,
                { list -> toPositionItems(list) },
                ::loadRemoteConfig,
                { emptyList() },
                { mutableLiveData.value = it },
                object : TypeToken<ArrayList<RecommendPositionListResponse>>() {}.type
            )
        }
    }

    /** Fetches the ranking positions and serializes them as a JSON array of id/name pairs. */
    private suspend fun loadRemoteConfig(): String? {
        return withContext(Dispatchers.IO) {
            val nodes = ContentRepository.getPositionList("", "2")
            // A response code other than 1, or null or empty data, yields null instead of an empty
            // JSON array.
            if (nodes.code != 1 || nodes.data.isNullOrEmpty()) {
                return@withContext null
            }
            JSONArray().apply {
                nodes.data.forEach { item ->
                    put(JSONObject().apply {
                        put("id", item.id)
                        put("name", item.name)
                    })
                }
            }.toString()
        }
    }
}
