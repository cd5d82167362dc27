package app.comment.api

import app.net.errors.ApiClient
import app.net.errors.buildRequestBody
import app.net.errors.createErrorResponse
import cn.syrania.comment.api.AppComment
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.service.response.AppSubjectPageStatistics
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for the comment repository that the comment screens call and the first commit does not
 * hold: one entry per job, each handing over to the request helpers of this package (the *Call
 * classes and the paging extensions), which turn any exception into an error response.
 */
object CommentRepository {

    val commentApi: CommentApi by lazy { ApiClient.retrofit().create(CommentApi::class.java) }

    /**
     * One page of a subject's comments. isMine 1 keeps the user's own comment in the list, 0 leaves
     * it out (the screens that show it in a card of its own); orderType 0 newest, 1 hottest.
     */
    suspend fun listSubjectComments(
        subjectType: String,
        subjectId: String,
        isMine: Int,
        pageNo: Int,
        pageSize: Int,
        orderType: Int
    ): BaseDataListResponse<AppComment> = subjectPageList(
        subjectId = subjectId,
        subjectType = subjectType,
        pageNum = pageNo,
        pageSize = pageSize,
        sortType = orderType,
        filterType = isMine
    )

    /** The current user's published comments. */
    suspend fun fetchPage(pageNo: Int, pageSize: Int): BaseDataListResponse<AppComment> =
        minePageList(pageNo, pageSize)

    suspend fun getUserComments(userId: String, pageNo: Int, pageSize: Int): BaseDataListResponse<AppComment> =
        pageUserCommentList(userId, pageNo, pageSize)

    /** Replies under one comment; orderType 2 oldest first, 0 newest first. */
    suspend fun listReplies(commentId: String, pageNo: Int, pageSize: Int, orderType: Int): BaseDataListResponse<AppComment> =
        replyPageList(commentId, pageNo, pageSize, orderType)

    suspend fun pageDraftComments(pageNo: Int, pageSize: Int): BaseDataListResponse<AppComment> =
        pageDraftList(pageNo, pageSize)

    suspend fun getDraftBySubject(subjectType: String, subjectId: String): BaseResponse<AppComment> =
        GetDraftBySubjectCall(subjectType, subjectId)()

    /** The current user's own comment on a subject (data is null when there is none). */
    suspend fun getMyComment(subjectType: String, subjectId: String): BaseResponse<AppComment> =
        HasCommentCall(subjectType, subjectId)()

    suspend fun getCommentById(id: String): BaseResponse<AppComment> = GetByIdCall(id)()

    suspend fun getSubjectPageStatistics(subjectType: String, subjectId: String): BaseResponse<AppSubjectPageStatistics> =
        subjectPageStatistics(subjectId, subjectType)

    /** Likes the subject, or takes the like back when it is already liked. */
    suspend fun likeOrCancel(subjectType: String, subjectId: String): BaseResponse<String> =
        LikeOrCancelCall(subjectType, subjectId)()

    suspend fun createReply(
        subjectType: String,
        subjectId: String,
        context: String,
        replyUserId: String,
        replyCommentId: String,
        replyNick: String? = null
    ): BaseResponse<AppComment> =
        CreateReplyCall(subjectType, subjectId, context, replyUserId, replyCommentId, replyNick)()

    /** status 1 publishes the comment, 0 keeps it as a draft. */
    suspend fun postComment(
        subjectType: String,
        subjectId: String,
        context: String,
        score: Int = 0,
        status: Int = 1
    ): BaseResponse<String> = CreateCommentCall(subjectType, subjectId, context, score, status)()

    suspend fun deleteMineById(id: String): BaseResponse<String> = DelMineByIdCall(id)()

    /** Deletes the given drafts; the body is {"ids": [...]}. */
    suspend fun deleteComments(ids: List<String>): BaseResponse<String> {
        return try {
            commentApi.batchDeleteComments(JSONObject().put("ids", JSONArray(ids)).buildRequestBody())
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }

    suspend fun clearDrafts(): BaseResponse<String> {
        return try {
            commentApi.clearAllDrafts()
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }
}
