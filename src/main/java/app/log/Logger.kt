package app.log

import android.util.Log

/** The app's log: quiet unless [init] turned it on (debug and beta builds). */
object Logger {
    private var enabled = false

    @JvmStatic
    fun init(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun log(tag: String, message: String) = d(tag, message)

    @JvmStatic
    fun d(tag: String, message: String) {
        if (enabled) Log.d(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        if (enabled) Log.i(tag, message)
    }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, message: String, throwable: Throwable? = null) {
        if (enabled) Log.e(tag, message, throwable)
    }
}
