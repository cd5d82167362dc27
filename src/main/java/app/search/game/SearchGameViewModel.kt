/*
 * Fetches page 1 with size 10 of the app list for the current user from AppApi on the IO
 * dispatcher. It publishes the records through gameListLiveData for an observing screen.
 */
package app.search.game

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.syrania.service.response.AppBaseInfo

import app.router.UserSession
import app.service.application.AppApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchGameViewModel : ViewModel() {

    val gameListLiveData = MutableLiveData<List<AppBaseInfo>>()

    fun loadGuessYouWantBravimex() {
        viewModelScope.launch(Dispatchers.IO) {
            val resp = AppApi.queryAppList(UserSession.currentUser().getUserId(), 1, 10)
            // A failed response or null data posts an empty list, so observers get a value on both
            // paths and can clear the list.
            val data = if (resp.isSuccessful) resp.data else null
            if (data != null) {
                // postValue is used because this runs off the main thread.
                gameListLiveData.postValue(data.records)
            } else {
                gameListLiveData.postValue(emptyList())
            }
        }
    }

}
