/*
 * Declares the Retrofit endpoints for creating, updating, fetching, paging and liking BravimexWall
 * entries. Every call is a suspend function that returns a BaseResponse or BaseDataListResponse
 * wrapper. Create and update send a caller-built RequestBody as is. Paged lists take pageNo and
 * pageSize as query parameters.
 */
package app.bravimex.api

import cn.syrania.bravimex.service.BravimexWall
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.common.response.BaseResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BravimexApi {
    /**
     * The body is passed through unchanged, so the caller picks its media type and encoding; the
     * result is a bare string payload.
     */
    @POST("/application/bravimex/createBravimex")
    suspend fun createBravimex(
        @Body requestBody: RequestBody
    ): BaseResponse<String>

    @POST("/application/bravimex/updateBravimex")
    suspend fun updateBravimex(
        @Body requestBody: RequestBody
    ): BaseResponse<String>

    /**
     * Although declared as POST, the id goes in the query string and no body is sent.
     */
    @POST("/application/bravimex/getBravimexBaseInfo")
    suspend fun getBravimexBaseInfo(
        @Query("id") id: String
    ): BaseResponse<BravimexWall>


    /**
     * Unlike the other list calls, this one takes only paging values and no subject, order or user
     * filter.
     */
    @GET("/application/bravimex/pageMineBravimexList")
    suspend fun listMineBravimex(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): BaseDataListResponse<BravimexWall>

    /**
     * subjectType is a string here, while listBravimexByToken takes an integer orderType.
     */
    @GET("/application/bravimex/pageBravimexListBySubject")
    suspend fun listBravimexBySubject(
        @Query("subjectType") subjectType: String,
        @Query("subjectId") subjectId: String,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseDataListResponse<BravimexWall>


    @GET("/application/bravimex/pageBravimexListByToken")
    suspend fun listBravimexByToken(
        @Query("orderType") orderType: Int,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseDataListResponse<BravimexWall>


    /**
     * Both like and cancelLike are POSTs that carry only the id as a query parameter and return a
     * string payload.
     */
    @POST("/application/bravimex/like")
    suspend fun like(
        @Query("id") id: String
    ): BaseResponse<String>

    @POST("/application/bravimex/cancelLike")
    suspend fun cancelLike(
        @Query("id") id: String
    ): BaseResponse<String>


    /**
     * Pages through one user's entries using the same pageNo and pageSize scheme as the other list
     * calls.
     */
    @GET("/application/bravimex/pageBravimexListByUserId")
    suspend fun listBravimexByUserId(
        @Query("userId") userId: String,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseDataListResponse<BravimexWall>
}
