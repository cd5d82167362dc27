/*
 * Supplies pages of PostBean to the paged list by calling CommunityRepository.getRecommendPosts
 * with the page key as pageNo; the first page and later pages go through the same call and differ
 * only in which key the base class passes.
 */
package community.mine

import app.paging.BasePagedViewModel
import app.community.service.CommunityRepository
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.community.service.PostBean

class MinePostPageSource : BasePagedViewModel<PostBean, PostBean>() {

    override suspend fun fetchNextPage(
        adjacentPageKey: Int,
        pageSize: Int,
    ): BaseDataListResponse<PostBean> {
        return CommunityRepository.getRecommendPosts(
            pageNo = adjacentPageKey,
            pageSize = pageSize
        )
    }

    override suspend fun fetchInitialPage(
        firstPage: Int,
        pageSize: Int,
    ): BaseDataListResponse<PostBean> {
        return CommunityRepository.getRecommendPosts(
            pageNo = firstPage,
            pageSize = pageSize
        )
    }

    /**
     * Builds a new bean from constant values on each call.
     */
    override fun getFirstItem(): PostBean {
        return PostBean(
            "100", "", "", -513, "", "", "", 0L, null, null, null, null,
            0, 0, "", "", 0, null, "", "", ""
        )
    }


}
