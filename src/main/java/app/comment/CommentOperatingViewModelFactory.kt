package app.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Stand-in for the factory the comment screens hand to ViewModelProvider (missing from the first
 * commit): it builds any of their view models whose constructor takes (subjectType, subjectId).
 */
class CommentOperatingViewModelFactory(
    private val subjectType: String,
    private val subjectId: String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getConstructor(String::class.java, String::class.java).newInstance(subjectType, subjectId)
}
