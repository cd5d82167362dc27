package cn.syrania.h5

import app.base.imagebrowser.ActivityTracker
import app.base.share.ShowTimeChecker

class InviteFriendsTask(val invitationCode : String) : Runnable  {
    override  fun run() {
       ActivityTracker.currentActivity()?.let {
        ShowTimeChecker.instance.share(it, invitationCode)
       }
    }
}
