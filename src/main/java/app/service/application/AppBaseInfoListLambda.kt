/*
 * Fetches the album app base info list for the given id via AppApi.service.
 */
package app.service.application

import app.net.errors.createErrorResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.service.response.AppAlbumBaseInfo

suspend fun appBaseInfoListLambda(id: String): BaseResponse<AppAlbumBaseInfo> = try {
    AppApi.service.getAlbumAppBaseInfoList(id)
} catch (e: Exception) {
    // Any Exception becomes an error response.
    e.createErrorResponse()
}
