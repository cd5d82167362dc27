/*
 * Fetches the archive games linked to an archive id via AppApi.service.
 */
package app.service.application

import app.net.errors.createErrorListResponse
import cn.syrania.common.response.BaseListResponse
import cn.syrania.service.response.ArchiveGameBean

suspend fun appByArchiveIdLambda(id: String): BaseListResponse<ArchiveGameBean> = try {
    AppApi.service.getArchiveApps(id)
} catch (e: Exception) {
    // Errors map to a list-shaped error response to match the return type.
    e.createErrorListResponse()
}
