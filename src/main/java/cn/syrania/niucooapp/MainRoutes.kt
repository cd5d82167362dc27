package cn.syrania.niucooapp

import android.app.Activity
import android.content.Intent
import app.message.MessageRouterImpl
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference

/**
 * Routes of the main screen: it binds itself here, and a launch intent that names a screen
 * (a push notification's "redirectType" and "redirectId") is opened from it.
 */
object MainRoutes {
    private var main: WeakReference<Activity>? = null

    fun bind(activity: Activity) {
        main = WeakReference(activity)
    }

    /** The bound main screen, while it lives. */
    fun mainActivity(): Activity? = main?.get()

    fun redirect(activity: Activity, intent: Intent) {
        val type = intent.getStringExtra("redirectType")
        val id = intent.getStringExtra("redirectId")
        if (!type.isNullOrEmpty()) {
            MessageRouterImpl.redirect(activity, type, id ?: "")
        }
    }

    /** Work the main screen starts once it shows: the account's session. */
    fun prepare(activity: Activity, scope: CoroutineScope) {
        app.user.SessionManager.initSession()
    }
}
