/*
 * Requests one page of the given user's comments from commentApi.pageUserComments, or returns an
 * error list response if the call throws.
 */
package app.comment.api

import cn.syrania.comment.api.AppComment
import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse

// 分页查用户评论，异常时返回错误响应
// @return: AppComment 的BaseDataListResponse
suspend fun CommentRepository.pageUserCommentList(
    userId: String,
    pageNum: Int,
    pageSize: Int
): BaseDataListResponse<AppComment> {
    return try {
        commentApi.pageUserComments(userId, pageNum, pageSize)
    } catch (e: Exception) {
        // Any Exception becomes an error response and is never rethrown.
        e.createErrorDataListResponse()
    }
}
