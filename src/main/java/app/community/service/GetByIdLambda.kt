/*
 * Fetches one PostBean by postId through getPostById on the shared CommunityRepository service; an
 * Exception from the request is returned as an error BaseResponse built by createErrorResponse.
 */
package app.community.service

import cn.syrania.community.service.PostBean
import cn.syrania.common.response.BaseResponse
import app.net.errors.createErrorResponse

/**
 * Service 层 - 使用 Lambda 表达式实现根据 ID 查询帖子
 */


class GetByIdLambda(
    private val postId: String
) {
    suspend operator fun invoke(): BaseResponse<PostBean> {
        return try {
            val response = CommunityRepository.retrofitService.getPostById(postId)
            response
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }
}
