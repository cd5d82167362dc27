/*
 * Fetches a TopicDetailBean by topicId through getTopicDetail on the shared CommunityRepository
 * service; an Exception from the request is returned as an error BaseResponse built by
 * createErrorResponse, not thrown.
 */
package app.community.service

import cn.syrania.community.service.TopicDetailBean
import cn.syrania.common.response.BaseResponse
import app.net.errors.createErrorResponse

/**
 * Service 层 - 使用 Lambda 表达式实现话题详情获取
 */


class GetTopicDetailLambda(
    private val topicId: String
) {
    suspend operator fun invoke(): BaseResponse<TopicDetailBean> {
        return try {
            val response = CommunityRepository.retrofitService.getTopicDetail(topicId)
            response
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }
}
