package app.service.application

import app.net.errors.errorResponse
import app.net.errors.toJsonBody
import org.json.JSONObject

suspend fun DeleteBrowseCoroutine(remoteIds: String) = try {
    // All ids go as one string under "browseIds", not as a JSON array.
    val jsonObject: JSONObject = JSONObject().apply {
        put("browseIds", remoteIds)
    }
    AppApi.service.deleteBrowse(jsonObject.toJsonBody())
} catch (e: Exception) {
    errorResponse(e)
}
