package app.core.user

import android.app.Activity
import app.net.errors.AppStatus
import app.router.UserSession

/** Whether a registered (phone) account is signed in, and the way to the login screen. */
object LoginHelper {
    fun isLoggedIn(): Boolean = AppStatus.isLogin()

    fun login(activity: Activity) = UserSession.accountService.openLoginPage(activity)
}
