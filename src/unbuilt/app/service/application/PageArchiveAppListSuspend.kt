package app.service.application

import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse

suspend fun pageArchiveAppListSuspend(type: Int, page: Int, pageSize: Int): BaseDataListResponse {
    return try {
        // Sort order is fixed at 1 here; callers cannot choose another.
        appApi.pageAppListByArchive(type, page, pageSize, sortType = 1)
    } catch (e: Exception) {
        return e.createErrorDataListResponse()
    }
}
