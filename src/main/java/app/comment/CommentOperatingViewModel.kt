/*
 * Keeps one subject's type and id and uses them in coroutines on viewModelScope to look up the
 * user's draft comment, load page statistics, delete a comment and toggle a like. Results reach
 * callers either through callbacks or through the two LiveData fields. Comment results are tagged
 * with numeric codes inside ApiState, so a single observer can tell the outcomes apart. The
 * hasRequest flag limits the draft lookup to one run unless a refresh is forced.
 */
package app.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comment.api.CommentRepository
import app.imagebrowser.ApiState
import app.router.UserSession
import cn.syrania.comment.api.AppComment
import cn.syrania.service.response.AppSubjectPageStatistics
import kotlinx.coroutines.launch

class CommentOperatingViewModel : ViewModel {

    /**
     * The code tells the paths apart: 10011 means a draft was found and carries it as data, 10012
     * means no draft, 10013 means the draft query failed, and 10014 is a delete result with its
     * success flag.
     */
    val commentLiveData: MutableLiveData<ApiState<AppComment>> = MutableLiveData()

    val subjectPageStatisticsLiveData:MutableLiveData<AppSubjectPageStatistics> = MutableLiveData()

    private val subjectType: String
    private val subjectId: String

    constructor(subjectType: String, subjectId: String) : super() {
        this.subjectType = subjectType
        this.subjectId = subjectId
    }

    /**
     * With a callback, only the callback hears the outcome. Without one, the outcome is posted to
     * commentLiveData instead.
     */
    fun deleteComment(commentId: String, deleteCallback: ((Boolean) -> Unit)?) {
        viewModelScope.launch {
            val httpResponse = CommentRepository.deleteMineById(commentId)
            if (deleteCallback != null) {
                deleteCallback(httpResponse.isSuccessful())
            } else {
                val apiState = ApiState<AppComment>()
                apiState.code = 10014
                apiState.setSuccess(httpResponse.isSuccessful())
                commentLiveData.setValue(apiState)
            }
        }
    }

    /**
     * The flag is set before the coroutine starts and is not cleared on failure, so later calls
     * that are not forced skip the query.
     */
    var hasRequest = false

    // Initial value comes from the current login state of the user session
    var loginState: Boolean = UserSession.accountService.isLoggedIn()

    fun checkHasComment(forcedRefresh: Boolean = false) {
        var needRequest = false

        // Example: hasRequest is true and forcedRefresh is true, so the flag is cleared,
        // needRequest becomes true, and the query runs again.
        if (forcedRefresh && hasRequest) {
            hasRequest = false
        }

        if (!hasRequest) {
            needRequest = true
        }

        if (!needRequest) {
            return
        }
        hasRequest = true


        viewModelScope.launch {
            val draftComment = CommentRepository.getDraftBySubject(subjectType, subjectId)
            if (draftComment.isSuccessful()) {
                if (draftComment.data == null) {
                    //没有草稿
                    val apiState = ApiState<AppComment>()
                    apiState.code = 10012
                    commentLiveData.setValue(apiState)
                } else {
                    val apiState = ApiState<AppComment>()
                    apiState.code = 10011
                    apiState.data = draftComment.data
                    commentLiveData.setValue(apiState)
                }
            } else {
                val apiState = ApiState<AppComment>()
                apiState.code = 10013
                commentLiveData.setValue(apiState)
            }

        }
    }

    /**
     * The callback gets the new status: an old status of 1 becomes 0 and any other becomes 1. On
     * failure the old status is passed back. appComment itself is left unchanged here.
     */
    fun likeOrCancel(appComment: AppComment, likeOrCancelCallback: (Int) -> Unit) {

        viewModelScope.launch {
            val oldStatus = appComment.userLikeStatus
            val response = CommentRepository.likeOrCancel("0", appComment.id)
            if (response.isSuccessful()) {
                if (oldStatus == 1) {
                    likeOrCancelCallback(0)
                } else {
                    likeOrCancelCallback(1)
                }
            } else {
                likeOrCancelCallback(oldStatus)
            }
        }
    }

    fun loadSubjectPageStatistics(){
        viewModelScope.launch {
            val response = CommentRepository.getSubjectPageStatistics(subjectType, subjectId)
            if (response.isSuccessful()) {
                subjectPageStatisticsLiveData.value = response.data
            } else {
                // On failure a default object with score 100 is posted, so observers still receive
                // a value.
                val statistics = AppSubjectPageStatistics()
                statistics.score = 100
                subjectPageStatisticsLiveData.value = statistics
            }
        }
    }
}
