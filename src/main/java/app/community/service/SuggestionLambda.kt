/*
 * Requests search suggestions for a keyword from the shared Retrofit service, and a thrown
 * exception is turned into an error list response rather than rethrown.
 */
package app.community.service

import app.net.errors.createErrorListResponse
import cn.syrania.common.response.BaseListResponse
import cn.syrania.service.response.AppSuggestion

suspend fun suggestionLambda(keyword: String): BaseListResponse<AppSuggestion> = try {
    CommunityRepository.retrofitService
        .getSearchSuggestion(keyword)
} catch (e: Exception) {
    e.createErrorListResponse()
}
