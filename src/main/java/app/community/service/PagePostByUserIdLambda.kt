/*
 * Fetches one page of a user's posts from the shared Retrofit service, paging by pageNum and
 * pageSize.
 */
package app.community.service

import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.community.service.PostBean

suspend fun pagePostByUserIdLambda(
    userId: String,
    pageNum: Int,
    pageSize: Int
): BaseDataListResponse<PostBean> = try {
    CommunityRepository.retrofitService.getPostsByUserId(
        userId, pageNum, pageSize
    )
} catch (e: Exception) {
    // Any exception yields an error data-list response instead of propagating to the caller.
    e.createErrorDataListResponse()
}
