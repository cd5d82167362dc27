/*
 * Requests an update of one archive's download count via AppApi.service, with exceptions returned
 * as an error response.
 */
package app.service.application

import app.net.errors.createErrorResponse
import cn.syrania.common.response.BaseResponse

suspend fun archiveDownloadCountLambda(id: String): BaseResponse<String> = try {
    AppApi.service.updateArchiveDownloadCount(id)
} catch (e: Exception) {
    e.createErrorResponse()
}
