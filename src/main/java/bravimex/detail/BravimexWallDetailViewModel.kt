/*
 * Backs the detail screen for one wall entry. It loads the entry's base info, creates replies,
 * toggles likes and pages through comments. Most results go into the shared bravimexDetailLiveData
 * as a UiState whose code tells observers which operation and outcome produced it, while likes
 * report back through a callback instead. The paging state in currentPage and adjacentPageKey is
 * seeded by loadInitial and then advanced by each loadMore from the server's current and pages
 * values.
 */
package bravimex.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bravimex.api.BravimexWallService
import app.comment.api.CommentRepository
import app.comment.api.replyPageListBySubject
import app.imagebrowser.UiState
import app.router.UserSession
import cn.syrania.bravimex.service.BravimexWall
import kotlinx.coroutines.launch

class BravimexWallDetailViewModel(private val bravimexWallId: String) : ViewModel() {
    //data paging
    private var currentPage = FIRST_PAGE//当前页
    /**
     * Equals currentPage when no later page exists, and loadMore stops on that equality. Both
     * start at 1, so a loadMore before loadInitial posts code 6 without any request.
     */
    private var adjacentPageKey = 1 //将要请求的页码

    /**
     * Codes seen here: 7 for base info, 8 for replies, 0 to 2 for the first comment page, and 3 to
     * 6 for later pages.
     */
    val bravimexDetailLiveData = MutableLiveData<UiState>()

    companion object {
        private const val FIRST_PAGE = 1
        const val PAGE_SIZE = 10
    }

    fun createReply(
        subjectType: String,
        subjectId: String,
        context: String,
        replyUserId: String,
        replyCommentId: String,
        replyNick: String? = null
    ) {
        viewModelScope.launch {
            val createReply = CommentRepository.createReply(
                subjectType,
                subjectId,
                context,
                replyUserId,
                replyCommentId,
                replyNick
            )
            // On success the returned reply is filled with the current user's avatar and nickname
            // before it is posted. On failure only the server message is sent.
            if (createReply.isSuccessful()) {
                bravimexDetailLiveData.postValue(
                    UiState().apply {
                        success = true
                        code = 8
                        data = createReply.data.apply {
                            this?.headImg = UserSession.currentUser().getHeadImg()
                            this?.nick = UserSession.currentUser().getNickName()
                        }
                    }
                )
            } else {
                bravimexDetailLiveData.postValue(
                    UiState().apply {
                        success = false
                        code = 8
                        message = createReply.msg
                    }
                )
            }
        }
    }

    fun getBravimexBaseInfo() {
        viewModelScope.launch {
            // An empty id skips the network call and falls through to the failure state below. An
            // unsuccessful response or null data does the same.
            if (bravimexWallId.isNotEmpty()) {
                val response = BravimexWallService.getBravimexBaseInfo(bravimexWallId)
                if (response.isSuccessful() &&response.data!=null ) {
                    bravimexDetailLiveData.value = UiState().apply {
                        code = 7
                        success = true
                        data = response.data
                    }
                    return@launch
                }
            }
            bravimexDetailLiveData.value = UiState().apply {
                code = 7
                success = false
                message = "该安利不存在或已经删除"
            }
        }
    }

    //like or cancel
    fun likeOrCancel(bravimexWall: BravimexWall, likeOrCancelCallback: (userLikeStatus: Int) -> Unit) {
        viewModelScope.launch {
            val userLikeStatus = bravimexWall.userLikeStatus
            // A status of 1 means the entry is liked now, so it is unliked. Any other value sends
            // a like.
            val request = when (userLikeStatus) {
                1 -> BravimexWallService.bravimexCancelLike(bravimexWall.id)
                else -> BravimexWallService.bravimexLike(bravimexWall.id)
            }
            if (request.isSuccessful()) {
                if (userLikeStatus == 1) {//如果之前是点赞的状态 取消之后变成未点赞
                    likeOrCancelCallback(0)
                } else {//之前是未点赞的状态 点赞后变成点赞状态
                    likeOrCancelCallback(1)
                }

            } else {//失败状态 回调回去
                // The unchanged status is returned so the caller can restore its previous display.
                likeOrCancelCallback(userLikeStatus)
            }
        }
    }

    //内容详情下面的评论
    fun loadInitial() {
        viewModelScope.launch {
            // Fetches the first page of PAGE_SIZE comments for this entry. A failed request posts
            // nothing at all.
            val pageComments = CommentRepository.replyPageListBySubject(
                bravimexWallId,
                "2",
                FIRST_PAGE,
                PAGE_SIZE,
                2
            )
            if (pageComments.isSuccessful()) {
                val pageData = pageComments.data
                // Null data and an empty record list both post code 0.
                if (pageData == null) {
                    bravimexDetailLiveData.value = UiState().apply { code = 0 }
                    return@launch
                }
                val records = pageData.records
                if (records.isNullOrEmpty()) {
                    bravimexDetailLiveData.value = UiState().apply { code = 0 }
                    return@launch
                }
                currentPage = pageData.current
                // With current 1 of 3 pages, adjacentPageKey becomes 2 and code 1 signals more
                // pages. With current 3 of 3, the key stays 3 and code 2 marks the last page.
                adjacentPageKey = if (currentPage >= pageData.pages) {
                    pageData.current
                } else {
                    pageData.current + 1
                }

                bravimexDetailLiveData.value = UiState().apply {
                    code = if (adjacentPageKey <= currentPage) 2 else 1
                    data = records
                }
            }
        }
    }

    fun loadMore() {
        viewModelScope.launch {
            // Matching keys mean the last page is already shown, so code 6 is posted and no
            // request is made.
            if (adjacentPageKey == currentPage) {
                bravimexDetailLiveData.value = UiState().apply { code = 6 }
                return@launch
            }
            val pageComments =
                CommentRepository.replyPageListBySubject(
                    bravimexWallId,
                    "2",
                    adjacentPageKey,
                    PAGE_SIZE,
                    2
                )
            if (pageComments.isSuccessful()) {
                val pageData = pageComments.data
                if (pageData == null) {
                    // Null data posts code 3, while an empty record list below posts code 6. An
                    // unsuccessful request posts nothing.
                    bravimexDetailLiveData.value = UiState().apply { code = 3 }
                    return@launch
                }
                if (pageData.records.isNullOrEmpty()) {
                    bravimexDetailLiveData.value = UiState().apply { code = 6 }
                    return@launch
                }
                currentPage = pageData.current
                adjacentPageKey = if (currentPage >= pageData.pages) {
                    pageData.current
                } else {
                    pageData.current + 1
                }
                bravimexDetailLiveData.value = UiState().apply {
                    // Code 4 means another page remains and code 5 means this page was the last.
                    // For example, current 2 of 2 pages leaves the key at 2 and posts code 5.
                    code = if (adjacentPageKey > currentPage) 4 else 5
                    data = pageData.records
                }
            }
        }
    }
}
