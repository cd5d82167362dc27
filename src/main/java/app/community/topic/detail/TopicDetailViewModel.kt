/*
 * Holds one topic's header details and a paged list of its posts. getTopicDetail fetches the
 * header in viewModelScope and posts it only when the response is successful. Each value given to
 * setSortType makes switchMap build a new TopicPostDataSourceFactory and LivePagedListBuilder, so
 * no list is emitted until a sort type is set. The data source reports load start and finish
 * through the shared callback, which maps them onto loadingState.
 */
package app.community.topic.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.common.paging.DataSourceLoadingCallback
import app.community.service.CommunityRepository
import cn.syrania.community.service.PostBean
import cn.syrania.community.service.TopicDetailBean
import kotlinx.coroutines.launch

class TopicDetailViewModel(private val topicId: String) : ViewModel() {
    private val mSortType = MutableLiveData<Int>()

    val topicDetailBean = MutableLiveData<TopicDetailBean>()

    /**
     * postValue lets these callbacks run from whatever thread the data source loads on. isEnd
     * picks state 2 over state 1.
     */
    private val mDataSourceLoadingCallback = object : DataSourceLoadingCallback {
        override fun onLoadFinished(isEnd: Boolean) {
            if (isEnd) {
                loadingState.postValue(2)
            } else {
                loadingState.postValue(1)
            }
        }

        override fun onLoadStart() {
            loadingState.postValue(0)
        }
    }

    /**
     *  0 loading
     *  1 loadSuccess
     *  2 loadEnd
     */
    val loadingState = MutableLiveData<Int>()

    fun getTopicDetail() {
        viewModelScope.launch {
            val response = CommunityRepository.getTopicDetail(topicId)
            if (response.isSuccessful) {
                topicDetailBean.postValue(response.data)
            }
        }
    }

    /**
     * Pages hold 10 posts, the first load asks for 30 (three pages), and the next page is fetched
     * when 3 items remain.
     */
    val pagedListLiveData: LiveData<PagedList<PostBean>> = Transformations.switchMap(mSortType) {
        val dataSourceFactory = TopicPostDataSourceFactory(topicId, it, viewModelScope, mDataSourceLoadingCallback)
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(10)
            .setPrefetchDistance(3)
            .setInitialLoadSizeHint(30)
            .build()
        LivePagedListBuilder(dataSourceFactory, config).build()
    }

    fun invalidateDataSource() {
        // Reloads through the current factory with the same sort. Before any sort type is set,
        // value is null and nothing happens.
        pagedListLiveData.value?.dataSource?.invalidate()
    }

    fun setSortType(sortType: Int) {
        mSortType.value = sortType
    }
}
