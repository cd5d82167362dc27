/*
 * Assembles the post fields into a JSON body and submits it through the community service,
 * returning its response or an error response if the call throws.
 */
package app.community.service

import app.net.errors.createErrorResponse
import app.net.errors.buildRequestBody
import cn.syrania.common.response.BaseResponse
import org.json.JSONObject

/**
 * Community 域：创建帖子
 *
 * 说明：最多提交 9 张图片（pic1..pic9）
 */
suspend fun createPostAction(
  topicId: String,
  topicTypeId: String,
  title: String,
  content: String,
  realContent: String,
  aiteUserIds: String,
  appIds: String,
  isUrl: Int,
  pics: List<*>?
): BaseResponse<*> {
  val param = JSONObject().apply {
    put("postType", 1)
    put("topicId", topicId)
    put("topicTypeId", topicTypeId)
    put("title", title)
    put("content", content)
    put("realContent", realContent)
    put("aiteUserIds", aiteUserIds)
    put("appIds", appIds)
    put("isUrl", isUrl)
    // Null and empty lists both send isPic 0 and no pic keys.
    if (pics.isNullOrEmpty()) {
      put("isPic", 0)
    } else {
      put("isPic", 1)
      // At most nine images are sent: 12 pics send pic1 through pic9 and drop the rest.
      val len = minOf(pics.size, 9)
      for (i in 0 until len) {
        put("pic${i + 1}", pics[i])
      }
    }
  }
  return try {
    CommunityRepository.retrofitService.createPost(param.buildRequestBody())
  } catch (e: Exception) {
    e.createErrorResponse<String>()
  }
}
