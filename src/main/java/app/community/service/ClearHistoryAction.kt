/*
 * Clears search history through the community service and returns its response, or an error
 * response if the call throws.
 */
package app.community.service

import app.net.errors.createErrorResponse
import app.net.errors.buildRequestBody
import cn.syrania.common.response.BaseResponse
import org.json.JSONObject

/**
 * Community 域：清空历史记录
 */
suspend fun clearHistoryAction(): BaseResponse<*> {
  return try {
    // No fields are set, so the endpoint receives an empty JSON object as its body.
    val param = JSONObject()
    CommunityRepository.retrofitService.clearSearchHistory(param.buildRequestBody())
  } catch (e: Exception) {
    e.createErrorResponse<String>()
  }
}
