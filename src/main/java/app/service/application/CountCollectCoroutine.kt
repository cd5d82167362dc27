/*
 * Fetches collect counts for one app id; any exception becomes an error response rather than
 * reaching the caller.
 */
package app.service.application

import app.net.errors.createErrorResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.service.response.CountCollect

suspend fun countCollectCoroutine(appId: String): BaseResponse<CountCollect> {
    return try {
        AppApi.service.countCollect(appId)
    } catch (e: Exception) {
        e.createErrorResponse()
    }
}
