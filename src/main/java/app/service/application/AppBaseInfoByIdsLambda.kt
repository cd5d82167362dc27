/*
 * Fetches base info for a batch of app ids via AppApi.service.
 */
package app.service.application

import app.net.errors.createErrorListResponse
import cn.syrania.common.response.BaseListResponse
import cn.syrania.service.response.AppBaseInfo

suspend fun appBaseInfoByIdsLambda(ids: Array<String>): BaseListResponse<AppBaseInfo> = try {
    AppApi.service.getAppBaseInfoByIds(ids)
} catch (e: Exception) {
    // The caller gets an error list response instead of the exception.
    e.createErrorListResponse()
}
