/*
 * Feeds the paging base a user's followings, or their followers when fans is set; the first page
 * and every later page go through one request helper.
 */
package app.module.user.follow.list

import app.net.errors.createErrorDataListResponse
import app.paging.BasePagedViewModel
import app.user.api.UserApi
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.user.service.UserResponse

/** The users that userId follows, page by page (or, with fans, the users who follow userId). */
class FollowListViewModel(private val userId: String, private val fans: Boolean) : BasePagedViewModel<UserResponse, UserResponse>() {
    private suspend fun page(pageNo: Int, pageSize: Int): BaseDataListResponse<UserResponse> = try {
        if (fans) UserApi.listFollowers(userId, pageNo, pageSize) else UserApi.listFollowings(userId, pageNo, pageSize)
    } catch (e: Exception) {
        // A thrown request becomes an error list response, so the pager gets a failed page rather
        // than an exception.
        e.createErrorDataListResponse()
    }

    override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int) = page(firstPage, pageSize)

    override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int) = page(adjacentPageKey, pageSize)
}
