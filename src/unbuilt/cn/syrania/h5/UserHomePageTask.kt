package cn.syrania.h5

import app.base.imagebrowser.ActivityTracker
import app.router.UserSession

class UserHomePageTask(val userId : String) : Runnable {
    override  fun run() {
        ActivityTracker.currentActivity()?.let {
            UserSession.accountService.openUserHomePage(it, userId)
        }
    }
}
