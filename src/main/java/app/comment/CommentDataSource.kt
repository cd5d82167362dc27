/*
 * Loads paged comments for one subject through CommentRepository and attaches a short list of
 * replies to each comment. fetchFirstPage and fetchPage pass the same subject, mine flag, order
 * and fixed 10, and differ only in the page number. convertData then runs on the IO dispatcher and
 * fills each comment's replyAppComments with one listReplies call per comment, one after another,
 * so a page of ten comments costs ten extra requests.
 */
package app.comment

import app.comment.api.CommentRepository
import app.paging.DataSourceLoadingCallback2
import app.paging.PagingBaseDataListDataSource
import cn.syrania.comment.api.AppComment
import cn.syrania.common.response.BaseDataListResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommentDataSource(
    coroutineScope: CoroutineScope,
    private val subjectType: String,
    private val subjectId: String,
    private val isMine: Int,
    private val orderType:Int,
    dataSourceLoadingCallback: DataSourceLoadingCallback2
) : PagingBaseDataListDataSource<AppComment, AppComment>(coroutineScope, dataSourceLoadingCallback) {

    override suspend fun convertData(dataList: List<AppComment>): List<AppComment> {
        return withContext(Dispatchers.IO) {
            // 为每条评论加载最新的回复
            dataList.forEach {
                // Each call waits for the one before it. The same objects are returned, so the
                // replies stay attached to the items the adapter later binds.
                it.replyAppComments = replyPageList(it.id)
            }
            dataList
        }
    }

    override suspend fun fetchPage(adjacentPageKey: Int): BaseDataListResponse<AppComment> = CommentRepository.listSubjectComments(subjectType,subjectId,isMine,adjacentPageKey,10,orderType)

    override suspend fun fetchFirstPage(): BaseDataListResponse<AppComment> = CommentRepository.listSubjectComments(subjectType,subjectId,isMine,1,10,orderType)

    suspend fun replyPageList(commentId: String): MutableList<AppComment>? {
        return withContext(Dispatchers.IO) {
            val response = CommentRepository.listReplies(commentId, 1, 3,1)
            // A failed reply request gives null instead of throwing. UserCommentAdapter treats
            // null the same as an empty list and hides the reply area.
            if (response.isSuccessful) response.data?.records else null
        }
    }

}
