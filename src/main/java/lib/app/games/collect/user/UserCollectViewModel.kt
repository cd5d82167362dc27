package lib.app.games.collect.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.paging.BasePagedViewModel
import app.service.application.AppApi
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppUserHistory
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The favourites of one user for the home page's 收藏 tab: how many games and game lists they
 * collected, and each kind as a paged list (type 1 games, type 2 game lists).
 */
class UserCollectViewModel(private val userId: String) : ViewModel() {

    /** The two counts the tab titles show. */
    class CollectCount(val gameCount: Int, val gameListCount: Int)

    private inner class CollectSource(private val type: Int) : BasePagedViewModel<AppUserHistory, AppUserHistory>() {
        override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int): BaseDataListResponse<AppUserHistory> =
            AppApi.collectPageListByUserId(userId, type, adjacentPageKey, pageSize)

        override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int): BaseDataListResponse<AppUserHistory> =
            AppApi.collectPageListByUserId(userId, type, firstPage, pageSize)

        fun clear() {
            viewModelScope.cancel()
            onCleared()
        }
    }

    private val games = CollectSource(1)
    private val albums = CollectSource(2)
    private val count = MutableLiveData<CollectCount?>()
    private var countLoading = false
    private val loading = MediatorLiveData<Int>().apply {
        addSource(games.loadingState) { value = merge(it) }
        addSource(albums.loadingState) { value = merge(it) }
    }

    private fun merge(state: Int): Int =
        if (countLoading ||
            games.loadingState.value == BasePagedViewModel.LOADING_CODE_LOADING ||
            albums.loadingState.value == BasePagedViewModel.LOADING_CODE_LOADING
        ) BasePagedViewModel.LOADING_CODE_LOADING else state

    override fun onCleared() {
        games.clear()
        albums.clear()
        super.onCleared()
    }

    fun collectCount(): LiveData<CollectCount?> = count

    /** 0 while something loads. */
    fun loadingState(): LiveData<Int> = loading

    fun gameHistory(): LiveData<PagedList<AppUserHistory>> = games.pagedList

    fun albumHistory(): LiveData<PagedList<AppUserHistory>> = albums.pagedList

    /** Loads the counts; null reaches the observer when they can't be had. */
    fun load() {
        countLoading = true
        loading.value = BasePagedViewModel.LOADING_CODE_LOADING
        viewModelScope.launch {
            val response = AppApi.countCollect(userId)
            val data = response.data
            count.value = if (response.isSuccessful && data != null) CollectCount(data.appCount, data.albumCount) else null
            countLoading = false
            loading.value = merge(BasePagedViewModel.LOADING_CODE_DATA)
        }
    }

    /** The game list loads when first observed; later calls load it again. */
    fun loadGames() {
        if (games.pagedList.value != null) games.invalidate()
    }

    fun loadAlbums() {
        if (albums.pagedList.value != null) albums.invalidate()
    }
}
