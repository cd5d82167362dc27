/*
 * Loads topic types from CommunityRepository inside viewModelScope and publishes them to
 * mutableLiveData as PageItem tabs. Each topic becomes a tab whose provider builds a
 * PostListFragment for that topic's id. A failed, null or empty response falls back to a single
 * "全部" tab with id "0". Nothing is published until loadTopicTypes is called.
 */
package community.recommend

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.community.service.CommunityRepository
import app.widget.PageItem
import cn.syrania.community.post.list.PostListFragment
import cn.syrania.community.service.TopicTypeBean
import kotlinx.coroutines.launch

class RecommendViewModel : ViewModel() {
    val mutableLiveData = MutableLiveData<List<PageItem>>()

    private fun buildTopicItems(result: List<TopicTypeBean>?): List<PageItem> {
        // A null or empty list still yields the one-tab fallback, so observers never receive an
        // empty tab list.
        if (result.isNullOrEmpty()) {
            return createAllOnlyList()
        }
        val items = mutableListOf<PageItem>()
        for (bean in result) {
            items.add(
                PageItem(
                    bean.id,
                    bean.typeName,
                    TopicFragmentFactory(bean)
                )
            )
        }

        return items
    }

    /**
     * Keeps the bean so the fragment is only built when the provider is asked for it.
     */
    class TopicFragmentFactory(private val bean: TopicTypeBean) : PageItem.FragmentProvider {
        override fun createFragment(): Fragment {
            return PostListFragment.newInstance(bean.id)
        }
    }

    /** 「全部」频道：以话题 id "0" 创建帖子列表 */
    private object AllTopicFragmentFactory : PageItem.FragmentProvider {
        override fun createFragment(): Fragment {
            return PostListFragment.newInstance("0")
        }
    }

    private fun createAllOnlyList(): List<PageItem> {
        return listOf(
            PageItem("0", "全部", AllTopicFragmentFactory)
        )
    }

    fun loadTopicTypes() {
        viewModelScope.launch {
            val response = CommunityRepository.getTopicTypes()
            val items = if (response.isSuccessful) {
                buildTopicItems(response.data)
            } else {
                createAllOnlyList()
            }
            // postValue hands the list to observers on the main thread.
            mutableLiveData.postValue(items)
        }
    }

}
