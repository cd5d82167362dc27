/*
 * Fetches one page of collect history filtered by type, without a user id, and maps any thrown
 * exception to an error list response.
 */
package app.service.application

import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppUserHistory

suspend fun collectPageListCoroutine(
    page: Int,
    pageSize: Int,
    type: Int
): BaseDataListResponse<AppUserHistory> {
    return try {
        AppApi.service.pageCollectHistory(page, pageSize, type)
    } catch (e: Exception) {
        e.createErrorDataListResponse()
    }
}
