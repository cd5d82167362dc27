/*
 * Searches posts by keyword through the shared Retrofit service and returns one page of results.
 */
package app.community.service

import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.community.service.PostBean

suspend fun searchUserInfoLambda(
    page: Int,
    size: Int,
    keyword: String
): BaseDataListResponse<PostBean> = try {
    // Positional arguments must match the service's parameter order, and exceptions become error
    // data-list responses.
    CommunityRepository.retrofitService.searchPostsByKeyword(
        page,size,keyword
    )
} catch (e: Exception) {
    e.createErrorDataListResponse()
}
