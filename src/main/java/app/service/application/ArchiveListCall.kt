/*
 * Fetches one page of an app's archives; page and pageSize pass through unchanged, and any
 * Exception becomes an error list response.
 */
package app.service.application

import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.GameArchiveBean

suspend fun archiveListCall(appId: String, page: Int, pageSize: Int): BaseDataListResponse<GameArchiveBean> = try {
    AppApi.service.getArchivesByAppId(appId, page, pageSize)
} catch (e: Exception) {
    e.createErrorDataListResponse()
}
