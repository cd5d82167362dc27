/*
 * Builds each page of the user's bookings from two calls: AppApi.getAppList gives the page's
 * records and paging counts, then appBaseInfoByIds fetches the apps those records name. The first
 * page loads the same way as any later one. A booking page without data, or a failed second call,
 * yields a response that holds only a code and msg.
 */
package cn.syrania.games.manager.reservation

import app.paging.BasePagedViewModel
import app.service.application.AppApi
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppBaseInfo

/** The user's bookings page by page (AppApi.getAppList), each as the booked game's base info. */
class BookedAppSource : BasePagedViewModel<AppBaseInfo, AppBaseInfo>() {
    override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int) = fetchNextPage(firstPage, pageSize)

    override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int): BaseDataListResponse<AppBaseInfo> {
        val bookings = AppApi.getAppList(adjacentPageKey, pageSize)
        val response = BaseDataListResponse<AppBaseInfo>()
        response.code = bookings.code
        response.msg = bookings.msg
        val page = bookings.data ?: return response
        // Records without an appId are skipped, so a page of 10 bookings with one missing id asks
        // for 9 apps.
        val apps = AppApi.appBaseInfoByIds(page.records.orEmpty().mapNotNull { it.appId }.toTypedArray())
        if (!apps.isSuccessful) {
            response.code = apps.code
            response.msg = apps.msg
            return response
        }
        response.data = BaseDataListResponse.Data<AppBaseInfo>().apply {
            // Every returned app gets userBookingStatus 1, because each one came from the user's
            // booking list.
            records = if (apps.isSuccessful) apps.data?.onEach { it.userBookingStatus = 1 } else mutableListOf()
            current = page.current
            pages = page.pages
            total = page.total
            size = page.size
        }
        return response
    }
}
