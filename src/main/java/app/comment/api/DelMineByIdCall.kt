/*
 * Deletes one of the user's own comments by id through commentApi.deleteMineById, returning any
 * exception as an error BaseResponse.
 */
package app.comment.api

import app.net.errors.createErrorResponse
import cn.syrania.common.response.BaseResponse

/**
 * 删除我的评论
 */
class DelMineByIdCall(private val id: String) {
    suspend operator fun invoke(): BaseResponse<String> {
        return try {
            CommentRepository.commentApi.deleteMineById(id)
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }
}
