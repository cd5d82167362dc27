/*
 * Fetches one page of a given user's collected posts, passing userId, page and size to the service
 * unchanged, and any exception is returned as an error list response.
 */
package app.community.service

import cn.syrania.community.service.PosCollectBean
import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse

/**
 * Community 域：按用户分页获取收藏列表
 */
suspend fun collectPageListByUserIdAction(userId: String, page: Int, size: Int): BaseDataListResponse<PosCollectBean> {
  return try {
    CommunityRepository.retrofitService.getCollectListByUserId(userId, page, size)
  } catch (e: Exception) {
    e.createErrorDataListResponse()
  }
}
