/*
 * Sends the user id and device token as a two-field JSON body through the shared, lazily created
 * Retrofit service.
 */
package app.user.api

import cn.syrania.common.response.BaseResponse
import app.net.errors.createErrorResponse
import app.net.errors.buildRequestBody
import org.json.JSONObject

/** The Retrofit service these package-level calls use. */
internal val api2: UserApi2 by lazy { app.net.errors.ApiClient.retrofit().create(UserApi2::class.java) }

suspend fun saveDeviceToken(userId: String, deviceToken: String): BaseResponse<String> {
    val body = JSONObject().apply {
        put("userId", userId)
        put("deviceToken", deviceToken)
    }
    // Any exception from building the request or from the call is returned as an error response
    // instead of being thrown.
    return try {
        api2.saveDeviceToken(body.buildRequestBody())
    } catch (error: Exception) {
        error.createErrorResponse()
    }
}
