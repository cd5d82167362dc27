/*
 * Fetches the selected comments for one subject and publishes the records and total through
 * LiveData. The request runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package cn.syrania.comment.choice2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comment.api.CommentRepository
import cn.syrania.comment.api.AppComment
import kotlinx.coroutines.launch

class CommentChoiceViewModel(private val subjectType: String,
                             private val subjectId: String) : ViewModel() {
    //精选评论总数
    val totalLiveData: MutableLiveData<Int> = MutableLiveData<Int>()

    //精选评论数据
    val choiceComment: MutableLiveData<List<AppComment>> = MutableLiveData<List<AppComment>>()
    fun loadChoiceComment() {
        viewModelScope.launch {
            val collection = CommentRepository.listSubjectComments(subjectType, subjectId, 0, 1, 3, 1)
            // On failure neither LiveData changes, so observers keep their previous values.
            if (collection.isSuccessful) {
                choiceComment.value = collection.data.records
                totalLiveData.value = (collection.data.total)
            }
        }
    }
}
