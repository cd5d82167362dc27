/*
 * Fetches a subject's statistics from commentApi.getSubjectPageStatistics; a thrown Exception
 * becomes a BaseResponse error through createErrorResponse rather than a list response.
 */
package app.comment.api

import app.net.errors.createErrorResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.service.response.AppSubjectPageStatistics

// 获取主体分页的统计，异常时返回错误响应
// @return: AppSubjectPageStatistics 的BaseResponse
suspend fun CommentRepository.subjectPageStatistics(
    subjectId: String,
    subjectType: String
): BaseResponse<AppSubjectPageStatistics> {
    return try {
        // subjectType is passed before subjectId, as in subjectPageList.
        commentApi.getSubjectPageStatistics(subjectType, subjectId)
    } catch (e: Exception) {
        e.createErrorResponse()
    }
}
