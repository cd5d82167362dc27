/*
 * Loads tab labels for a parent id and records content views, publishing label results to
 * observers of labelsList as UiState objects. Both methods launch on viewModelScope with
 * Dispatchers.Default, so the work stops when the ViewModel is cleared and results are delivered
 * from background threads via postValue.
 */
package app.games.bt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.imagebrowser.UiState
import app.recommend.ContentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BtGameMainViewModel : ViewModel() {

    val labelsList = MutableLiveData<UiState>()

    fun addContentViewCount(contentId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            ContentRepository.addViewCount(contentId)
        }
    }

    fun loadTabLabel(parentId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            // Requests page 0 with a page size of 100, so at most 100 labels are loaded; inside
            // with, isSuccessful, data and msg refer to the response.
            with(ContentRepository.loadContentPage(parentId, 0, 100)) {
                if (isSuccessful) {
                    val records = data.records
                    // A successful response with null or empty records still posts a failure
                    // carrying a fixed message, so observers never receive an empty label list as
                    // success.
                    if (records.isNullOrEmpty()) {
                        labelsList.postValue(UiState().apply {
                            success = false
                            message = "后台配置错误，请联系管理员！"
                        })
                    } else {
                        labelsList.postValue(UiState().apply {
                            success = true
                            data = records
                        })
                    }
                } else {
                    labelsList.postValue(UiState().apply {
                        success = false
                        message = msg
                    })
                }
            }
        }
    }
}
