/*
 * Opens the login page from the top activity when one exists; otherwise nothing happens.
 */
package cn.syrania.h5

import app.imagebrowser.TopActivityHolder
import app.router.UserSession

object LoginTask : Runnable {
    override fun run() {
        TopActivityHolder.topActivity()?.let {
            UserSession.accountService.openLoginPage(it)
        }
    }
}
