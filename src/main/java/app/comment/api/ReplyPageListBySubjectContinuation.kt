/*
 * Wraps commentApi.pageRepliesBySubject to fetch one page of replies under a subject, and maps any
 * thrown Exception to an error list response.
 */
package app.comment.api

import cn.syrania.comment.api.AppComment
import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse

// 按主体分页查回复，页码和页大小以字符串传给接口，异常时返回错误响应
// @return: AppComment 的BaseDataListResponse
suspend fun CommentRepository.replyPageListBySubject(
    subjectId: String,
    subjectType: String,
    pageNum: Int,
    pageSize: Int,
    sortType: Int
): BaseDataListResponse<AppComment> {
    return try {
        // subjectId goes before subjectType here, and the page values are stringified, so pageNum
        // 2 becomes "2", while sortType stays Int.
        commentApi.pageRepliesBySubject(subjectId, subjectType,
            pageNum.toString(), pageSize.toString(), sortType)
    } catch (e: Exception) {
        e.createErrorDataListResponse()
    }
}
