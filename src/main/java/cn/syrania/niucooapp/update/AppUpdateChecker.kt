package cn.syrania.niucooapp.update

import androidx.fragment.app.FragmentActivity
import app.update.UpdateDialog
import app.user.api.UserApi
import cn.syrania.niucooapp.BuildConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Asks the server for the newest version and offers the update when it is newer than this build. */
object AppUpdateChecker {
    fun check(activity: FragmentActivity, scope: CoroutineScope) {
        scope.launch {
            val response = UserApi.getAppVersion()
            val newest = response.data
            if (response.isSuccessful && newest != null && newest.versionCode > BuildConfig.VERSION_CODE && !activity.isFinishing) {
                UpdateDialog(activity, newest).show()
            }
        }
    }
}
