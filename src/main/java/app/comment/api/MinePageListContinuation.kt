/*
 * Requests one page from commentApi.pageMineComments and returns its response, or an error list
 * response if the call throws.
 */
package app.comment.api

import cn.syrania.comment.api.AppComment
import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse

// 分页查我的评论，异常时返回错误响应
// @return: AppComment 的BaseDataListResponse
suspend fun CommentRepository.minePageList(
    pageNum: Int,
    pageSize: Int
): BaseDataListResponse<AppComment> {
    return try {
        commentApi.pageMineComments(pageNum, pageSize)
    } catch (e: Exception) {
        // Callers get a response object rather than an exception.
        e.createErrorDataListResponse()
    }
}
