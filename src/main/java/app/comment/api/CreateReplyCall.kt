/*
 * Posts a reply to an existing comment: invoke builds a JSON body naming the subject, the
 * replied-to user and comment, then calls commentApi.createReply; exceptions are returned as a
 * BaseResponse from createErrorResponse.
 */
package app.comment.api

import app.net.errors.createErrorResponse
import app.net.errors.buildRequestBody
import cn.syrania.comment.api.AppComment
import cn.syrania.common.response.BaseResponse
import org.json.JSONObject

/**
 * 创建回复
 */
class CreateReplyCall(
    private val subjectType: String,
    private val subjectId: String,
    private val context: String,
    private val replyUserId: String,
    private val replyCommentId: String,
    private val replyNick: String?,
) {
    suspend operator fun invoke(): BaseResponse<AppComment> {
        val reqJson = JSONObject().apply {
            put("subjectType", subjectType)
            put("subjectId", subjectId)
            put("context", context)
            put("replyUserId", replyUserId)
            put("replyCommentId", replyCommentId)
            // When there is no nickname, the replyNick key is left out of the body entirely rather
            // than sent empty.
            if (replyNick != null) {
                put("replyNick", replyNick)
            }
        }
        return try {
            CommentRepository.commentApi.createReply(reqJson.buildRequestBody())
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }
}
