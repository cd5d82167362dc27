/*
 * Requests the tags for the type string given at construction, and turns a thrown exception into
 * an error list response for the caller.
 */
package app.service.application

import app.net.errors.createErrorListResponse
import cn.syrania.common.response.BaseListResponse
import cn.syrania.service.response.AppTag

class AppTagListByTypeCall(
    private val type: String
) {
    suspend operator fun invoke(): BaseListResponse<AppTag> = try {
        AppApi.service.getTagsByType(type)
    } catch (e: Exception) {
        e.createErrorListResponse()
    }
}
