/*
 * Fetches one page of the apps downloaded by the given user id, and returns an error data-list
 * response built from any exception the request throws.
 */
package app.service.application

import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppBaseInfo

class PageAppDownloadCall(
    private val userId: String,
    private val page: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke(): BaseDataListResponse<AppBaseInfo> = try {
        AppApi.service.pageUserDownloadedApps(userId, page, pageSize)
    } catch (e: Exception) {
        e.createErrorDataListResponse()
    }
}
