/*
 * Fetches full app detail for one id via AppApi.service, returning an error response on any
 * Exception.
 */
package app.service.application

import app.net.errors.createErrorResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.service.response.AppInfo

suspend fun appDetailLambda(id: String): BaseResponse<AppInfo> = try {
    AppApi.service.getAppDetail(id)
} catch (e: Exception) {
    e.createErrorResponse()
}
