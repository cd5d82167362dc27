/*
 * Calls exchangeArchive with the code; exceptions go to createErrorDataListResponse, not
 * createErrorResponse.
 */
package app.service.application

import app.net.errors.createErrorDataListResponse

suspend fun ExchangeArchiveCoroutine(code: String) = try {
    AppApi.service.exchangeArchive(code)
} catch (e: Exception) {
    e.createErrorDataListResponse()
}
