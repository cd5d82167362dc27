/*
 * Fetches one page of user archive records of the given numeric type, and turns a thrown exception
 * into an error data-list response for the caller.
 */
package app.service.application

import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.service.response.UserRedemptionArchiveBean

class ListUserArchiveCall(
    private val type: Int,
    private val page: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke(): BaseDataListResponse<UserRedemptionArchiveBean> = try {
        AppApi.service.listUserArchive(type, page, pageSize)
    } catch (e: Exception) {
        e.createErrorDataListResponse()
    }
}
