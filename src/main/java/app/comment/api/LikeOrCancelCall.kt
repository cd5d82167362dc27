/*
 * Sends a like-or-cancel request for the subject through commentApi.likeOrCancel; any exception is
 * caught and returned as an error BaseResponse.
 */
package app.comment.api

import app.net.errors.createErrorResponse
import cn.syrania.common.response.BaseResponse

/**
 * 点赞或者取消点赞
 */
class LikeOrCancelCall(private val subjectType: String, private val subjectId: String) {
    suspend operator fun invoke(): BaseResponse<String> {
        return try {
            CommentRepository.commentApi.likeOrCancel(subjectType, subjectId)
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }
}
