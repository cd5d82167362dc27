/*
 * Exposes the current search term and the suggestions for typed input as LiveData. loadSuggestions
 * replaces the list with the repository's data, or with an empty list when the request fails.
 */
package community.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.community.service.CommunityRepository
import cn.syrania.service.response.AppSuggestion
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {
    val searchTermLiveData = MutableLiveData<String>()

    val suggestionLiveData = MutableLiveData<List<AppSuggestion>>()

    fun updateSearchTerm(searchTerm: String) {
        searchTermLiveData.value = searchTerm
    }

    fun loadSuggestions(inputText: String) {
        // Each call starts its own coroutine, so overlapping queries write their results in the
        // order they finish.
        viewModelScope.launch {
            val resp = CommunityRepository.searchSuggestions(inputText)
            if (resp.isSuccessful) {
                suggestionLiveData.value = resp.data
            } else {
                suggestionLiveData.value = emptyList()
            }
        }
    }
}
