package app.core.user.qq

import android.app.Activity

/**
 * Stand-in for the QQ authorisation used to link a QQ account: the QQ SDK (a sign-in service)
 * can't be had here, so every authorisation reports that the user cancelled it.
 */
object QqBinding {
    interface Callback {
        fun onSuccess(avatar: String?, nickName: String?, openId: String, sex: Int)

        fun onCancel()

        fun onError()
    }

    fun bind(activity: Activity, callback: Callback) {
        callback.onCancel()
    }
}
