/*
 * Posts a JSON array holding just the remote id to removeUserArchiveLocation, returning its result
 * or, on any exception, createErrorResponse's result.
 */
package app.service.application

import app.net.errors.createErrorResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray

suspend fun RemoveArchiveLocationCoroutine(remoteId: String) = try {
    val ids = JSONArray().apply {
        put(remoteId)
    }

    // The body is built by hand as application/json rather than with buildRequestBody, so id abc
    // is sent as ["abc"].
    val requestBody = ids.toString().toRequestBody("application/json".toMediaType())
    AppApi.service.removeUserArchiveLocation(requestBody)
} catch (e: Exception) {
    e.createErrorResponse()
}
