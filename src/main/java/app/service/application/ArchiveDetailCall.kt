/*
 * Fetches one archive's detail, returning an error response built by createErrorResponse when an
 * Exception is thrown.
 */
package app.service.application

import app.net.errors.createErrorResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.service.response.ArchiveDetailBean

suspend fun archiveDetailCall(archiveId: String): BaseResponse<ArchiveDetailBean> = try {
    AppApi.service.getArchiveDetail(archiveId)
} catch (e: Exception) {
    e.createErrorResponse()
}
