/*
 * Fetches one page of app base info from the installed-apps call; exceptions are returned as an
 * error list response instead of thrown.
 */
package app.service.application

import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.AppBaseInfo

suspend fun pageInstallCoroutine(page: Int, pageSize: Int): BaseDataListResponse<AppBaseInfo> {
    return try {
        AppApi.service.pageInstalledApps(page, pageSize)
    } catch (e: Exception) {
        e.createErrorDataListResponse()
    }
}
