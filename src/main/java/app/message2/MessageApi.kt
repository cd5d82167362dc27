package app.message2

import app.net.errors.ApiClient
import app.net.errors.createErrorDataListResponse
import app.net.errors.createErrorResponse
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.service.response.AppMessage
import cn.syrania.service.response.AppUnReadCount

/** The message center's requests over [PushApi]; a failed request comes back as an error response. */
object MessageApi {
    private val pushApi: PushApi by lazy { ApiClient.retrofit().create(PushApi::class.java) }

    suspend fun getMinePageList(pageNo: Int, pageSize: Int, msgType: Int): BaseDataListResponse<AppMessage> = try {
        pushApi.listMessages(pageNo, pageSize, msgType)
    } catch (e: Exception) {
        e.createErrorDataListResponse()
    }

    suspend fun read(id: String): BaseResponse<String> = try {
        pushApi.markRead(id)
    } catch (e: Exception) {
        e.createErrorResponse()
    }

    suspend fun readAll(msgType: Int): BaseResponse<String> = try {
        pushApi.markAllRead(msgType)
    } catch (e: Exception) {
        e.createErrorResponse()
    }

    /** Asks the server to text a code to the phone; data = the verification key to send back with it. */
    suspend fun sendVerificationCode(phone: String): BaseResponse<String> = try {
        pushApi.sendVerificationCode(phone.toLong())
    } catch (e: Exception) {
        e.createErrorResponse()
    }

    suspend fun unReadCount(): BaseResponse<AppUnReadCount> = try {
        pushApi.getUnreadCount()
    } catch (e: Exception) {
        e.createErrorResponse()
    }
}
