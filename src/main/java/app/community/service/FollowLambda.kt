/*
 * Calls follow on the shared CommunityRepository service with the topicId and a fixed 2 as second
 * argument; an Exception becomes an error BaseResponse through createErrorResponse.
 */
package app.community.service

import cn.syrania.common.response.BaseResponse
import app.net.errors.createErrorResponse

/**
 * Service 层 - 使用 Lambda 表达式实现关注
 */


class FollowLambda(
    private val topicId: String
) {
    suspend operator fun invoke(): BaseResponse<String> {
        return try {
            val response = CommunityRepository.retrofitService.follow(topicId, 2)
            response
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }
}
