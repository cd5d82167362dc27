package cn.syrania.update

import android.app.Application

/** App updates: remembers the application that update downloads run in. */
object UpdateHelper {
    lateinit var application: Application
        private set

    fun init(application: Application) {
        this.application = application
    }
}
