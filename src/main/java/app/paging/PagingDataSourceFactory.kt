/*
 * Builds paging data sources, passing each one the coroutine scope and loading callback given to
 * the factory, while subclasses choose the concrete source.
 */
package app.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import kotlinx.coroutines.CoroutineScope

abstract class PagingDataSourceFactory<T>(
    private val coroutineScope: CoroutineScope,
    private val dataSourceLoadingCallback: DataSourceLoadingCallback
) : DataSource.Factory<Int, T>() {

    private val sourceLiveData = MutableLiveData<DataSource<Int, T>>()

    override fun create(): DataSource<Int, T> {
        return createDataSource(coroutineScope, dataSourceLoadingCallback).also {
            // postValue lets create run off the main thread, and sourceLiveData then holds the
            // newest source.
            sourceLiveData.postValue(it)
        }
    }

    /**
     * 子类实现函数
     */
    abstract fun createDataSource(coroutineScope: CoroutineScope, dataSourceLoadingCallback: DataSourceLoadingCallback): DataSource<Int, T>
}
