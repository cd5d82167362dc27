/*
 * Cancels a follow through the community service, passing the fixed second argument 2, and any
 * exception comes back as an error response.
 */
package app.community.service

import app.net.errors.createErrorResponse
import cn.syrania.common.response.BaseResponse

/**
 * Community 域：取消关注
 */
suspend fun cancelFollowAction(id: String): BaseResponse<*> {
  return try {
    CommunityRepository.retrofitService.cancelFollow(id, 2)
  } catch (e: Exception) {
    e.createErrorResponse<String>()
  }
}
