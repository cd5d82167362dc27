/*
 * Asks the shared CommunityRepository service to delete by the given topicId; an Exception from
 * the call is returned as an error BaseResponse through createErrorResponse instead of being
 * thrown.
 */
package app.community.service

import cn.syrania.common.response.BaseResponse
import app.net.errors.createErrorResponse

/**
 * delete 的 Lambda
 */


class DeletePostLambda(
    private val topicId: String
) {
    suspend operator fun invoke(): BaseResponse<String> {
        return try {
            val response = CommunityRepository.retrofitService.deletePost(topicId)
            response
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }
}
