/*
 * Asks the service to clear browse records, and a thrown exception becomes an error response
 * rather than propagating.
 */
package app.service.application

import app.net.errors.createErrorResponse
import cn.syrania.common.response.BaseResponse

suspend fun clearBrowseSuspend(): BaseResponse<String> {
    return try {
        AppApi.service.clearBrowse()
    } catch (e: Exception) {
        return e.createErrorResponse()
    }
}
