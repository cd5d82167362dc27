/*
 * Posts the given JSON array as the request body, with page and page size, to the package-name
 * lookup; a thrown exception becomes an error list response.
 */
package app.service.application

import app.net.errors.createErrorListResponse
import cn.syrania.common.response.BaseListResponse
import cn.syrania.service.response.AppBaseInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray

class IsHasByPackageNameCall(
    private val jsonArray: JSONArray,
    private val page: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke(): BaseListResponse<AppBaseInfo> = try {
        AppApi.service.isHasByPackageName(
            jsonArray.toString().toRequestBody("application/json".toMediaTypeOrNull()),
            page,
            pageSize
        )
    } catch (e: Exception) {
        e.createErrorListResponse()
    }
}
