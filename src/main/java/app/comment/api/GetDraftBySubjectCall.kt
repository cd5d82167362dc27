/*
 * Loads the saved draft comment for a subject, identified by its type and id, from
 * commentApi.getDraftBySubject; exceptions become an error BaseResponse from createErrorResponse.
 */
package app.comment.api

import app.net.errors.createErrorResponse
import cn.syrania.comment.api.AppComment
import cn.syrania.common.response.BaseResponse

/**
 * 获取草稿
 */
class GetDraftBySubjectCall(private val subjectType: String, private val subjectId: String) {
    suspend operator fun invoke(): BaseResponse<AppComment> {
        return try {
            CommentRepository.commentApi.getDraftBySubject(subjectType, subjectId)
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }
}
