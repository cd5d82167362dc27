/*
 * Adapts a server's paged list responses to Paging's forward-only PageKeyedDataSource, with
 * subclasses supplying the fetch calls. Each load launches on the IO dispatcher in the given
 * scope. It then checks that the response succeeded and has records, works out whether another
 * page exists, and converts the records. It passes the page to onPageLoaded and then adds the
 * optional leading and trailing items before calling back. The leading item is added only on the
 * initial load, and the trailing item only once no further page exists. The loading indicator is
 * shown and hidden around the initial load only.
 */
package app.paging

import androidx.paging.PageKeyedDataSource
import cn.syrania.common.response.BaseDataListResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * <pre>
 * desc   : 数据源基类，
 * </pre>
 */
abstract class PagingBaseDataListDataSource<R, T>(
        private val coroutineScope: CoroutineScope,
        private val dataSourceLoadingCallback: DataSourceLoadingCallback
) : PageKeyedDataSource<Int, T>()
{

 override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) {
  coroutineScope.launch(Dispatchers.IO) {
   dataSourceLoadingCallback.showLoading()
   val response = fetchFirstPage()
   val listResponse = if (response.isSuccessful) response.data else null
   val dataList = listResponse?.records
   //数据返回格式的验证
   if (listResponse == null || dataList.isNullOrEmpty()) {
    val dataAggregation = mutableListOf<T>()

    // onPageLoaded is called before the leading and trailing items are inserted into this list.
    onPageLoaded(isLoadInitial = true, hasMore = false, dataList = dataAggregation)

    getLeadingItem()?.let { dataAggregation.add(0, it) }
    getTrailingItem()?.let { dataAggregation.add(it) }

    // Reports empty only if no leading or trailing item was added either.
    dataSourceLoadingCallback.hideLoading(empty = dataAggregation.isEmpty())

    // Null keys in both directions tell Paging there is nothing more to load.
    callback.onResult(dataAggregation, null, null)
   } else {
    var hasMore = true
    var nextPage: Int? = listResponse.current + 1
    // When the server reports no page count, it is derived from total with a page size of 10, e.g.
    // total 25 gives 2 + 1 = 3 pages.
    val totalPages = if (listResponse.pages <= 0) {
     listResponse.total / 10 + (if (listResponse.total % 10 > 0) 1 else 0)
    } else {
     listResponse.pages
    }
    // Reaching or passing the last page, e.g. current 3 of 3, clears nextPage so Paging stops
    // calling loadAfter.
    if (listResponse.current >= totalPages) {
     hasMore = false
     nextPage = null
    }

    val dataAggregation = convertData(dataList).toMutableList()

    onPageLoaded(isLoadInitial = true, hasMore = hasMore, dataList = dataAggregation)

    getLeadingItem()?.let { dataAggregation.add(0, it) }
    if (!hasMore) {
     getTrailingItem()?.let { dataAggregation.add(it) }
    }

    dataSourceLoadingCallback.hideLoading(empty = false)

    // The previous key is always null, so Paging never asks for earlier pages.
    callback.onResult(dataAggregation, null, nextPage)
   }
  }
 }

 override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
  coroutineScope.launch(Dispatchers.IO) {
   val response = fetchPage(params.key)
   val listResponse = if (response.isSuccessful) response.data else null
   val dataList = listResponse?.records
   //数据返回格式的验证
   if (listResponse == null || dataList.isNullOrEmpty()) {
    val dataAggregation = mutableListOf<T>()

    onPageLoaded(isLoadInitial = false, hasMore = false, dataList = dataAggregation)

    getTrailingItem()?.let { dataAggregation.add(it) }

    callback.onResult(dataAggregation, null)
   } else {
    var hasMore = true
    var nextPage: Int? = listResponse.current + 1
    // Same page-count derivation and last-page check as the initial load.
    val totalPages = if (listResponse.pages <= 0) {
     listResponse.total / 10 + (if (listResponse.total % 10 > 0) 1 else 0)
    } else {
     listResponse.pages
    }
    if (listResponse.current >= totalPages) {
     hasMore = false
     nextPage = null
    }

    val dataAggregation = convertData(dataList).toMutableList()

    onPageLoaded(isLoadInitial = false, hasMore = hasMore, dataList = dataAggregation)

    if (!hasMore) {
     getTrailingItem()?.let { dataAggregation.add(it) }
    }

    callback.onResult(dataAggregation, nextPage)
   }
  }
 }

 /**
  * Never needed, because the initial load passes no previous key.
  */
 override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
  //do nothing
 }

 /**
  * 获取通知服务端获取某页数据
  */
 abstract suspend fun fetchPage(page: Int): BaseDataListResponse<R>

 /**
  * 通知服务端获取第一页数据
  */
 abstract suspend fun fetchFirstPage(): BaseDataListResponse<R>

 /**
  * 每次请求完成（不管是否成功）需要调用一次该方法，给业务层处理
  */
 open suspend fun onPageLoaded(isLoadInitial: Boolean, hasMore: Boolean, dataList: List<T>) {}

 /**
  * 转换数据
  */
 open suspend fun convertData(dataList: List<R>): List<T> {
  // The default returns the records as the item type without converting them.
  return dataList as List<T>
 }

 /**
  * 尾部数据项，没有更多数据时添加到列表末尾
  */
 open fun getTrailingItem(): T? {
  return null
 }

 /**
  * 头部数据项，首次加载时添加到列表开头
  */
 open fun getLeadingItem(): T? {
  return null
 }
}
