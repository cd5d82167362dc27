/*
 * Requests one page from commentApi.pageDraftComments and returns its response, or an error list
 * response if the call throws.
 */
package app.comment.api

import cn.syrania.comment.api.AppComment
import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse

// 分页查草稿评论，异常时返回错误响应
// @return: AppComment 的BaseDataListResponse
suspend fun CommentRepository.pageDraftList(
    pageNum: Int,
    pageSize: Int
): BaseDataListResponse<AppComment> {
    return try {
        // pageNum and pageSize are passed as Int, unchanged.
        commentApi.pageDraftComments(pageNum, pageSize)
    } catch (e: Exception) {
        e.createErrorDataListResponse()
    }
}
