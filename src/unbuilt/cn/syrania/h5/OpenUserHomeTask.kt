package cn.syrania.h5

import lib.core.common.TopActivityTracker
import lib.core.account.UserManager

class OpenUserHomeTask(private val userId: String) : Runnable {
    override fun run() {
        UserManager.instance.currentUser().openUserHome(TopActivityTracker.holder.current(), userId)
    }
}
