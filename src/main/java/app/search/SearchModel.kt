/*
 * Backs a search screen with LiveData. A term passed to setSearchTerm is switched into a fresh
 * paged result list built on SearchPagingSource. That source's loading callback feeds
 * loadingState. Separately, coroutines in viewModelScope fetch a default keyword and input
 * suggestions from SearchService. searchResult emits nothing until a term has been set.
 */
package app.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.paging.DataSourceLoadingCallback2
import app.search.result.SearchPagingSource
import app.search2.SearchService
import cn.syrania.service.response.AppSearch
import cn.syrania.service.response.AppSuggestion
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * isHistory is passed unchanged to every paging source this model builds.
 */
internal class SearchModel(private val isHistory: Boolean) : ViewModel() {

    val searchTermLiveData = MutableLiveData<String>()

    val defaultSearch = MutableLiveData<String>()
    val suggestionLiveData = MutableLiveData<List<AppSuggestion>>()

    /**
     * Maps paging events to loadingState codes: 2 while loading more, 1 for other loads, 0 when
     * idle. It reads loadingState only when invoked, after construction.
     */
    private val mDataSourceLoadingCallback: DataSourceLoadingCallback2 = object :
        DataSourceLoadingCallback2 {
        override fun onLoadingChanged(isLoadingMore: Boolean) {
            if (isLoadingMore) {
                loadingState.postValue(2)
            } else {
                loadingState.postValue(1)
            }
        }

        override fun onIdle() {
            loadingState.postValue(0)
        }
    }

    val loadingState = MutableLiveData<Int>()

    /**
     * Each new term replaces the previous list with a new source. Pages hold 10 items, the first
     * load asks for 30, and prefetch starts 3 items from the end.
     */
    val searchResult: LiveData<PagedList<AppSearch>> = Transformations.switchMap(searchTermLiveData) { input ->

        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(10)
            .setPrefetchDistance(3)
            .setInitialLoadSizeHint(30)
            .build()

        val dataSource = SearchPagingSource(input, isHistory, viewModelScope, mDataSourceLoadingCallback)

        LivePagedListBuilder(dataSource, config).build()
    }


    fun loadDefaultSearch() {
        viewModelScope.launch {
            val response = SearchService.getDefaultKeyword()
            // A failed call or a null or empty keyword falls back to the fixed text.
            val word = if (response.isSuccessful && !response.data.isNullOrEmpty()) {
                response.data
            } else {
                "搜索"
            }
            defaultSearch.value = word
        }
    }

    fun setSearchTerm(searchTerm: String) {
        searchTermLiveData.value = searchTerm
    }

    private var suggestionJob: Job? = null

    fun suggestion(inputText: String) {
        // Cancelling the previous request lets only the latest input's response update
        // suggestions. A failed response clears the list to empty.
        suggestionJob?.cancel()
        suggestionJob = viewModelScope.launch {
            val response = SearchService.suggestion(inputText)
            if (response.isSuccessful) {
                suggestionLiveData.value = response.data
            } else {
                suggestionLiveData.value = emptyList()
            }
        }
    }
}
