/*
 * Fetches a page of app info by archive, and exceptions become an error list response.
 */
package app.service.application

import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse

suspend fun pageArchiveAppListSuspend(type: Int, page: Int, pageSize: Int): BaseDataListResponse<cn.syrania.service.response.AppBaseInfo> {
    return try {
        // The third argument is fixed at 1 for every call.
        AppApi.service.pageAppListByArchive(page, pageSize, 1, type)
    } catch (e: Exception) {
        return e.createErrorDataListResponse()
    }
}
