/*
 * Claims the free trial membership on a background thread and reports the outcome to the caller.
 * The ViewModel owns its coroutine scope and cancels it when it is cleared.
 */
package app.core.archive.free

import androidx.lifecycle.ViewModel
import app.net.errors.createErrorResponse
import app.service.application.AppApi
import cn.syrania.common.response.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Claims the free trial cloud-save membership (POST /user/userArchive/getFreeUserArchive). */
class FreeUserArchiveViewModel : ViewModel() {
    /**
     * A scope separate from viewModelScope; onCleared cancels it, so no result callback runs after
     * the ViewModel is gone.
     */
    private val scope = MainScope()

    fun claimFreeArchive(onResult: (success: Boolean, message: String) -> Unit) {
        scope.launch {
            // Any exception becomes an error response, so the callback still runs when the request
            // fails.
            val response: BaseResponse<String> = withContext(Dispatchers.IO) {
                try {
                    AppApi.service.getFreeUserArchive()
                } catch (e: Exception) {
                    e.createErrorResponse()
                }
            }
            // Runs back on the main dispatcher of MainScope; a null message is sent as an empty
            // string.
            onResult(response.isSuccessful, response.msg ?: "")
        }
    }

    override fun onCleared() {
        scope.cancel()
    }
}
