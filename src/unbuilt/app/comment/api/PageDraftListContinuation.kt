package app.comment.api

import app.net.errors.dataListError
import cn.syrania.common.response.BaseDataListResponse

// 分页查草稿评论，异常时返回错误响应
// @return: AppComment 的BaseDataListResponse
suspend fun AppCommentRepository.pageDraftList(
    pageNum: Int,
    pageSize: Int
): BaseDataListResponse<AppComment> {
    // Failures return an error list response, but non-Exception throwables still reach the caller.
    return try {
        commentApi.pageDraftComments(pageNum, pageSize)
    } catch (e: Exception) {
        dataListError(e)
    }
}
