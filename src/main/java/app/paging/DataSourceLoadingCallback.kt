package app.paging

/**
 * Stand-in for the loading contract that PagingBaseDataListDataSource reports to (missing from the
 * first commit): showLoading when a first page is requested, hideLoading once it has arrived,
 * with empty = true when the list has nothing to show.
 */
interface DataSourceLoadingCallback {
    fun showLoading()

    fun hideLoading(empty: Boolean)
}
