/*
 * Sends the given ids to deleteBrowse in a JSON body, returning the service result or
 * createErrorResponse's result on any exception.
 */
package app.service.application

import app.net.errors.createErrorResponse
import app.net.errors.buildRequestBody
import org.json.JSONObject

suspend fun DeleteBrowseCoroutine(remoteIds: String) = try {
    // The whole string is put under browseIds as one value, unsplit.
    val jsonObject: JSONObject = JSONObject().apply {
        put("browseIds", remoteIds)
    }
    AppApi.service.deleteBrowse(jsonObject.buildRequestBody())
} catch (e: Exception) {
    e.createErrorResponse()
}
