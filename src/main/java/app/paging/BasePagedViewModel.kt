/*
 * Backs an infinite-scroll list: a subclass supplies the page requests and an optional type
 * conversion, and pagedList hands them to the paging library through a factory that builds a new
 * data source for each load cycle. Each data source reports its first-page loading to the shared
 * callback, which posts codes into loadingState for the UI to observe. invalidate drops the
 * current data source, so the builder creates a fresh one and reloads from the first page.
 */
package app.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import cn.syrania.common.response.BaseDataListResponse
import kotlinx.coroutines.CoroutineScope

/**
 * 通用滚动加载分页ViewModel
 */
abstract class BasePagedViewModel<R, T> : ViewModel() {

    /**
     * 将数据源的加载状态同步到loadingState
     */
    private val callback: DataSourceLoadingCallback = object : DataSourceLoadingCallback {

        /**
         * 首页数据加载中
         */
        override fun showLoading() {
            // postValue lets the data source report from any thread, not only the main thread.
            loadingState.postValue(LOADING_CODE_LOADING)
        }

        /**
         * 首页数据加载完毕
         */
        override fun hideLoading(empty: Boolean) {
            loadingState.postValue(if (empty) LOADING_CODE_EMPTY else LOADING_CODE_DATA)
        }
    }

    /**
     * 加载状态
     */
    val loadingState = MutableLiveData<Int>()

    /**
     * 分页列表数据(按页码加载)
     */
    val pagedList: LiveData<PagedList<T>> = LivePagedListBuilder(
        /**
         * 创建分页数据源工厂
         */
        object : PagingDataSourceFactory<T>(viewModelScope, callback) {
            /**
             * 内部创建DataSource
             */
            override fun createDataSource(
                coroutineScope: CoroutineScope,
                dataSourceLoadingCallback: DataSourceLoadingCallback
            ): DataSource<Int, T> {

                /**
                 * 创建分页数据源
                 */
                return object : PagingBaseDataListDataSource<R, T>(coroutineScope, dataSourceLoadingCallback) {

                    override suspend fun onPageLoaded(isLoadInitial: Boolean, hasMore: Boolean, dataList: List<T>) {
                        // Every loaded page, the first or a later one, is passed to the
                        // overridable loadPage hook.
                        loadPage(isLoadInitial, hasMore, dataList)
                    }

                    override suspend fun convertData(dataList: List<R>): List<T> = this@BasePagedViewModel.convertData(dataList)

                    override fun getTrailingItem(): T? = getFirstItem()

                    override fun getLeadingItem(): T? = getLastItem()

                    override suspend fun fetchPage(pageIndex: Int): BaseDataListResponse<R> = fetchNextPage(pageIndex, 10)

                    /**
                     * Page numbers start at 1, and both requests ask for 10 items, which matches
                     * setPageSize.
                     */
                    override suspend fun fetchFirstPage(): BaseDataListResponse<R> = fetchInitialPage(1, 10)
                }
            }
        },
        PagedList.Config.Builder()
            // 禁用占位符支持(保证回调数据都是不为空的)
            .setEnablePlaceholders(false)
            // 每页加载Item数量
            .setPageSize(10)
            // 预加载距离
            .setPrefetchDistance(3)
            // 首屏加载Item数量
            .setInitialLoadSizeHint(30)
            .build()
    )
        .build()

    /**
     * Exposes viewModelScope, which is cancelled when the ViewModel is cleared.
     */
    val coroutineScope: CoroutineScope get() = viewModelScope

    /**
     * 刷新
     */
    open fun invalidate() {
        // Does nothing until pagedList holds a value. Otherwise the invalidated source makes
        // LivePagedListBuilder call the factory again and emit a new list loaded from the first
        // page.
        pagedList.value?.dataSource?.invalidate()
    }

    /**
     * 子类复写，每页数据加载完成后回调
     */
    open suspend fun loadPage(isLoadInitial: Boolean, hasMore: Boolean, dataList: List<T>) {
    }

    /**
     * 请求下一页列表
     */
    abstract suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int): BaseDataListResponse<R>

    /**
     * 请求第一页列表
     */
    abstract suspend fun fetchInitialPage(firstPage: Int, pageSize: Int): BaseDataListResponse<R>

    /**
     * 类型转换
     */
    open suspend fun convertData(dataList: List<R>): List<T> {
        // The default only retypes the response list, for subclasses whose R and T are the same
        // type.
        return dataList as List<T>
    }

    /**
     * 可复写头部数据
     */
    open fun getFirstItem(): T? = null

    /**
     * 可复写尾部数据
     */
    open fun getLastItem(): T? = null

    /**
     * Values posted to loadingState: 0 while the first page loads, then 1 when data arrived or 2
     * for an empty result.
     */
    companion object {
        const val LOADING_CODE_LOADING = 0
        const val LOADING_CODE_DATA = 1
        const val LOADING_CODE_EMPTY = 2
    }
}
