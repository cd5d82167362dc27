/*
 * Fetches one page of app bookings through AppApi.service, and a thrown exception becomes an error
 * list response instead of propagating.
 */
package app.service.application

import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse

suspend fun bookingListSuspend(page:Int,pageSize: Int): BaseDataListResponse<cn.syrania.service.response.AppBooking> {
    return try {
        AppApi.service.listAppBookings(page,pageSize)
    } catch (e: Exception) {
        return e.createErrorDataListResponse()
    }
}
