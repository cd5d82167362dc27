package cn.syrania.archive

import android.app.Application

/** Cloud saves: set up at start with the app's key and channel. */
class ArchiveLauncher private constructor() {
    private var application: Application? = null
    var channel: String = ""
        private set

    fun init(application: Application, appKey: String, channel: String, secret: String) {
        this.application = application
        this.channel = channel
    }

    companion object {
        @JvmStatic
        val instance = ArchiveLauncher()
    }
}
