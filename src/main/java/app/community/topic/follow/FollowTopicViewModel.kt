/*
 * Pages the topics the given user follows. Both fetches run the same request, with the page number
 * the paged base class supplies and its page size.
 */
package app.community.topic.follow

import app.community.service.CommunityRepository
import app.paging.BasePagedViewModel
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.community.service.TopicFollowBean

/** The topics a user follows, page by page. */
class FollowTopicViewModel(private val userId: String) : BasePagedViewModel<TopicFollowBean, TopicFollowBean>() {
    /**
     * The adjacent page key is used directly as the page number of the request.
     */
    override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int): BaseDataListResponse<TopicFollowBean> =
        CommunityRepository.PageFollowListContinuation(userId, adjacentPageKey, pageSize).execute()

    override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int): BaseDataListResponse<TopicFollowBean> =
        CommunityRepository.PageFollowListContinuation(userId, firstPage, pageSize).execute()
}
