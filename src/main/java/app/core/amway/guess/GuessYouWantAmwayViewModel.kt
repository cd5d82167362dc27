/*
 * Fetches the games the signed-in user downloaded and publishes them as LiveData for the game
 * picker. The screen observes guessAppList() and calls loadGuessAppList() to start a load.
 */
package app.core.amway.guess

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.router.UserSession
import app.service.application.AppApi
import cn.syrania.service.response.AppBaseInfo
import kotlinx.coroutines.launch

/** "Guess you want": the games the user downloaded, offered first when picking a game to recommend. */
class GuessYouWantAmwayViewModel : ViewModel() {
    /**
     * Written only from loadGuessAppList; observers see it through the read-only LiveData returned
     * below.
     */
    private val guessAppList = MutableLiveData<List<AppBaseInfo>>()

    fun guessAppList(): LiveData<List<AppBaseInfo>> = guessAppList

    fun loadGuessAppList() {
        viewModelScope.launch {
            // A thrown exception is turned into null, so a failed call takes the same path as an
            // unsuccessful response.
            val response = try {
                // Asks for page 1 with 10 games.
                AppApi.queryAppList(UserSession.currentUser().getUserId(), 1, 10)
            } catch (e: Exception) {
                null
            }
            // Every load posts a list: the records on success, or an empty list on failure or when
            // the response has no records.
            guessAppList.value = if (response?.isSuccessful == true) response.data?.records.orEmpty() else emptyList()
        }
    }
}
