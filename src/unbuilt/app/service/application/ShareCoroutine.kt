package app.service.application

import app.net.errors.errorResponse
import app.net.errors.toJsonBody
import org.json.JSONObject

suspend fun ShareCoroutine(type: Long, appId: String, joinDate: String) = try {
    // joinDate is sent under the "shareTime" key, and type goes out as a number.
    val jsonBody = JSONObject().apply {
        put("type", type)
        put("appId", appId)
        put("shareTime", joinDate)
    }
    AppApi.service.shareCollect(jsonBody.toJsonBody())
} catch (e: Exception) {
    errorResponse(e)
}
