/*
 * Uploads archive metadata by packing the twelve arguments into a JSON object, turning it into a
 * request body and posting it through AppApi.service.uploadArchive. Exceptions from that call come
 * back as an error response.
 */
package app.service.application

import app.net.errors.createErrorResponse
import app.net.errors.buildRequestBody
import cn.syrania.common.response.BaseResponse
import org.json.JSONObject

suspend fun uploadArchiveLambda(
    appId: String,
    packageName: String,
    appName: String,
    iconId: String,
    isMode: Int,
    fileUrl: String,
    title: String,
    fileDesc: String,
    versionCode: Long,
    versionName: String,
    phoneModel: String,
    uploadTime: String,
): BaseResponse<String> {
    // Building the body is outside the try: JSON errors are not turned into an error response
    val json = JSONObject().apply {
        // Each key matches its parameter name, so the JSON carries every argument under the same
        // name.
        put("appId", appId)
        put("packageName", packageName)
        put("appName", appName)
        put("iconId", iconId)
        put("isMode", isMode)
        put("fileUrl", fileUrl)
        put("title", title)
        put("fileDesc", fileDesc)
        // versionCode is put as a Long, so values beyond Int range are kept intact.
        put("versionCode", versionCode)
        put("versionName", versionName)
        put("phoneModel", phoneModel)
        put("uploadTime", uploadTime)
    }
    return try {
        AppApi.service.uploadArchive(json.buildRequestBody())
    } catch (e: Exception) {
        e.createErrorResponse()
    }
}
