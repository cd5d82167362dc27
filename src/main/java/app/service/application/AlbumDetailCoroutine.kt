/*
 * Fetches one album's detail by id; any thrown exception goes to createErrorResponse instead.
 */
package app.service.application

import app.net.errors.createErrorResponse

suspend fun AlbumDetailCoroutine(albumId: String) = try {
    AppApi.service.getAlbumDetail(albumId)
} catch (e: Exception) {
    e.createErrorResponse()
}
