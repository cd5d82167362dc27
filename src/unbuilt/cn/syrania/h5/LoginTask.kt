package cn.syrania.h5

import app.base.imagebrowser.ActivityTracker
import app.router.UserSession

object LoginTask : Runnable {
    override fun run() {
        ActivityTracker.currentActivity()?.let {
            UserSession.accountService.login(it)
        }
    }
}
