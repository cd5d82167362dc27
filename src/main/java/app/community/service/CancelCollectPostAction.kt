/*
 * Removes a collected post through the community service, and any exception becomes an error
 * response instead of propagating.
 */
package app.community.service

import app.net.errors.createErrorResponse
import cn.syrania.common.response.BaseResponse

/**
 * Community 域：取消收藏帖子
 */
suspend fun cancelCollectPostAction(id: String): BaseResponse<*> {
  return try {
    CommunityRepository.retrofitService.cancelCollect(id)
  } catch (e: Exception) {
    e.createErrorResponse<String>()
  }
}
