/*
 * Opens the given user's profile from the top activity, passing two empty strings for the
 * remaining arguments.
 */
package cn.syrania.h5

import app.imagebrowser.TopActivityHolder
import app.router.UserSession

class UserHomePageTask(val userId : String) : Runnable {
    override  fun run() {
        TopActivityHolder.topActivity()?.let {
            UserSession.accountService.openUserProfile(it, userId, "", "")
        }
    }
}
