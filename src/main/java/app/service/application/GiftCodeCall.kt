/*
 * Fetches an app's gift code, converting any thrown Exception into an error response.
 */
package app.service.application

import app.net.errors.createErrorResponse
import cn.syrania.common.response.BaseResponse

suspend fun giftCodeCall(appId: String): BaseResponse<String> = try {
    AppApi.service.getAppGiftCode(appId)
} catch (e: Exception) {
    e.createErrorResponse()
}
