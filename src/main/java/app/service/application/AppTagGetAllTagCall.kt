/*
 * Fetches the full tag list in one suspending request and returns a thrown exception as an error
 * list response instead of propagating it.
 */
package app.service.application

import app.net.errors.createErrorListResponse
import cn.syrania.common.response.BaseListResponse
import cn.syrania.service.response.AppSortTagResponse

class AppTagGetAllTagCall {
    suspend operator fun invoke(): BaseListResponse<AppSortTagResponse> = try {
        AppApi.service.getAllTags()
    } catch (e: Exception) {
        e.createErrorListResponse()
    }
}
