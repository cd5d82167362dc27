/*
 * Builds JSON request bodies stamped with shared device fields, and turns exceptions from network
 * calls into single, list or data-list response objects. The three error builders work the same
 * way: a fresh response gets code 10010 and a message that getErrorMessage picks from the
 * exception's type.
 */
package app.net.errors

import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.common.response.BaseListResponse
import cn.syrania.common.response.BaseResponse

import com.google.gson.JsonParseException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** 创建公共请求体数据 */
fun JSONObject?.buildRequestBody(): RequestBody {
    // A null receiver gets a new empty object, while a non-null one is changed in place, so the
    // caller's JSONObject keeps the added fields.
    val jsob = this ?: JSONObject()
    // put overwrites any existing key with the same name.
    jsob.put("source", 0)
    jsob.put("deviceId", AppStatus.deviceId())
    jsob.put("deviceModel", AppStatus.deviceModel())
    jsob.put("versionCode", AppStatus.versionCode())
    jsob.put("channelValue", AppStatus.channelValue())
    return jsob.toString().toRequestBody("application/json".toMediaTypeOrNull())
}

/** 网络请求异常但返回固定对象 */
fun <T> Exception.createErrorResponse(): BaseResponse<T> {
    val exceptionRes = BaseResponse<T>()
    exceptionRes.msg = getErrorMessage(this)
    // All three builders set this same code, and only msg varies with the exception.
    exceptionRes.code = 10010
    return exceptionRes
}

fun <T> Exception.createErrorListResponse(): BaseListResponse<T> {
    val exceptionRes = BaseListResponse<T>()
    exceptionRes.msg = getErrorMessage(this)
    exceptionRes.code = 10010
    return exceptionRes
}

fun <T> Exception.createErrorDataListResponse(): BaseDataListResponse<T> {
    val exceptionRes = BaseDataListResponse<T>()
    exceptionRes.msg = getErrorMessage(this)
    exceptionRes.code = 10010
    return exceptionRes
}

/**
 * Branches are checked in order. For example, an HttpException with code 503 falls to else and
 * uses its message().
 */
private fun getErrorMessage(exception: Exception) = when (exception) {
    is SocketTimeoutException -> "超时"
    is HttpException -> when (exception.code()) {
        404 -> "没有找到合适的资源"
        500 -> "服务器内部错误"
        else -> exception.message()
    }
    is ConnectException -> "网络连接异常"
    is JSONException,
    is JsonParseException -> "json解析异常"
    is UnknownHostException -> "网络异常"
    else -> exception.message ?: "未知错误"
}
