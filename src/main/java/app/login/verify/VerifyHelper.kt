package app.login.verify

import android.app.Activity
import android.app.Application
import android.content.Context

/**
 * The carrier one-key login. Its SDK is a sign-in service that can't be had here, so this stand-in
 * never verifies a number: [verify] and [startVerify] report failure and callers go on to the
 * SMS-code login.
 */
class VerifyHelper private constructor() {
    private var application: Application? = null

    fun init(application: Application) {
        this.application = application
    }

    interface VerifyListener {
        fun onVerifySuccess(token: String)

        fun onVerifyFailed(message: String)
    }

    /** What the one-key login page reports to the login screen. */
    interface LoginListener {
        fun onSwitchToCodeLogin()

        fun onLoginSuccess()

        fun onVerifyFailed()

        fun onCancel()

        fun onQqLogin()
    }

    fun verify(listener: VerifyListener) {
        listener.onVerifyFailed("一键登录不可用")
    }

    companion object {
        @JvmStatic
        val instance = VerifyHelper()

        /** Starts the one-key login; the stand-in can't verify the number, so it reports failure. */
        @JvmStatic
        fun startVerify(activity: Activity, context: Context, listener: LoginListener) {
            listener.onVerifyFailed()
        }

        /** Closes the one-key login page; the stand-in shows none. */
        @JvmStatic
        fun finishVerify() {
        }
    }
}
