/*
 * Turns a search term into a paged user list. Each term set through setSearchTerm makes switchMap
 * build a new LivePagedListBuilder over an AdType source, which replaces the previous list. The
 * source reports progress through a callback that posts 0, 1 or 2 to loadingState.
 */
package user.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import app.paging.DataSourceLoadingCallback

import cn.syrania.user.service.UserResponse

class UserSearchViewModel : ViewModel() {
    /**
     * 搜索词汇
     */
    val searchTermLiveData = MutableLiveData<String>()

    /**
     * 加载状态
     */
    private val dataSourceLoadingCallback = object : DataSourceLoadingCallback {
        // 0 加载中，1 有结果，2 没有结果
        override fun hideLoading(empty: Boolean) {
            // postValue works from any thread, unlike assigning value directly.
            if (empty) {
                loadingState.postValue(2)
            } else {
                loadingState.postValue(1)
            }
        }

        override fun showLoading() {
            loadingState.postValue(0)
        }
    }
    val loadingState = MutableLiveData<Int>()

    /**
     * 搜索结果
     */
    val searchResult: LiveData<PagedList<UserResponse>> =
        Transformations.switchMap(searchTermLiveData) { searchTerm ->
            LivePagedListBuilder(
                AdType(searchTerm, viewModelScope, dataSourceLoadingCallback),
                PagedList.Config.Builder()
                    .setEnablePlaceholders(true)
                    .setPageSize(10)
                    .setPrefetchDistance(3)
                    .setInitialLoadSizeHint(30)
                    .build()
            ).build()
        }

    /**
     * 设置搜索词汇
     */
    fun setSearchTerm(searchTerm: String) {
        // Assigning value must happen on the main thread. Each call, even with the same term,
        // makes switchMap build a new list.
        searchTermLiveData.value = searchTerm
    }
}
