/*
 * Fetches a single comment by id via commentApi.getCommentById; a failed request yields the
 * BaseResponse built by createErrorResponse instead of an exception.
 */
package app.comment.api

import app.net.errors.createErrorResponse
import cn.syrania.comment.api.AppComment
import cn.syrania.common.response.BaseResponse

/**
 * 根据评论 id 获取
 */
class GetByIdCall(private val id: String) {
    suspend operator fun invoke(): BaseResponse<AppComment> {
        return try {
            CommentRepository.commentApi.getCommentById(id)
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }
}
