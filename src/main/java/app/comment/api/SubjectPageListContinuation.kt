/*
 * Wraps commentApi.listSubjectComments to fetch one filtered, sorted page of a subject's comments,
 * and returns an error list response if the call throws.
 */
package app.comment.api

import cn.syrania.comment.api.AppComment
import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse

// 分页查指定主体的评论，异常时返回错误响应
// @return: AppComment 的BaseDataListResponse
suspend fun CommentRepository.subjectPageList(
    subjectId: String,
    subjectType: String,
    pageNum: Int,
    pageSize: Int,
    sortType: Int,
    filterType: Int
): BaseDataListResponse<AppComment> {
    return try {
        // The argument order differs from this function's own: subjectType comes first, then
        // subjectId, filterType, the page values as Int, and sortType last.
        commentApi.listSubjectComments(subjectType, subjectId, filterType, pageNum, pageSize, sortType)
    } catch (e: Exception) {
        e.createErrorDataListResponse()
    }
}
