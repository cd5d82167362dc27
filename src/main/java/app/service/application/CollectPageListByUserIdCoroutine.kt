/*
 * Fetches one page of collect history for the given user and type, returning an error list
 * response if the call throws.
 */
package app.service.application

import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppUserHistory

suspend fun collectPageListByUserIdCoroutine(
	userId: String,
	page: Int,
	pageSize: Int,
	type: Int
): BaseDataListResponse<AppUserHistory> {
	return try {
		AppApi.service.listCollectByUserId(userId, page, pageSize, type)
	} catch (e: Exception) {
		e.createErrorDataListResponse()
	}
}
