/*
 * Supplies the paged list of the user's own comments and fills each comment with display details
 * of the item it was made on. Pages come from CommentRepository.fetchPage. convertData passes
 * every comment of a page through one helper chosen by subjectType. Each helper writes appName,
 * iconId and appStatus onto the comment object itself, so the same list comes back. All lookups
 * run one after another on the IO dispatcher.
 */
package comment.mine

import app.comment.api.CommentRepository
import app.paging.BasePagedViewModel
import app.router.UserSession
import app.service.application.AppApi
import cn.syrania.comment.api.AppComment
import cn.syrania.service.response.AppAlbumInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 个人消息
 */
class MineCommentViewModel : BasePagedViewModel<AppComment, AppComment>() {

    /**
     * A page of n comments can cost up to n sequential requests, since each lookup is awaited
     * inside forEach. A subjectType outside "0" to "4" leaves that comment untouched.
     */
    override suspend fun convertData(dataList: List<AppComment>): List<AppComment> {
        return withContext(Dispatchers.IO) {
            dataList.forEach {
                // Fill in the subject's name, icon and status according to the subject type
                when (it.subjectType) {
                    "0" -> getAppBaseInfo(it)
                    "1" -> getAlbumDetail(it)
                    "2" -> getBravimexBaseInfo(it)
                    "3" -> getPostBaseInfo(it)
                    "4" -> getArchiveInfo(it)
                }
            }
            // The helpers' return values are ignored here, because their edits are already in the
            // list's own objects.
            dataList
        }
    }

    override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int) =
        CommentRepository.fetchPage(adjacentPageKey, pageSize)

    /**
     * This is the same call as fetchNextPage, with the first page number used as the key.
     */
    override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int) =
        CommentRepository.fetchPage(firstPage, pageSize)

    suspend fun getAlbumDetail(appComment: AppComment): AppComment = withContext(Dispatchers.IO) {
        val response = AppApi.albumDetail(appComment.subjectId)
        // Only a successful response updates the comment. Otherwise its fields stay as they were.
        if (response.isSuccessful()) {
            val albumInfo = response.data as AppAlbumInfo
            appComment.appName = albumInfo.name
            appComment.iconId = albumInfo.coverId
            appComment.appStatus = albumInfo.status
        }
        appComment
    }

    /**
     * No request is needed here: every comment of this type gets the same fixed name, an empty
     * icon id and status -100.
     */
    suspend fun getBravimexBaseInfo(appComment: AppComment): AppComment = withContext(Dispatchers.IO) {
        appComment.apply {
            appName = "安利墙"
            iconId = ""
            appStatus = -100
        }
    }

    suspend fun getAppBaseInfo(appComment: AppComment): AppComment = withContext(Dispatchers.IO) {
        val response = AppApi.getAppBaseInfo(appComment.subjectId)
        if (response.isSuccessful()) {
            val baseInfo = response.data
            // A successful response with null data changes nothing. mod is set only for this
            // subject type.
            if (baseInfo != null) {
                appComment.apply {
                    appName = baseInfo.appName
                    iconId = baseInfo.iconId
                    mod = baseInfo.isMode
                    appStatus = baseInfo.status
                }
            }
        }
        appComment
    }

    suspend fun getArchiveInfo(appComment: AppComment): AppComment = withContext(Dispatchers.IO) {
        val response = AppApi.getArchiveDetail(appComment.subjectId)
        if (response.isSuccessful()) {
            val baseInfo = response.data
            if (baseInfo != null) {
                appComment.apply {
                    appName = baseInfo.title
                    iconId = baseInfo.iconId
                    // Status is not taken from the archive response. The constant -100 matches the
                    // post and fixed-name cases.
                    appStatus = -100
                }
            }
        }
        appComment
    }

    suspend fun getPostBaseInfo(appComment: AppComment): AppComment = withContext(Dispatchers.IO) {
        UserSession.postRouter.run {
            appComment.apply {
                // The title comes from the post router rather than AppApi, and the icon id is left
                // empty.
                appName = getPostTitle(subjectId)
                iconId = ""
                appStatus = -100
            }
        }
    }

}
