/*
 * Loads the topic list from the shared Retrofit service, converting any exception into an error
 * list response so the caller gets a response object instead.
 */
package app.community.service

import app.net.errors.createErrorListResponse
import cn.syrania.common.response.BaseListResponse
import cn.syrania.community.service.TopicBean

suspend fun pageTopicListLambda(): BaseListResponse<TopicBean> = try {
    CommunityRepository.retrofitService.getTopicList()
} catch (e: Exception) {
    e.createErrorListResponse()
}
