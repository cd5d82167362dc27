/*
 * Fetches one archive's details by id inside viewModelScope and publishes the outcome to
 * archiveDetailLiveData as a UiState: success with the response data, or failure with the response
 * message.
 */
package app.archive.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.imagebrowser.UiState
import app.base.BaseViewModel
import app.service.application.AppApi
import kotlinx.coroutines.launch

class ArchiveDetailsViewModel : BaseViewModel() {

    val archiveDetailLiveData = MutableLiveData<UiState>()

    fun loadArchiveDetail(archiveId: String) {
        viewModelScope.launch {
            val response = AppApi.getArchiveDetail(archiveId)
            if (response.isSuccessful) {
                UiState().also {
                    it.success = true
                    it.data = response.data
                    // postValue hands the state to the main thread, so observers get it there, and
                    // of several quick posts they may see only the latest.
                    archiveDetailLiveData.postValue(it)
                }
            } else {
                UiState().also {
                    it.success = false
                    it.msg = response.msg
                    archiveDetailLiveData.postValue(it)
                }
            }
        }
    }
}
