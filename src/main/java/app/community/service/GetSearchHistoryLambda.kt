/*
 * Loads search history, with no arguments, through getSearchHistory on the CommunityRepository
 * service; failures go through createErrorListResponse, since the result is a BaseListResponse of
 * AppSearchHistory rather than a BaseResponse.
 */
package app.community.service

import cn.syrania.common.response.BaseListResponse
import cn.syrania.service.response.AppSearchHistory
import app.net.errors.createErrorListResponse

/**
 * Service 层 - 使用 Lambda 表达式实现搜索历史获取
 */


class GetSearchHistoryLambda {
    suspend operator fun invoke(): BaseListResponse<AppSearchHistory> {
        return try {
            val response = CommunityRepository.retrofitService.getSearchHistory()
            response
        } catch (e: Exception) {
            e.createErrorListResponse()
        }
    }
}
