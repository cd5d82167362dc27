package app.common.paging

/** The loading states a hand-built paged list reports: a load starts, a load ends (isEnd: no more pages). */
interface DataSourceLoadingCallback {
    fun onLoadStart()

    fun onLoadFinished(isEnd: Boolean)
}
