/*
 * Holds the state behind a comment detail screen: it loads one comment with the app, album or
 * archive it belongs to, posts replies, and pages through the reply list. Every result is a
 * UiState sent through one LiveData, and the observer tells the results apart by code: 7 for the
 * detail, 8 for a new reply, and 0 to 6 for reply pages. Paging keeps two counters, current and
 * adjacentPageKey, and their equality signals the last page. loadInitial must succeed with records
 * before loadMore can move on, and changeOrderType restarts from page one.
 */
package app.comment.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comment.api.CommentRepository
import app.imagebrowser.UiState
import app.router.UserSession
import app.service.application.AppApi
import kotlinx.coroutines.launch

/**
 * The constructor commentId is used only by the reply-list calls; getCommentDetails takes its own
 * id.
 */
class CommentDetailViewModel(private val commentId: String) : ViewModel() {


    companion object {
        /**
         * Pages are numbered from 1, which is what current and adjacentPageKey start at.
         */
        private const val FIRST_PAGE = 1
        const val PAGE_SIZE = 10
    }

    /**
     * Page number of the last reply page that came back with records.
     */
    private var current = FIRST_PAGE
    /**
     * Page that loadMore will request next, or the same value as current when no further page
     * exists.
     */
    private var adjacentPageKey = FIRST_PAGE
    /**
     * Sent unchanged to listReplies on every page request; only changeOrderType replaces it.
     */
    private var mOrderType = 2
    /**
     * Every method publishes here, so observers must branch on code and success.
     */
    val commentDetailLiveData = MutableLiveData<UiState>()


    //发布评论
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
            if (createReply.isSuccessful) {
                val uiState = UiState().apply {
                    success = true
                    code = 8
                    // The returned reply gets the signed-in user's head image and nick, so the new
                    // entry can be shown with the author's details.
                    createReply.data?.also {
                        it.headImg = UserSession.currentUser().getHeadImg()
                        it.nick = UserSession.currentUser().getNickName()
                    }
                    // If the repository returned no data, success stays true and data is null.
                    data = createReply.data
                }
                commentDetailLiveData.postValue(uiState)
            } else {
                val uiState = UiState().apply {
                    success = false
                    code = 8
                    message = createReply.msg
                }
                commentDetailLiveData.postValue(uiState)
            }
        }
    }

    //加载评论或回复
    fun getCommentDetails(commentId: String) {
        // The parameter shadows the constructor's commentId, so any id can be loaded here.
        viewModelScope.launch {
            val comment = CommentRepository.getCommentById(commentId)
            // The failure and the deleted-comment cases both post code 7 with success = false, so
            // observers see the message instead of data.
            if (!comment.isSuccessful) {
                val uiState = UiState().apply {
                    success = false
                    code = 7
                    message = comment.msg
                }
                commentDetailLiveData.postValue(uiState)
                return@launch
            }
            val data = comment.data
            if (data == null) {
                val uiState = UiState().apply {
                    success = false
                    code = 7
                    message = "评论已删除"
                }
                commentDetailLiveData.postValue(uiState)
                return@launch
            }
            var iconId: String? = null;
            var appTitle: String? = null;
            var producerName: String? = null;
            var isMod = false
            val subjectId = data.subjectId
            // Each subject type fills a different subset of the header fields. An unknown type, or
            // a failed lookup, leaves them null and isMod false, and the detail is still posted as
            // a success.
            when (data.subjectType) {
                "0" -> {
                    val appBaseInfo = AppApi.getAppBaseInfo(subjectId)
                    if (appBaseInfo.isSuccessful) {
                        val baseInfo = appBaseInfo.data
                        if (baseInfo != null) {
                            iconId = baseInfo.iconId
                            appTitle = baseInfo.appName
                            // A second request, made only after the base info arrives, because it
                            // needs producterId.
                            val appProducter = AppApi.getAppProducer(baseInfo.producterId)
                            // A failed producer lookup gives an empty name, not null, whereas a
                            // missing base info leaves producerName null.
                            producerName = appProducter.data?.run { name } ?: ""
                            // isMod is true only when isMode is exactly 1.
                            isMod = baseInfo.isMode == 1
                        }
                    }
                }
                "1" -> {
                    val albumBaseInfo = AppApi.getAlbumBaseInfo(subjectId)
                    if (albumBaseInfo.isSuccessful) {
                        appTitle = albumBaseInfo.data.name
                    }
                }
                "4" -> {
                    val archiveDetail = AppApi.getArchiveDetail(subjectId)
                    if (archiveDetail.isSuccessful) {
                        val archiveDetailBean = archiveDetail.data
                        if (archiveDetailBean != null) {
                            iconId = archiveDetailBean.iconId
                            appTitle = archiveDetailBean.title
                        }
                    }
                }
            }
            // success = true marks the detail as found for code 7, as it does for the reply in createReply.
            val uiState = UiState().apply {
                success = true
                code = 7
                this.data = CommentDetailItem().apply {
                    this.subjectType = data.subjectType
                    this.subjectId = data.subjectId
                    this.appIcon = iconId
                    this.appName = appTitle
                    this.appProducer = producerName
                    this.isMod = isMod
                    this.comment = data
                }
            }
            commentDetailLiveData.postValue(uiState)

        }
    }

    //加载回复下的回复列表
    fun loadInitial() {
        viewModelScope.launch {
            // This requests current, which is page 1 at construction and after changeOrderType,
            // but after a successful loadMore it is the last page loaded.
            val replyList = CommentRepository.listReplies(commentId,current, PAGE_SIZE,mOrderType)
            // A failed request posts nothing, so the observer gets no state change.
            if (replyList.isSuccessful) {
                val data = replyList.data
                // Both null data and an empty record list are reported as code 0.
                if (data == null) {
                    val uiState = UiState().apply {
                        code = 0
                    }
                    commentDetailLiveData.setValue(uiState)
                    return@launch
                }

                val records = data.records
                if (records.isNullOrEmpty()) {
                    val uiState = UiState().apply {
                        code = 0
                    }
                    commentDetailLiveData.setValue(uiState)
                    return@launch
                }
                current = data.current
                // For example, current 2 of 3 pages gives key 3, so the code is 1. current 3 of 3
                // gives key 3, equal to current, so the code is 2.
                adjacentPageKey =
                    if (current >= data.pages) {
                        data.current
                    } else {
                        data.current + 1
                    }
                val uiState = UiState().apply {
                    code = if (adjacentPageKey > current) {
                        1
                    } else {
                        2
                    }
                    this.data = records
                }
                commentDetailLiveData.setValue(uiState)
            }
        }
    }

    //加载下一页回复列表
    fun loadMore() {
        viewModelScope.launch {
            // Equal keys mean the previous load reached the last page: state 6, and no request.
            if (adjacentPageKey == current) {
                val uiState = UiState().apply {
                    code = 6
                }
                commentDetailLiveData.setValue(uiState)
                return@launch
            }
            // The request asks for the page after the last one loaded, so each call advances by
            // one page.
            val replyList =
                CommentRepository.listReplies(commentId,adjacentPageKey, PAGE_SIZE,mOrderType)
            if (replyList.isSuccessful) {
                val data = replyList.data
                // Missing data is code 3, while an empty list is treated like the end of the list,
                // code 6.
                if (data == null) {
                    val uiState = UiState().apply {
                        code = 3
                    }
                    commentDetailLiveData.setValue(uiState)
                    return@launch
                }
                val records = data.records
                if (records.isNullOrEmpty()) {
                    val uiState = UiState().apply {
                        code = 6
                    }
                    commentDetailLiveData.setValue(uiState)
                    return@launch
                }
                // The server's current, not the requested key, becomes the new base for the next
                // step.
                current = data.current
                adjacentPageKey =
                    if (current >= data.pages) data.current else data.current + 1
                val uiState = UiState().apply {
                    // The same rule as loadInitial: current 4 of 6 gives key 5, so code 4, and
                    // current 6 of 6 gives code 5.
                    code =
                        if (adjacentPageKey > current) 4 else 5
                    this.data = data.records
                }
                commentDetailLiveData.setValue(uiState)
            }
        }
    }

    //回复列表切换排序
    fun changeOrderType(orderType: Int) {
        mOrderType = orderType
        // Only current is reset here. adjacentPageKey keeps its old value until loadInitial
        // receives records.
        current = FIRST_PAGE
        loadInitial();
    }

}
