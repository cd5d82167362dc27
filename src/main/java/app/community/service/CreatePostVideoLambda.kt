/*
 * Sends a video post to the server: the constructor holds every field, and invoke packs them into
 * a JSON object, turns it into a request body with buildRequestBody and passes it to createPost on
 * the shared CommunityRepository Retrofit service. An Exception from that call comes back as an
 * error BaseResponse built by createErrorResponse instead of being thrown.
 */
package app.community.service

import cn.syrania.common.response.BaseResponse
import app.net.errors.createErrorResponse
import app.net.errors.buildRequestBody
import org.json.JSONObject

/**
 * 服务层 - 发布视频帖子
 */


class CreatePostVideoLambda(
    private val topicId: String,
    private val topicTypeId: String,
    private val title: String,
    private val content: String,
    private val realContent: String,
    private val aiteUserIds: String,
    private val appIds: String,
    private val video1: String,
    private val videoCover1: String,
    private val isUrl: Int
) {
    
    suspend operator fun invoke(): BaseResponse<String> {
        val params = JSONObject().apply {
            // postType is fixed at 2 on every call; each other key copies a constructor value as
            // is, with isUrl sent as a number.
            put("postType", 2)
            put("topicId", topicId)
            put("topicTypeId", topicTypeId)
            put("title", title)
            put("content", content)
            put("realContent", realContent)
            put("aiteUserIds", aiteUserIds)
            put("appIds", appIds)
            put("video1", video1)
            put("videoCover1", videoCover1)
            put("isUrl", isUrl)
        }
        
        return try {
            val response = CommunityRepository.retrofitService.createPost(params.buildRequestBody())
            response
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }
}
