/*
 * Fetches one page of history using only page number and size, converting any exception into an
 * error list response.
 */
package app.service.application

import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppUserHistory

suspend fun pageHistoryCoroutine(page: Int, pageSize: Int): BaseDataListResponse<AppUserHistory> {
    return try {
        AppApi.service.pageHistory(page, pageSize)
    } catch (e: Exception) {
        e.createErrorDataListResponse()
    }
}
