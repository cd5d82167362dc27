/*
 * Fetches base info for one app id via AppApi.service.
 */
package app.service.application

import app.net.errors.createErrorResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.service.response.AppBaseInfo

suspend fun appBaseInfoLambda(id: String): BaseResponse<AppBaseInfo> = try {
    AppApi.service.getAppBaseInfo(id)
} catch (e: Exception) {
    // Exceptions are returned as an error response rather than rethrown.
    e.createErrorResponse()
}
