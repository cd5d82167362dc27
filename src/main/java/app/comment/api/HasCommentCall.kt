/*
 * Asks commentApi.hasComment whether a comment exists for the given subject type and id; the
 * answer arrives as a BaseResponse<AppComment>, and exceptions are returned, not thrown.
 */
package app.comment.api

import app.net.errors.createErrorResponse
import cn.syrania.comment.api.AppComment
import cn.syrania.common.response.BaseResponse

/**
 * 是否有评论
 */
class HasCommentCall(private val subjectType: String, private val subjectId: String) {
    suspend operator fun invoke(): BaseResponse<AppComment> {
        return try {
            CommentRepository.commentApi.hasComment(subjectType, subjectId)
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }
}
