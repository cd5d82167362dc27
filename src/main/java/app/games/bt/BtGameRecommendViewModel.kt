/*
 * Feeds BasePagedViewModel with pages from one fixed content position and enriches each page into
 * AppBaseInfo records. The two fetch methods differ only in the page number they pass. convertData
 * makes one batch lookup on each item's content field, then makes one extra booking check per
 * bookable item when a user is logged in.
 */
package app.games.bt

import app.paging.BasePagedViewModel
import app.recommend.ContentRepository
import app.service.application.AppApi
import app.router.UserSession
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.service.response.AppContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BtGameRecommendViewModel :
    BasePagedViewModel<AppContent, AppBaseInfo>() {

    // Marker item shown at the end of the list
    private val footerContent = AppBaseInfo().apply {
        id = (-513).toString()
    }

    override suspend fun fetchInitialPage(
        firstPage: Int,
        pageSize: Int
    ): BaseDataListResponse<AppContent> =
        ContentRepository.loadContentPage(
            positionId = "1028",
            pageNo = firstPage,
            pageSize = pageSize
        )

    override suspend fun fetchNextPage(
        adjacentPageKey: Int,
        pageSize: Int
    ): BaseDataListResponse<AppContent> =
        ContentRepository.loadContentPage(
            positionId = "1028",
            pageNo = adjacentPageKey,
            pageSize = pageSize
        )

    override suspend fun convertData(dataList: List<AppContent>): List<AppBaseInfo> =
        withContext(Dispatchers.Default) {
            val bookingStatusMap =
                AppApi.appBaseInfoByIds(Array(dataList.size) { dataList[it].content }).let { response ->
                    if (response.isSuccessful) {
                        response.data
                            ?.apply {
                                // An explicit iterator lets null entries be removed while the list
                                // is walked.
                                val iterator = iterator()
                                while (iterator.hasNext()) {
                                    val next = iterator.next()
                                    if (next == null) {
                                        iterator.remove()
                                    } else if (next.isBooking == 1 &&
                                        UserSession.currentUser()
                                            .isLoggedIn()
                                    ) {
                                        // This check runs sequentially inside the loop, so a page
                                        // with three bookable items makes three more calls.
                                        val userBookingStatus = AppApi.isBooked(next.id)
                                        // A failed check is stored as 0, the same as not booked;
                                        // non-bookable items, or any item when logged out, keep
                                        // the status the response gave.
                                        next.userBookingStatus =
                                            if (userBookingStatus.isSuccessful) {
                                                if (userBookingStatus.data) 1 else 0
                                            } else {
                                                0
                                            }
                                    }
                                }
                            } ?: arrayListOf()
                    } else {
                        // A failed batch call, like a missing data list, yields an empty page
                        // rather than an error.
                        arrayListOf()
                    }
                }
            bookingStatusMap
        }

    /**
     * Returns the same footerContent instance on every call.
     */
    override fun getFirstItem(): AppBaseInfo = footerContent
}
