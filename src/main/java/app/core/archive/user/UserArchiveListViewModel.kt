/*
 * Pages the archives the user redeemed, for the archive type fixed at construction. Both fetches
 * send that type to the same request and differ only in the page number.
 */
package app.core.archive.user

import app.paging.BasePagedViewModel
import app.service.application.AppApi
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.UserRedemptionArchiveBean

/** The archives the user redeemed, of one type (listUserArchive: 1 archives, 2 mods), page by page. */
class UserArchiveListViewModel(private val archiveType: Int) : BasePagedViewModel<UserRedemptionArchiveBean, UserRedemptionArchiveBean>() {
    /**
     * Lets the screen find out which of the two redeemed lists this instance serves.
     */
    fun getArchiveType(): Int = archiveType

    override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int): BaseDataListResponse<UserRedemptionArchiveBean> =
        AppApi.getRedeemArchive(archiveType, firstPage, pageSize)

    override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int): BaseDataListResponse<UserRedemptionArchiveBean> =
        AppApi.getRedeemArchive(archiveType, adjacentPageKey, pageSize)
}
