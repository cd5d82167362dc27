package app.comment.api

import app.net.errors.dataListError
import cn.syrania.common.response.BaseDataListResponse

// 分页查用户评论，异常时返回错误响应
// @return: AppComment 的BaseDataListResponse
suspend fun AppCommentRepository.pageUserCommentList(
    userId: String,
    pageNum: Int,
    pageSize: Int
): BaseDataListResponse<AppComment> {
    // userId passes through unchanged, and any thrown Exception becomes an error list response.
    return try {
        commentApi.pageUserComments(userId, pageNum, pageSize)
    } catch (e: Exception) {
        dataListError(e)
    }
}
