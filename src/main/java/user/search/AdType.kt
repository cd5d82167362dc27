/*
 * Pages the user search. Paging asks the factory for a data source. That source fetches pages of
 * PAGE_SIZE users matching searchTerm, from page 1 onward, and turns any exception into an error
 * response so paging reports a failed load instead of crashing.
 */
package user.search

import app.net.errors.createErrorDataListResponse
import app.paging.DataSourceLoadingCallback
import app.paging.PagingBaseDataListDataSource
import app.paging.PagingDataSourceFactory
import app.user.api.UserApi
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.user.service.UserResponse
import androidx.paging.DataSource
import kotlinx.coroutines.CoroutineScope

/** The pages of registered users whose nick holds the search term (GET search/userSearch/searchByKeyword). */
class AdType(
    private val searchTerm: String,
    coroutineScope: CoroutineScope,
    dataSourceLoadingCallback: DataSourceLoadingCallback
) : PagingDataSourceFactory<UserResponse>(coroutineScope, dataSourceLoadingCallback) {
    /**
     * A new source is built on each call, which is how a refresh starts again from page 1 with the
     * same term.
     */
    override fun createDataSource(coroutineScope: CoroutineScope, dataSourceLoadingCallback: DataSourceLoadingCallback): DataSource<Int, UserResponse> =
        object : PagingBaseDataListDataSource<UserResponse, UserResponse>(coroutineScope, dataSourceLoadingCallback) {
            // Both entry points share this method. A thrown exception becomes an error list
            // response, which reaches paging as a normal result.
            private suspend fun page(pageNo: Int): BaseDataListResponse<UserResponse> = try {
                UserApi.searchUsers(pageNo, PAGE_SIZE, searchTerm)
            } catch (e: Exception) {
                e.createErrorDataListResponse()
            }

            override suspend fun fetchFirstPage() = page(1)

            override suspend fun fetchPage(page: Int) = page(page)
        }

    private companion object {
        /**
         * Each request asks for 10 users.
         */
        const val PAGE_SIZE = 10
    }
}
