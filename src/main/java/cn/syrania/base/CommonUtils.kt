package cn.syrania.base

import android.app.Application

/** Holds the application for code that has no Context of its own. */
object CommonUtils {
    @JvmStatic
    lateinit var application: Application
        private set

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }
}
