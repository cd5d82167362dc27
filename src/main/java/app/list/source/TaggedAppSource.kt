/*
 * Pages tag search results from SearchService.searchByTagIds, 10 per page, filtered by tagIds and
 * ordered by sortType, both fixed at construction. fetchFirstPage asks for page 1, and fetchPage
 * asks for the page given by adjacentPageKey.
 */
package app.list.source

import app.paging.DataSourceLoadingCallback2
import app.paging.PagingBaseDataListDataSource
import app.search2.SearchService
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppBaseInfo
import kotlinx.coroutines.CoroutineScope

class TaggedAppSource(
    coroutineScope: CoroutineScope,
    private val tagIds: ArrayList<Long>,
    private val sortType: Int,
    dataSourceLoadingCallback: DataSourceLoadingCallback2
) : PagingBaseDataListDataSource<AppBaseInfo, AppBaseInfo>(
    coroutineScope, dataSourceLoadingCallback
) {
    override suspend fun fetchPage(adjacentPageKey: Int): BaseDataListResponse<AppBaseInfo> {
        return SearchService.searchByTagIds(
            adjacentPageKey,
            10,
            tagIds,
            sortType
        )
    }

    override suspend fun fetchFirstPage(): BaseDataListResponse<AppBaseInfo> {
        return SearchService.searchByTagIds(
            1,
            10,
            tagIds,
            sortType
        )
    }
}
