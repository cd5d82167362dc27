/*
 * Pages the app list from AppApi.getAppList in pages of 10 for the sortType given at construction,
 * passing the same fixed trailing arguments on every call.
 */
package app.list.source

import app.paging.DataSourceLoadingCallback2
import app.paging.PagingBaseDataListDataSource
import app.service.application.AppApi
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppBaseInfo
import kotlinx.coroutines.CoroutineScope

class RankedAppSource(
    coroutineScope: CoroutineScope,
    private val sortType: Int,
    dataSourceLoadingCallback: DataSourceLoadingCallback2
) : PagingBaseDataListDataSource<AppBaseInfo, AppBaseInfo>(
    coroutineScope, dataSourceLoadingCallback
) {
    override suspend fun fetchPage(adjacentPageKey: Int): BaseDataListResponse<AppBaseInfo> {
        // adjacentPageKey is passed through unchanged as the page number.
        return AppApi.getAppList(
            adjacentPageKey,
            10,
            sortType,
            -1, 2
        )
    }

    override suspend fun fetchFirstPage(): BaseDataListResponse<AppBaseInfo> {
        // Same request as fetchPage with the page fixed at 1.
        return AppApi.getAppList(1, 10, sortType, -1, 2)
    }
}
