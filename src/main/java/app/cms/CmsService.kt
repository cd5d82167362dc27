/*
 * Resolves a context-app URL from an id and path, blocking or suspending, and fetches a signature
 * through one shared Retrofit proxy; missing data becomes an empty string or a fallback response.
 */
package app.cms

import app.net.errors.ApiClient
import cn.syrania.common.response.BaseResponse
import cn.syrania.service.response.CsmSignatureResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CmsService {
    private val retrofit = ApiClient.retrofit().create(CmsApi::class.java)

    /**
     * 通过id和path查找contextApp的url
     */
    @JvmOverloads
    fun getAppNameByIdAndPath(id: String, path: String = "") : String {
        // Runs on the caller's thread; a null body, data, contextApp or url yields an empty
        // string.
        val rsp = retrofit.getByIdAndPathCall(id, path)
            .execute()
            .body()?.data?.contextApp?.url ?: ""
        return rsp
    }

    suspend fun getByIdAndPath(id: String, path: String = ""): String {
        return withContext(Dispatchers.IO) {
            // Non-success responses and any caught Exception both return an empty string.
            try {
                val rsp = retrofit.getByIdAndPath(id, path)
                if (rsp.isSuccessful) {
                    val data = rsp.data
                    data?.contextApp?.url ?: ""
                } else {
                    ""
                }
            } catch (e: Exception) {
                ""
            }
        }
    }

    fun getCsmSignature(): BaseResponse<CsmSignatureResponse> {
        // A null body becomes a response with code 0.
        return retrofit.getCsmSignature().execute().body()
            ?: BaseResponse(0, "请求失败")

    }

}
