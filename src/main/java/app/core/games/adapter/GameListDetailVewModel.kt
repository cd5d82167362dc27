/*
 * Loads one album and runs the reader's actions on it in viewModelScope, so every request is tied
 * to this ViewModel. loadAlbum fetches the album's detail and then its games, and merges both into
 * one AppSectionItem on albumLiveData. Each action goes through post, which publishes only
 * successes on stateLiveData, tagged with the action's code.
 */
package app.core.games.adapter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.games.adapter.AppSectionItem
import app.imagebrowser.ApiState
import app.service.application.AppApi
import kotlinx.coroutines.launch

/**
 * A game list (album): its info and games ([albumLiveData]: albumInfo and appList), and the
 * reader's actions, each posted to [stateLiveData] with a code: 1 share, 2 like, 3 unlike,
 * 4 favourite (data.subtitle = the favourite's id), 5 unfavourite. Failed actions are not posted.
 */
class GameListDetailVewModel : ViewModel() {
    val albumLiveData = MutableLiveData<AppSectionItem>()
    val stateLiveData = MutableLiveData<ApiState<AppSectionItem>>()

    fun loadAlbum(id: String) {
        viewModelScope.launch {
            val album = try { AppApi.albumDetail(id) } catch (e: Exception) { null }
            // A thrown or unsuccessful detail request ends the load with nothing posted. The games
            // request runs only after the detail has succeeded.
            if (album?.isSuccessful != true) return@launch
            val games = try { AppApi.getAlbumBaseInfo(id) } catch (e: Exception) { null }
            albumLiveData.value = AppSectionItem().apply {
                albumInfo = album.data
                // If the games request throws or returns no data, the album is still posted, with
                // a null appList.
                appList = games?.data?.appList
            }
        }
    }

    fun like(id: String) = post(2) { AppApi.albumLike(id).let { it.isSuccessful to null } }

    fun cancelLike(id: String) = post(3) { AppApi.albumCancelLike(id).let { it.isSuccessful to null } }

    fun favorite(id: String) = post(4) { AppApi.collectType2(id).let { it.isSuccessful to it.data } }

    fun cancelFavorite(collectId: String) = post(5) { AppApi.cancelCollect(collectId).let { it.isSuccessful to null } }

    fun share(id: String) = post(1) { AppApi.shareType2(id).let { it.isSuccessful to null } }

    /**
     * A thrown exception counts as a failure. The call's second value goes into subtitle; only
     * favorite passes one, its response data, while the other actions pass null.
     */
    private fun post(code: Int, call: suspend () -> Pair<Boolean, String?>) {
        viewModelScope.launch {
            val (success, value) = try { call() } catch (e: Exception) { false to null }
            if (!success) return@launch
            stateLiveData.value = ApiState<AppSectionItem>().apply {
                this.code = code
                isSuccess = true
                data = AppSectionItem().apply { subtitle = value }
            }
        }
    }
}
