/*
 * Cancels collected items by sending their ids in a JSON request body, and exceptions become an
 * error response.
 */
package app.service.application

import app.net.errors.createErrorResponse
import app.net.errors.buildRequestBody
import cn.syrania.common.response.BaseResponse
import org.json.JSONObject

suspend fun cancelCollectSuspend(collectIds:String): BaseResponse<String> {
    val jsonObject = JSONObject()
    // The ids are sent as one string field.
    jsonObject.put("collectIds",collectIds)
    return try {
        AppApi.service.cancelCollect(jsonObject.buildRequestBody())
    } catch (e: Exception) {
        return e.createErrorResponse()
    }
}
