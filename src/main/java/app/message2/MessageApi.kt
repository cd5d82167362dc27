package app.message2

import app.net.errors.ApiClient
import app.net.errors.createErrorResponse
import cn.syrania.common.response.BaseResponse

/** The push service's calls (over [PushApi]) that the app makes; a failed request comes back as an error response. */
object MessageApi {
    private val service: PushApi by lazy { ApiClient.retrofit().create(PushApi::class.java) }

    /** Asks the server to text a code to the phone; data = the verification key to send back with it. */
    suspend fun sendVerificationCode(phone: String): BaseResponse<String> = try {
        service.sendVerificationCode(phone.toLong())
    } catch (e: Exception) {
        e.createErrorResponse()
    }
}
