/*
 * Declares the comment service's HTTP endpoints as a Retrofit interface, so Retrofit builds the
 * implementation and each suspend call, made from a coroutine, sends one request. Read calls put
 * every argument in the URL query and return a BaseResponse or, for paged lists, a
 * BaseDataListResponse of AppComment. Write calls take a prebuilt okhttp3 RequestBody, so the
 * caller chooses its serialization and content type. No state is kept between calls.
 */
package app.comment.api

import cn.syrania.comment.api.AppComment
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.service.response.AppSubjectPageStatistics
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CommentApi {

    /**
     * Each of the six query parameters is a non-null Kotlin type, so callers must always pass
     * isMine and orderType; Retrofit appends all of them to the URL.
     */
    @GET("/comment/comment/subjectPageList")
    suspend fun listSubjectComments(
        @Query("subjectType") subjectType: String,
        @Query("subjectId") subjectId: String,
        @Query("isMine") isMine: Int,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("orderType") orderType: Int,
    ): BaseDataListResponse<AppComment>

    @GET("/comment/comment/minePageList")
    suspend fun pageMineComments(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseDataListResponse<AppComment>

    @GET("/comment/comment/pageUserCommentList")
    suspend fun pageUserComments(
        @Query("userId") userId: String,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseDataListResponse<AppComment>

    /**
     * Unlike the other paged calls, pageNo and pageSize are strings here and in
     * pageRepliesBySubject, so callers convert numbers to text before calling; Retrofit sends them
     * unchanged as query values.
     */
    @GET("/comment/comment/replyPageList")
    suspend fun pageReplies(
        @Query("commentId") commentId: String,
        @Query("pageNo") pageNo: String,
        @Query("pageSize") pageSize: String,
        @Query("orderType") orderType: Int,
    ): BaseDataListResponse<AppComment>

    @GET("/comment/comment/replyPageListBySubject")
    suspend fun pageRepliesBySubject(
        @Query("subjectId") subjectId: String,
        @Query("subjectType") subjectType: String,
        @Query("pageNo") pageNo: String,
        @Query("pageSize") pageSize: String,
        @Query("orderType") orderType: Int,
    ): BaseDataListResponse<AppComment>

    @GET("/comment/comment/pageDraftList")
    suspend fun pageDraftComments(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseDataListResponse<AppComment>

    @GET("/comment/comment/getDraftBySubject")
    suspend fun getDraftBySubject(
        @Query("subjectType") subjectType: String,
        @Query("subjectId") subjectId: String,
    ): BaseResponse<AppComment>

    @GET("/comment/comment/hasComment")
    suspend fun hasComment(
        @Query("subjectType") subjectType: String,
        @Query("subjectId") subjectId: String,
    ): BaseResponse<AppComment>

    @GET("/comment/comment/getById")
    suspend fun getCommentById(@Query("id") id: String): BaseResponse<AppComment>

    @GET("/comment/comment/subjectPageStatistics")
    suspend fun getSubjectPageStatistics(
        @Query("subjectType") subjectType: String,
        @Query("subjectId") subjectId: String,
    ): BaseResponse<AppSubjectPageStatistics>

    /**
     * The body is sent exactly as built, with the media type the caller attached; this call's
     * response carries a string, whereas createReply returns an AppComment.
     */
    @POST("/comment/comment/createComment")
    suspend fun createComment(@Body requestBody: RequestBody): BaseResponse<String>

    @POST("/comment/comment/createReply")
    suspend fun createReply(@Body requestBody: RequestBody): BaseResponse<AppComment>

    @POST("/comment/comment/batchDelete")
    suspend fun batchDeleteComments(@Body requestBody: RequestBody): BaseResponse<String>

    /**
     * This POST sends no body; subjectType and subjectId travel in the URL query, as in the read
     * calls.
     */
    @POST("/comment/like/likeOrCancel")
    suspend fun likeOrCancel(
        @Query("subjectType") subjectType: String,
        @Query("subjectId") subjectId: String,
    ): BaseResponse<String>

    /**
     * Sends a POST with neither a body nor query parameters.
     */
    @POST("/comment/comment/clearAllDraft")
    suspend fun clearAllDrafts(): BaseResponse<String>

    @POST("/comment/comment/delMineById")
    suspend fun deleteMineById(@Query("id") id: String): BaseResponse<String>
}
