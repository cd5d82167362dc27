/*
 * Stateless singleton that, when run, opens the login flow from the current activity through
 * UserRouter's service.
 */
package cn.syrania.points

import app.core.common.ActivityStack
import app.core.user.UserRouter

object LoginTask : Runnable {
    override fun run() {
        val target =  ActivityStack.instance.currentActivity()
        UserRouter.instance.service().toLogin(target)
    }
}
