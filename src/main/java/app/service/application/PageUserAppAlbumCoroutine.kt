/*
 * Requests one page of a user's albums, passing page and size unchanged; exceptions go to
 * createErrorDataListResponse.
 */
package app.service.application

import app.net.errors.createErrorDataListResponse

suspend fun PageUserAppAlbumCoroutine(userId: String, page: Int, size: Int) = try {
    AppApi.service.pageUserAppAlbums(userId, page, size)
} catch (e: Exception) {
    e.createErrorDataListResponse()
}
