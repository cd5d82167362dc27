package app.comment.api

import app.net.errors.dataListError
import cn.syrania.common.response.BaseDataListResponse

// 分页查指定主体的评论，异常时返回错误响应
// @return: AppComment 的BaseDataListResponse
suspend fun AppCommentRepository.subjectPageList(
    subjectId: String,
    subjectType: String,
    pageNum: Int,
    pageSize: Int,
    sortType: Int,
    filterType: Int
): BaseDataListResponse<AppComment> {
    // Unlike the reply queries, page values stay Int here, and any Exception becomes an error list
    // response.
    return try {
        commentApi.listSubjectComments(subjectId, subjectType, pageNum, pageSize, sortType, filterType)
    } catch (e: Exception) {
        dataListError(e)
    }
}
