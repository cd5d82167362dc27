/*
 * Fetches one page of app base info, choosing between two service endpoints by type.
 */
package app.service.application

import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse

suspend fun pageAppListSuspend(
    type: Int,
    page: Int,
    pageSize: Int,
    sortType: Int,
    status: Int
): BaseDataListResponse<cn.syrania.service.response.AppBaseInfo> {
    return try {
        // A negative type, such as -1, calls pageAppsByType without passing type, while 0 and
        // above are passed to pageAppList.
        if (type < 0) {
            AppApi.service.pageAppsByType(page, pageSize, sortType, status)
        } else {
            AppApi.service.pageAppList(page, pageSize, sortType, type, status)
        }
    } catch (e: Exception) {
        return e.createErrorDataListResponse()
    }
}
