/*
 * Maps each suspend method to one Retrofit call on the push service, with every path under /push;
 * the leading slash makes Retrofit resolve each path from the root of the base URL. Single results
 * come back in BaseResponse, and paged lists come back in BaseDataListResponse.
 */
package app.message2

import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.service.response.AppMessage
import cn.syrania.service.response.AppNotice
import cn.syrania.service.response.AppUnReadCount
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PushApi {
    /**
     * Both POST calls put their arguments in the query string rather than a body, and the phone
     * number is sent as the decimal digits of a Long.
     */
    @POST("/push/sms/sendVerificationCode")
    suspend fun sendVerificationCode(
        @Query("phone") phone: Long
    ): BaseResponse<String>

    @POST("/push/message/readAll")
    suspend fun markAllRead(
        @Query("msgType") msgType: Int
    ): BaseResponse<String>

    @GET("/push/message/minePageList")
    suspend fun listMessages(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("msgType") msgType: Int
    ): BaseDataListResponse<AppMessage>

    @GET("/push/notice/getNotice")
    suspend fun listNotices(
        @Query("isValidity") isValidity: Int,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): BaseDataListResponse<AppNotice>

    @GET("/push/message/unReadCount")
    suspend fun getUnreadCount(): BaseResponse<AppUnReadCount>

    @POST("/push/message/read")
    suspend fun markRead(@Query("id") id: String): BaseResponse<String>
}
