/*
 * Loads the user's draft comments page by page through CommentRepository and fills in each
 * comment's display name and icon from the app, album or post it belongs to before handing it to
 * the pager. Deleting selected drafts and clearing the whole box both go through
 * CommentRepository. Each reports its outcome on one shared LiveData and reloads the paged list
 * only when the request succeeds.
 */
package app.comment.config

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.paging.BasePagedViewModel
import app.comment.api.CommentRepository
import app.router.UserSession
import app.service.application.AppApi
import cn.syrania.comment.api.AppComment
import cn.syrania.common.response.BaseDataListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *   @desc   : 评论草稿箱ViewModel
 */
class CommentDraftBoxViewModel : BasePagedViewModel<AppComment, AppComment>() {

    /**
     * Shared by batchDelete and clearDraftBox: set to true after a successful request and false
     * after a failed one, so observers cannot tell which action produced the value.
     */
    private val deleteLiveData = MutableLiveData<Boolean>()

    override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int): BaseDataListResponse<AppComment> {
        return CommentRepository.pageDraftComments(firstPage, pageSize)
    }

    /**
     * The key handed over by the pager is passed straight through as the page number, so both the
     * first and later pages come from the same draft endpoint.
     */
    override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int): BaseDataListResponse<AppComment> {
        return CommentRepository.pageDraftComments(adjacentPageKey, pageSize)
    }

    override suspend fun convertData(dataList: List<AppComment>): List<AppComment> {
        // Items are changed in place one after another, with one network call per item. A
        // subjectType outside the three listed leaves the item untouched, and the same list is
        // returned.
        return withContext(Dispatchers.IO) {
            // Subject type: "0" app, "1" album, "3" post
            dataList.forEach { item ->
                when (item.subjectType) {
                    "0" -> getAppBaseInfo(item)
                    "1" -> getAlbumDetail(item)
                    "3" -> getPostDetail(item)
                }
            }

            dataList
        }
    }

    /**
     * 批量删除指定数据
     */
    fun batchDelete(commentIds: List<AppComment>) {
        viewModelScope.launch {
            val idList = commentIds.map { it.id }
            val response = CommentRepository.deleteComments(idList)
            if (response.isSuccessful) {
                deleteLiveData.value = true
                // The reload happens only on success, so a failed delete leaves the shown list as
                // it is.
                invalidate()
            } else {
                deleteLiveData.value = false
            }
        }
    }

    /**
     * 清空草稿箱
     */
    fun clearDraftBox() {
        viewModelScope.launch {
            val response = CommentRepository.clearDrafts()
            if (response.isSuccessful) {
                deleteLiveData.value = true
                invalidate()
            } else {
                deleteLiveData.value = false
            }
        }
    }

    suspend fun getAlbumDetail(comment: AppComment): AppComment {
        return withContext(Dispatchers.IO) {
            val response = AppApi.albumDetail(comment.subjectId)
            if (response.isSuccessful) {
                response.data.let {
                    comment.appName = it.name
                    comment.iconId = it.coverId
                }
            }

            comment
        }
    }

    suspend fun getAppBaseInfo(comment: AppComment): AppComment {
        return withContext(Dispatchers.IO) {
            val response = AppApi.getAppBaseInfo(comment.subjectId)
            if (response.isSuccessful) {
                // If the request fails or returns no data, the comment keeps its existing name,
                // icon and mod values.
                response.data?.let {
                    comment.appName = it.appName
                    comment.iconId = it.iconId
                    comment.mod = it.isMode
                }
            }

            comment
        }
    }

    fun getDeleteLiveData(): MutableLiveData<Boolean> {
        return deleteLiveData
    }

    suspend fun getPostDetail(comment: AppComment): AppComment {
        return withContext(Dispatchers.IO) {
            // Unlike the other lookups, this one has no success check: the returned title is
            // always written to appName.
            val appName = UserSession.postRouter.getPostTitle(comment.subjectId)
            comment.appName = appName

            comment
        }
    }

}
