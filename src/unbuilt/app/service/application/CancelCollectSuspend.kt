package app.service.application

import app.net.errors.errorResponse
import app.net.errors.toRequestBody
import cn.syrania.common.response.BaseResponse
import org.json.JSONObject

suspend fun cancelCollectSuspend(collectIds:String): BaseResponse {
    val jsonObject = JSONObject()
    // The ids go unchanged, as one string field, into the JSON request body.
    jsonObject.put("collectIds",collectIds)
    return try {
        appApi.cancelCollect(jsonObject.toRequestBody())
    } catch (e: Exception) {
        return e.errorResponse()
    }
}
