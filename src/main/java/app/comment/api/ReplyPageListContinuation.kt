/*
 * Wraps commentApi.pageReplies to fetch one page of replies to a comment, and returns an error
 * list response if the call throws.
 */
package app.comment.api

import cn.syrania.comment.api.AppComment
import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse

// 分页查回复，页码和页大小以字符串传给接口，异常时返回错误响应
// @return: AppComment 的BaseDataListResponse
suspend fun CommentRepository.replyPageList(
    commentId: String,
    pageNum: Int,
    pageSize: Int,
    sortType: Int
): BaseDataListResponse<AppComment> {
    return try {
        // Only the page values are converted to strings; sortType is passed as Int.
        commentApi.pageReplies(commentId, pageNum.toString(), pageSize.toString(), sortType)
    } catch (e: Exception) {
        e.createErrorDataListResponse()
    }
}
