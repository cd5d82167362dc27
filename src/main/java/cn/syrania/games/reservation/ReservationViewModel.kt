/*
 * Serves the booking list through BasePagedViewModel: the first page and each later page come from
 * an AppPageBookingListCall built with the page key and size, invoked at once, and its response is
 * returned unchanged.
 */
package cn.syrania.games.reservation

import app.paging.BasePagedViewModel
import app.service.application.AppPageBookingListCall
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppBaseInfo

/** The upcoming games that can be booked, page by page. */
class ReservationViewModel : BasePagedViewModel<AppBaseInfo, AppBaseInfo>() {
    override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int): BaseDataListResponse<AppBaseInfo> =
        AppPageBookingListCall(adjacentPageKey, pageSize)()

    override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int): BaseDataListResponse<AppBaseInfo> =
        AppPageBookingListCall(firstPage, pageSize)()
}
