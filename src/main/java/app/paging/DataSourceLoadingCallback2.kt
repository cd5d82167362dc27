package app.paging

/**
 * Stand-in for the second loading contract that several data sources' owners implement (missing
 * from the first commit): onLoadingChanged(false) when a first page is requested, onIdle once it
 * has arrived. It is the data source's contract seen through those two names.
 */
interface DataSourceLoadingCallback2 : DataSourceLoadingCallback {
    fun onLoadingChanged(isLoadingMore: Boolean)

    fun onIdle()

    override fun showLoading() = onLoadingChanged(false)

    override fun hideLoading(empty: Boolean) = onIdle()

    /** The Tencent feed's names for the same two calls. */
    fun startLoading() = showLoading()

    fun setEmpty(empty: Boolean) = hideLoading(empty)
}
