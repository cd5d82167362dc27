package cn.syrania.h5

import app.base.imagebrowser.ActivityTracker
import app.router.UserSession

object MineNiuShellTask : Runnable {
    override fun run() {
        val currentActivity = ActivityTracker.currentActivity()
        currentActivity?.let { UserSession.navigator().openMineNiuShell(it) }
    }
}
