/*
 * Sends the new head image value as a one-field JSON body and returns an error response if the
 * call throws.
 */
package app.user.api

import cn.syrania.common.response.BaseResponse
import app.net.errors.createErrorResponse
import app.net.errors.buildRequestBody
import org.json.JSONObject

suspend fun updateHeadImg(headImg: String): BaseResponse<String> {
    val body = JSONObject().apply { put("headImg", headImg) }
    return try {
        api2.updateHeadImg(body.buildRequestBody())
    } catch (error: Exception) {
        error.createErrorResponse()
    }
}
