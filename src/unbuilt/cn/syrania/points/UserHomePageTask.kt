/*
 * Holds a user id and, when run, asks UserRouter's service to open that user's home page from the
 * current activity.
 */
package cn.syrania.points

import app.core.common.ActivityStack
import app.core.user.UserRouter

internal class UserHomePageTask:Runnable{
    private val userId:String
    constructor(userId:String) {
        this.userId = userId
    }
    override fun run() {
        val target =  ActivityStack.instance.currentActivity()
        UserRouter.instance.service().toUserHomePage(target, userId)
    }

}
