/*
 * Builds a partial profile update as JSON, sends it through the shared service and catches any
 * exception into an error response.
 */
package app.user.api

import cn.syrania.common.response.BaseResponse
import app.net.errors.createErrorResponse
import app.net.errors.buildRequestBody
import org.json.JSONObject

suspend fun updateUserInfo(
    nick: String?,
    birth: String?,
    brief: String?,
    sex: Int,
): BaseResponse<String> {
    // Only the fields that were actually given are sent.
    val body = JSONObject().apply {
        // Empty strings are skipped just like null, so blank values stay out of the body.
        if (!nick.isNullOrEmpty()) put("nick", nick)
        if (!birth.isNullOrEmpty()) put("birth", birth)
        if (!brief.isNullOrEmpty()) put("brief", brief)
        // A sex of zero or less counts as not given.
        if (sex > 0) put("sex", sex)
    }
    return try {
        api2.updateUserInfo(body.buildRequestBody())
    } catch (error: Exception) {
        error.createErrorResponse()
    }
}
