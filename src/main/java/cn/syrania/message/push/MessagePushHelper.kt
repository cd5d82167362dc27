package cn.syrania.message.push

import android.app.Activity
import app.message.MessageRouterImpl

/** Lets a push message that arrives while the main screen shows open its target from there. */
object MessagePushHelper {
    fun setPushListener(activity: Activity) {
        MessageRouterImpl.instance.setForeground(activity)
    }
}
