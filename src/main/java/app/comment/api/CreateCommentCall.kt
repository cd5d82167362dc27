/*
 * Posts a new comment on a subject: invoke packs the constructor fields plus the session user's
 * nickname into a JSON body for commentApi.createComment, and any exception comes back as a
 * BaseResponse from createErrorResponse instead of being thrown.
 */
package app.comment.api

import app.net.errors.createErrorResponse
import app.net.errors.buildRequestBody
import app.router.UserSession
import cn.syrania.common.response.BaseResponse
import org.json.JSONObject

/**
 * 创建评论
 */
class CreateCommentCall(
    private val subjectType: String,
    private val subjectId: String,
    private val context: String,
    private val score: Int,
    private val status: Int
) {
    suspend operator fun invoke(): BaseResponse<String> {
        val reqJson = JSONObject().apply {
            put("subjectType", subjectType)
            put("subjectId", subjectId)
            put("context", context)
            put("score", score)
            put("status", status)
            // The nickname is read when invoke runs, not when the call object is built.
            put("nick", UserSession.currentUser().getNickName())
        }
        return try {
            CommentRepository.commentApi.createComment(reqJson.buildRequestBody())
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }
}
