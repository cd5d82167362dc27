package app.core.main.update

import android.app.Activity
import android.widget.Toast
import app.update.UpdateDialog
import app.user.api.UserApi
import cn.syrania.niucooapp.BuildConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Asks the server for the newest version and offers it when newer than this build. */
object UpdateHelper {
    /** silent: say nothing when this build is already the newest (or the check fails). */
    fun check(activity: Activity, scope: CoroutineScope, silent: Boolean) {
        scope.launch {
            val response = UserApi.getAppVersion()
            val newest = response.data
            if (activity.isFinishing) return@launch
            if (response.isSuccessful && newest != null && newest.versionCode > BuildConfig.VERSION_CODE) {
                UpdateDialog(activity, newest).show()
            } else if (!silent) {
                Toast.makeText(activity, if (response.isSuccessful) "已是最新版本" else response.msg, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
