/*
 * Pages AppApi.getHotList results, 10 per page, for the sortType fixed at construction. Both fetch
 * methods make the same call and differ only in the page number.
 */
package app.list.source

import app.paging.DataSourceLoadingCallback2
import app.paging.PagingBaseDataListDataSource
import app.service.application.AppApi
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppBaseInfo
import kotlinx.coroutines.CoroutineScope

class SortedAppSource(
    coroutineScope: CoroutineScope,
    private val sortType: Int,
    dataSourceLoadingCallback: DataSourceLoadingCallback2
) : PagingBaseDataListDataSource<AppBaseInfo, AppBaseInfo>(
    coroutineScope, dataSourceLoadingCallback
) {
    override suspend fun fetchPage(adjacentPageKey: Int): BaseDataListResponse<AppBaseInfo> {
        // adjacentPageKey is used unchanged as the page number.
        return AppApi.getHotList(adjacentPageKey, 10, sortType)
    }

    override suspend fun fetchFirstPage(): BaseDataListResponse<AppBaseInfo> {
        // The first load always starts at page 1.
        return AppApi.getHotList(1, 10, sortType)
    }
}
