/*
 * Pages a subject's comments and attaches a reply preview to each one. The first page and later
 * pages use the same query, ten per page with the constructor's orderType, and differ only in
 * pageNo. Before a page is handed on, convertData fetches each comment's replies on the IO
 * dispatcher and stores them in replyAppComments, where the adapter reads them. One header
 * comment, built once, is supplied as the leading item.
 */
package app.comment.post

import app.comment.api.CommentRepository
import app.paging.DataSourceLoadingCallback2
import app.paging.PagingBaseDataListDataSource
import cn.syrania.comment.api.AppComment
import cn.syrania.common.response.BaseDataListResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PostCommentDataSource(
    coroutineScope: CoroutineScope,
    private val subjectId: String,
    private val orderType: Int,
    dataSourceLoadingCallback: DataSourceLoadingCallback2,
) : PagingBaseDataListDataSource<AppComment, AppComment>(coroutineScope, dataSourceLoadingCallback) {

    /**
     * Created once per data source, so getLeadingItem returns the same instance every time. The
     * constructor property orderType is already set when this initializer runs.
     */
    private val headerComment = createHeaderComment("514")

    /**
     * Mutates the given comments in place and returns the same list. One listReplies request runs
     * per comment, one after another, so a page of ten costs ten extra calls. No exception is
     * caught here.
     */
    override suspend fun convertData(listData: List<AppComment>): List<AppComment> {
        return withContext(Dispatchers.IO) {
            listData.forEach {
                it.replyAppComments = fetchReplyPage(it.id)
            }
            listData
        }
    }

    /**
     * adjacentPageKey is passed straight through as pageNo; fetchFirstPage uses pageNo 1.
     */
    override suspend fun fetchPage(adjacentPageKey: Int): BaseDataListResponse<AppComment> {
        return CommentRepository.listSubjectComments(
            subjectType = "3",
            subjectId = subjectId,
            isMine = 1,
            pageNo = adjacentPageKey,
            pageSize = 10,
            orderType = orderType
        )
    }

    override suspend fun fetchFirstPage(): BaseDataListResponse<AppComment> {
        return CommentRepository.listSubjectComments(
            subjectType = "3",
            subjectId = subjectId,
            isMine = 1,
            pageNo = 1,
            pageSize = 10,
            orderType = orderType
        )
    }

    override fun getLeadingItem(): AppComment {
        return headerComment
    }

    /**
     * The arguments are positional, so their order must follow AppComment's constructor. The
     * orderType of this data source is carried into the header.
     */
    private fun createHeaderComment(id: String) = AppComment(
        id,
        "",
        0,
        "",
        0,
        0,
        "",
        "",
        1,
        1,
        "-1",
        -1,
        1,
        "",
        "",
        "",
        "",
        "",
        orderType,
        "",
        "",
        0,
        0,
        false,
        null
    )

    /**
     * 抓取回复数据
     *
     * @param commentId 父评论id
     */
    suspend fun fetchReplyPage(
        commentId: String
    ): List<AppComment>? {
        // Returns the records only when the response is successful and has non-null data;
        // otherwise it returns null, and the adapter then hides the reply area.
        return withContext(Dispatchers.IO) {
            val replyPage = CommentRepository.listReplies(
                commentId,
                1,
                3,
                1
            )
            if (replyPage.isSuccessful) {
                replyPage.data?.let {
                    return@withContext it.records
                }
            }
            return@withContext null
        }
    }
}
