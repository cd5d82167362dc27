/*
 * Fetches a PostDetailBean by postId through getPostDetail on the shared CommunityRepository
 * service; an Exception from the request is returned as an error BaseResponse built by
 * createErrorResponse.
 */
package app.community.service

import cn.syrania.community.service.PostDetailBean
import cn.syrania.common.response.BaseResponse
import app.net.errors.createErrorResponse

/**
 * Service 层 - 使用 Lambda 表达式实现帖子详情获取
 */


class GetPostDetailLambda(
    private val postId: String
) {
    suspend operator fun invoke(): BaseResponse<PostDetailBean> {
        return try {
            val response = CommunityRepository.retrofitService.getPostDetail(postId)
            response
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }
}
