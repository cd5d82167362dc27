package cn.syrania.games.collect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.paging.BasePagedViewModel
import app.service.application.AppApi
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppUserHistory
import kotlinx.coroutines.launch

/** The user's favourites of one kind (type 1 games, 2 game lists), paged, and their removal. */
class CollectListViewModel : BasePagedViewModel<AppUserHistory, AppUserHistory>() {
    /** Set before the list is first observed. */
    var type = 1

    /** true when a removal went through, false when it failed. */
    val deleteLiveData = MutableLiveData<Boolean>()

    override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int): BaseDataListResponse<AppUserHistory> =
        AppApi.collectPageList(type, adjacentPageKey, pageSize)

    override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int): BaseDataListResponse<AppUserHistory> =
        AppApi.collectPageList(type, firstPage, pageSize)

    fun cancelCollect(list: List<AppUserHistory>) {
        viewModelScope.launch {
            val response = AppApi.cancelCollect(list.joinToString(",") { it.id })
            deleteLiveData.value = response.isSuccessful
            if (response.isSuccessful) invalidate()
        }
    }
}
