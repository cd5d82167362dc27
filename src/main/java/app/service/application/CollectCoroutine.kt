/*
 * Posts the type, app id and collect time to the collect endpoint as a JSON request body.
 */
package app.service.application

import app.net.errors.createErrorResponse
import app.net.errors.buildRequestBody
import cn.syrania.common.response.BaseResponse
import org.json.JSONObject

suspend fun collectCoroutine(type: Long, appId: String, collectTime: String): BaseResponse<String> {
    val body = JSONObject().apply {
        put("type", type)
        put("appId", appId)
        put("collectTime", collectTime)
    }
    // Failures come back as an error response rather than propagating to the caller.
    return try {
        AppApi.service.collectApp(body.buildRequestBody())
    } catch (e: Exception) {
        e.createErrorResponse()
    }
}
