/*
 * Opens a user's profile from the current top activity, and does nothing if no activity is on top.
 */
package cn.syrania.h5

import app.imagebrowser.TopActivityHolder
import app.router.UserSession

class OpenUserHomeTask(private val userId: String) : Runnable {
    override fun run() {
        TopActivityHolder.topActivity()?.let { UserSession.accountService.openUserProfile(it, userId, "", "") }
    }
}
