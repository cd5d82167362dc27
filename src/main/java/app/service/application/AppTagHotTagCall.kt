/*
 * Requests the hot tags, and on an exception gives the caller an error list response built from it
 * rather than the exception.
 */
package app.service.application

import app.net.errors.createErrorListResponse
import cn.syrania.common.response.BaseListResponse
import cn.syrania.service.response.AppTag

class AppTagHotTagCall {
    suspend operator fun invoke(): BaseListResponse<AppTag> = try {
        AppApi.service.getHotTags()
    } catch (e: Exception) {
        e.createErrorListResponse()
    }
}
