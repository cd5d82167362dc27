/*
 * Loads one topic's posts for the Paging library, ten per page starting at page 1, and reports
 * loading through a DataSourceLoadingCallback. Each create() call builds a fresh
 * PagingBaseDataListDataSource whose fetches request the topic's posts in the chosen sort, and
 * whose loading hooks forward to the callback.
 */
package app.community.topic.detail

import androidx.paging.DataSource
import app.common.paging.DataSourceLoadingCallback
import app.community.service.CommunityRepository
import app.paging.PagingBaseDataListDataSource
import cn.syrania.community.service.PostBean
import kotlinx.coroutines.CoroutineScope

/** The posts of one topic in one order (sortType 1 hottest, 2 newest), page by page. */
class TopicPostDataSourceFactory(
    private val topicId: String,
    private val sortType: Int,
    private val coroutineScope: CoroutineScope,
    private val callback: DataSourceLoadingCallback
) : DataSource.Factory<Int, PostBean>() {
    /**
     * Paging asks for a new data source after each invalidation, so this builds a new object every
     * time instead of reusing one.
     */
    override fun create(): DataSource<Int, PostBean> =
        object : PagingBaseDataListDataSource<PostBean, PostBean>(coroutineScope, object : app.paging.DataSourceLoadingCallback {
            override fun showLoading() = callback.onLoadStart()

            // The end of loading is reported from onPageLoaded instead, so this hook does nothing.
            override fun hideLoading(empty: Boolean) = Unit
        }) {
            // The flag is inverted: onLoadFinished(true) means the last page has arrived, e.g.
            // hasMore = false gives onLoadFinished(true).
            override suspend fun onPageLoaded(isLoadInitial: Boolean, hasMore: Boolean, dataList: List<PostBean>) =
                callback.onLoadFinished(!hasMore)

            override suspend fun fetchPage(page: Int) =
                CommunityRepository.PagePostByTopicIdContinuation(topicId, page, 10, sortType).execute()

            // This sends the same request as fetchPage(1).
            override suspend fun fetchFirstPage() =
                CommunityRepository.PagePostByTopicIdContinuation(topicId, 1, 10, sortType).execute()
        }
}
