package app.service.application

import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse

suspend fun bookingListSuspend(page:Int,pageSize: Int): BaseDataListResponse {
    // Exceptions come back as an error list response instead of being thrown.
    return try {
        appApi.listAppBookings(page,pageSize)
    } catch (e: Exception) {
        return e.createErrorDataListResponse()
    }
}
