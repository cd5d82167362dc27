package app.message

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import app.router.UserSession
import cn.syrania.user.process.ProcessChecker
import java.lang.ref.WeakReference

/**
 * Push messages: sets the push SDK up at start and opens the screen that a message names
 * ("redirectType" with "redirectId").
 */
class MessageRouterImpl private constructor() {
    private var foreground: WeakReference<Activity>? = null

    fun init(application: Application, debug: Boolean, appKey: String, channel: String, secret: String) {
        PushManager.initWithConfig(application, ProcessChecker.isMainProcess(application), appKey, channel, secret)
        PushManager.setInitialized(true)
    }

    /** The screen in front, from which a redirect is opened. */
    fun setForeground(activity: Activity) {
        foreground = WeakReference(activity)
    }

    /** Opens the screen named by a notification's intent extras. */
    fun routeFromIntent(activity: Activity, intent: Intent) {
        val type = intent.getStringExtra("redirectType")
        if (!type.isNullOrEmpty()) {
            redirect(activity, type, intent.getStringExtra("redirectId") ?: "")
        }
    }

    companion object {
        @JvmField
        val INSTANCE = MessageRouterImpl()

        val instance: MessageRouterImpl
            get() = INSTANCE

        /** The push token this device registered with. */
        @JvmStatic
        var umPushDeviceToken: String = ""

        /**
         * Opens the screen of a message. Its type names the kind of its subject, as a comment's
         * subject type does: "0" a game, "1" an album, "4" a cloud save; other types open nothing.
         */
        @JvmStatic
        @JvmOverloads
        fun redirect(context: Context, type: String, id: String, fromPush: Boolean = false) {
            when (type) {
                "0" -> UserSession.appRouter().jumpGameHome(context, id)
                "1" -> UserSession.appRouter().jumpGameCircle(context, id)
                "4" -> UserSession.gameRouter().quicklyJumpGameRole(context, id)
            }
        }
    }
}
