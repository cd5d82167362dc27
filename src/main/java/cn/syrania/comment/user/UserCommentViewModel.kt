/*
 * Loads a user's comments page by page from CommentRepository, then fills each comment's display
 * name, icon id and status by looking up its subject. Both fetch methods call getUserComments with
 * the stored userId and differ only in the page key they pass. convertData changes each item in
 * place on the IO dispatcher and returns the same list.
 */
package cn.syrania.comment.user

import app.comment.api.CommentRepository
import app.paging.BasePagedViewModel
import app.router.UserSession
import app.service.application.AppApi
import cn.syrania.comment.api.AppComment
import cn.syrania.common.response.BaseDataListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserCommentViewModel(private val userId: String) :
    BasePagedViewModel<AppComment, AppComment>() {
    override suspend fun convertData(dataList: List<AppComment>):
            List<AppComment> = withContext(Dispatchers.IO) {
                // Fill in the display info of each comment according to its subject type
                for (item in dataList) {
                    // Subject types other than "0" to "4" match no branch and keep the fields the
                    // repository returned. Lookups run one after another, so a page of n comments
                    // makes up to n sequential calls.
                    when (item.subjectType) {
                        "0" -> {
                            getAppBaseInfo(item)
                        }

                        "1" -> {
                            getAlbumDetail(item)
                        }

                        "2" -> {
                            getBravimexBaseInfo(item)
                        }

                        "3" -> {
                            getPostBaseInfo(item)
                        }

                        "4" -> {
                            getArchiveInfo(item)
                        }
                    }
                }
                // The input list is returned rather than a copy, and its items have been changed.
                dataList
            }

    override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int):
            BaseDataListResponse<AppComment> {
        // adjacentPageKey is passed straight through as the page number.
        return CommentRepository.getUserComments(userId, adjacentPageKey, pageSize)
    }

    override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int):
            BaseDataListResponse<AppComment> {
        return CommentRepository.getUserComments(userId, firstPage, pageSize)
    }

    private suspend fun getAlbumDetail(item: AppComment) = withContext(Dispatchers.IO) {
        val response = AppApi.albumDetail(item.subjectId)
        // An unsuccessful response leaves name, icon and status unchanged and raises no error
        // here.
        if (response.isSuccessful) {
            response.data.let { result ->
                item.appName = result.name
                item.iconId = result.coverId
                // Album entries keep the status returned by the detail call instead of a fixed
                // -100.
                item.appStatus = result.status
            }
        }
        item
    }

    private suspend fun getBravimexBaseInfo(item: AppComment) = withContext(Dispatchers.IO) {
        item.appName = "安利墙"
        // This subject type needs no network call.
        item.iconId = ""
        // Bravimex, archive and post entries all get -100 as their status.
        item.appStatus = -100
        item
    }

    private suspend fun getAppBaseInfo(item: AppComment) = withContext(Dispatchers.IO) {
        val response = AppApi.getAppBaseInfo(item.subjectId)
        if (response.isSuccessful) {
            response.data?.let { result ->
                item.appName = result.appName
                item.iconId = result.iconId
                // Only app subjects set mod.
                item.mod = result.isMode
                item.appStatus = result.status
            }
        }
        item
    }

    private suspend fun getArchiveInfo(item: AppComment) = withContext(Dispatchers.IO) {
        val response = AppApi.getArchiveDetail(item.subjectId)
        if (response.isSuccessful) {
            response.data?.let { result ->
                item.appName = result.title
                item.iconId = result.iconId
                // The -100 status is written only when archive data came back, so after a failed
                // call the status stays as loaded.
                item.appStatus = -100
            }
        }
        item
    }

    private suspend fun getPostBaseInfo(item: AppComment) = withContext(Dispatchers.IO) {
        // Post titles come from the post router on UserSession, not from AppApi, and this branch
        // has no success check.
        val postTitle = UserSession.postRouter.getPostTitle(item.subjectId)
        item.appName = postTitle
        item.iconId = ""
        item.appStatus = -100
        item
    }
}
