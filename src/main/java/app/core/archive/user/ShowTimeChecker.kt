package app.core.archive.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the redeemed-list view model for one archive type. */
class ShowTimeChecker(private val archiveType: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = UserArchiveListViewModel(archiveType) as T
}
