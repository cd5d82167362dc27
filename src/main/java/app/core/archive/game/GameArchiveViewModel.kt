/*
 * Pages one game's archives, with appId fixed at construction. A factory supplies the appId, and
 * the list screen can use the ViewModel's coroutine scope to start downloads and unlocks from the
 * list.
 */
package app.core.archive.game

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.paging.BasePagedViewModel
import app.service.application.AppApi
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.GameArchiveBean
import kotlinx.coroutines.CoroutineScope

/** One game's archives, page by page (the game detail's 云存档 tab). */
class GameArchiveViewModel(private val appId: String) : BasePagedViewModel<GameArchiveBean, GameArchiveBean>() {
    /** The scope downloads and unlocks started from the list run in. */
    val source: CoroutineScope get() = coroutineScope

    /**
     * The first page and the pages after it use the same request and differ only in the page
     * number.
     */
    override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int): BaseDataListResponse<GameArchiveBean> =
        AppApi.getGameArchives(appId, firstPage, pageSize)

    override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int): BaseDataListResponse<GameArchiveBean> =
        AppApi.getGameArchives(appId, adjacentPageKey, pageSize)
}

/**
 * ViewModelProvider cannot pass appId to a constructor by itself, so the screen builds this
 * ViewModel through this factory.
 */
class GameArchiveViewModelFactory(private val appId: String) : ViewModelProvider.Factory {
    /**
     * The factory ignores modelClass and always builds a GameArchiveViewModel; the cast is
     * unchecked, so a request for another class fails only when the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = GameArchiveViewModel(appId) as T
}
