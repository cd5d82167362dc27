/*
 * Runs a paged keyword search for users through the shared service and turns any thrown exception
 * into an error list response.
 */
package app.user.api

import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.user.service.UserResponse
import app.net.errors.createErrorDataListResponse

suspend fun searchUserInfoByKeyword(
    page: Int,
    pageSize: Int,
    keyword: String,
): BaseDataListResponse<UserResponse> {
    return try {
        api2.searchUsersByKeyword(page, pageSize, keyword)
    } catch (error: Exception) {
        error.createErrorDataListResponse()
    }
}
