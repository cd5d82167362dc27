package app.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds SearchModel with its argument (missing from the first commit): whether searches go into the history. */
internal class SearchModelFactory(private val isHistory: Boolean) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SearchModel(isHistory) as T
}
