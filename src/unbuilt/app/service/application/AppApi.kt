package app.service.application

import app.service.handleException
import app.service.toRequestBody
import cn.syrania.common.response.BaseResponse
import cn.syrania.service.response.AppProducter
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Each call wraps one service request and turns any thrown Exception into a BaseResponse through
 * handleException. Callers read the response instead of catching.
 */
object AppApi {
    private suspend fun albumCancelLikeCall(albumId: String): BaseResponse<String> {
        return try {
            service.cancelAlbumLike(albumId)
        }catch (e:Exception){
            handleException(e)
        }
    }
    private suspend fun getFreeUserArchiveCall(): BaseResponse<String> {
        return try {
            service.getFreeUserArchive()
        }catch (e:Exception){
            handleException(e)
        }
    }
    private suspend fun albumLikeCall(albumId: String): BaseResponse<String> {
        return try {
            service.likeAlbum(albumId)
        }catch (e:Exception){
            handleException(e)
        }
    }
    private suspend fun getProducterByIdCall(producterId: String): BaseResponse<AppProducter> {
        return try {
            service.getAppProducter(producterId)
        }catch (e:Exception){
            handleException(e)
        }
    }
    private suspend fun appBookingCall(appId: String,bookingTime:String): BaseResponse<String> {
        val jsonObject = JSONObject().apply {
            put("appId", appId)
            // bookingTime is sent as given, with no format check here.
            put("bookingTime", bookingTime)
        }
        return try {
            service.bookApp(jsonObject.toRequestBody())
        }catch (e:Exception){
            handleException(e)
        }
    }
    private suspend fun getUserBookingStatusCall(appId: String): BaseResponse<Boolean> {
        return try {
            service.getUserBookingStatus(appId)
        }catch (e:Exception){
            handleException(e)
        }
    }
    private suspend fun appCancelBookingCall(appId: String): BaseResponse<String> {
        return try {
            service.cancelBooking(appId)
        }catch (e:Exception){
            handleException(e)
        }
    }
    private suspend fun installCall(appId: String): BaseResponse<String> {
        val jsonObject = JSONObject().apply {
            put("appId", appId)
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            // The time uses the device's default time zone and carries no offset.
            put("installTime", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(System.currentTimeMillis())))
        }
        return try {
            service.install(jsonObject.toRequestBody())
        }catch (e:Exception){
            handleException(e)
        }
    }
}
