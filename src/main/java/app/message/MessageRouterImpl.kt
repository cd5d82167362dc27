package app.message

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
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
         * Opens the screen of a message: the types name the subject of the message, the id the
         * record. Types with no screen in the app yet are ignored.
         */
        @JvmStatic
        @JvmOverloads
        fun redirect(context: Context, type: String, id: String, fromPush: Boolean = false) {
            val className = when (type) {
                "1" -> "cn.syrania.games.detail.GameDetailActivity"
                else -> return
            }
            val intent = Intent().setClassName(context, className).putExtra("appId", id)
            if (fromPush || context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: RuntimeException) {
            }
        }
    }
}
