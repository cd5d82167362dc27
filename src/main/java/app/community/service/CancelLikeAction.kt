/*
 * Cancels a like on the given id through the community service, and a thrown exception is returned
 * as an error response.
 */
package app.community.service

import app.net.errors.createErrorResponse
import cn.syrania.common.response.BaseResponse

/**
 * Community 域：取消点赞
 */
suspend fun cancelLikeAction(id: String): BaseResponse<*> {
  return try {
    CommunityRepository.retrofitService.cancelLike(id)
  } catch (e: Exception) {
    e.createErrorResponse<String>()
  }
}
