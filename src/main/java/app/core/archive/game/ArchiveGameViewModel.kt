/*
 * Pages the games that have cloud saves. The same request serves the first page and the following
 * pages, always with sort 1.
 */
package app.core.archive.game

import app.paging.BasePagedViewModel
import app.service.application.pageArchiveAppSuspend
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppBaseInfo

/** The games that support cloud saves, page by page (newest sort, 1). */
class ArchiveGameViewModel : BasePagedViewModel<AppBaseInfo, AppBaseInfo>() {
    /**
     * The adjacent page key is sent as the page number.
     */
    override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int): BaseDataListResponse<AppBaseInfo> =
        pageArchiveAppSuspend(1, adjacentPageKey, pageSize)

    override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int): BaseDataListResponse<AppBaseInfo> =
        pageArchiveAppSuspend(1, firstPage, pageSize)
}
