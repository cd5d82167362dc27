/*
 * Fetches the server's time string through a Retrofit interface that is created from ApiClient on
 * first use. The call runs on the IO dispatcher. Any exception becomes an error response through
 * createErrorResponse instead of reaching the caller.
 */
package e.a.t.paths

import app.net.errors.ApiClient
import app.net.errors.createErrorResponse
import cn.syrania.common.response.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.GET

/** The server's clock ("yyyy-MM-dd HH:mm:ss"), so times the app sends agree with the server's. */
object SystemTimeRepository {
    private interface Api {
        @GET("/system/getSystemTime")
        suspend fun getSystemTime(): BaseResponse<String>
    }

    private val api: Api by lazy { ApiClient.retrofit().create(Api::class.java) }

    suspend fun getSystemTime(): BaseResponse<String> = withContext(Dispatchers.IO) {
        try {
            api.getSystemTime()
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }
}
