package app.search.result

import androidx.paging.DataSource
import app.paging.DataSourceLoadingCallback2
import app.paging.PagingBaseDataListDataSource
import app.search2.SearchService
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppSearch
import kotlinx.coroutines.CoroutineScope

/**
 * The games found for one search term (missing from the first commit), pages of 10 from
 * SearchService.searchByKeyword; isHistory asks the server to keep the term in the user's history.
 */
class SearchPagingSource(
    private val term: String,
    private val isHistory: Boolean,
    private val coroutineScope: CoroutineScope,
    private val loadingCallback: DataSourceLoadingCallback2
) : DataSource.Factory<Int, AppSearch>() {

    override fun create(): DataSource<Int, AppSearch> =
        object : PagingBaseDataListDataSource<AppSearch, AppSearch>(coroutineScope, loadingCallback) {
            override suspend fun fetchPage(page: Int): BaseDataListResponse<AppSearch> =
                SearchService.searchByKeyword(page, 10, term, if (isHistory) 1 else 0)

            override suspend fun fetchFirstPage(): BaseDataListResponse<AppSearch> = fetchPage(1)
        }
}
