package app.login.verify

import android.app.Application

/**
 * The carrier one-key login. Its SDK is a sign-in service that can't be had here, so this stand-in
 * never verifies a number: [verify] reports failure and callers go on to the SMS-code login.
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

    fun verify(listener: VerifyListener) {
        listener.onVerifyFailed("一键登录不可用")
    }

    companion object {
        @JvmStatic
        val instance = VerifyHelper()
    }
}
