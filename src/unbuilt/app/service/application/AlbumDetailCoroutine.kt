package app.service.application

import app.net.errors.errorResponse

/**
 * Exceptions come back as an errorResponse value rather than being thrown.
 */
suspend fun AlbumDetailCoroutine(albumId: String) = try {
    AppApi.service.getAlbumDetail(albumId)
} catch (e: Exception) {
    errorResponse(e)
}
