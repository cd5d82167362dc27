/*
 * Fetches a page of archive apps, and an exception yields an error list response instead.
 */
package app.service.application

import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse

suspend fun pageArchiveAppSuspend(type: Int, page: Int, pageSize: Int): BaseDataListResponse<cn.syrania.service.response.AppBaseInfo> {
    return try {
        // Type is passed last, after the paging arguments.
        AppApi.service.pageArchiveApps(page, pageSize, type)
    } catch (e: Exception) {
        return e.createErrorDataListResponse()
    }
}
