package app.booking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.file.install.AppFileManager
import app.service.application.AppApi
import cn.syrania.service.response.AppBaseInfo
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Books and cancels bookings of upcoming games. A change is written into the game's info and
 * announced through AppFileManager (onDownloadUpdated), so every screen showing the game's
 * button updates it; a failure's message goes to [failure].
 */
class AppBookingViewModel : ViewModel() {
    val failure = MutableLiveData<String>()

    fun bookApp(info: AppBaseInfo, done: (() -> Unit)? = null) {
        viewModelScope.launch {
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(System.currentTimeMillis())
            val response = try { AppApi.bookApp(info.id, time) } catch (e: Exception) { null }
            changed(info, response?.isSuccessful == true, true, response?.msg)
            done?.invoke()
        }
    }

    fun cancelBooking(info: AppBaseInfo, done: (() -> Unit)? = null) {
        viewModelScope.launch {
            val response = try { AppApi.cancelBooking(info.id) } catch (e: Exception) { null }
            changed(info, response?.isSuccessful == true, false, response?.msg)
            done?.invoke()
        }
    }

    private fun changed(info: AppBaseInfo, success: Boolean, booked: Boolean, msg: String?) {
        if (!success) {
            failure.value = msg ?: "网络异常，请稍后再试"
            return
        }
        info.userBookingStatus = if (booked) 1 else 0
        AppFileManager.onDownloadUpdated(AppFileManager.createAppFileParams(info), booked)
    }
}
