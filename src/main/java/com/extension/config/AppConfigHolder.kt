package com.extension.config

import android.app.Application

/** Holds the application's configuration context, set up at start. */
class AppConfigHolder private constructor() {
    lateinit var application: Application
        private set

    fun init(application: Application) {
        this.application = application
    }

    companion object {
        @JvmStatic
        val instance = AppConfigHolder()
    }
}
