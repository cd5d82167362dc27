/*
 * Fetches one page of collected posts from the community service, passing page and size through
 * unchanged, and any exception becomes an error list response.
 */
package app.community.service

import cn.syrania.community.service.PosCollectBean
import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse

/**
 * Community 域：分页获取收藏列表
 */
suspend fun collectPageListAction(page: Int, size: Int): BaseDataListResponse<PosCollectBean> {
  return try {
    CommunityRepository.retrofitService.getCollectList(page, size)
  } catch (e: Exception) {
    e.createErrorDataListResponse()
  }
}
