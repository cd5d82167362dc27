/*
 * Wraps the paged booking-apps request so that invoking it yields a data-list response either way,
 * one built from the exception when the request throws.
 */
package app.service.application

import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppBaseInfo

class AppPageBookingListCall constructor(
    private val page: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke(): BaseDataListResponse<AppBaseInfo> = try {
        AppApi.service.pageBookingApps(page, pageSize)
    } catch (e: Exception) {
        e.createErrorDataListResponse()
    }
}
