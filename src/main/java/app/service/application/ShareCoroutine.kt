/*
 * Posts a share record of type, app id and time to shareCollect, falling back to
 * createErrorResponse on any exception.
 */
package app.service.application

import app.net.errors.createErrorResponse
import app.net.errors.buildRequestBody
import org.json.JSONObject

suspend fun ShareCoroutine(type: Long, appId: String, joinDate: String) = try {
    val jsonBody = JSONObject().apply {
        put("type", type)
        put("appId", appId)
        // joinDate is sent as given under the key shareTime, with no formatting.
        put("shareTime", joinDate)
    }
    AppApi.service.shareCollect(jsonBody.buildRequestBody())
} catch (e: Exception) {
    e.createErrorResponse()
}
