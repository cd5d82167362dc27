/*
 * Holds an invitation code and, when run, hands it with the current activity to the shared
 * ShareHelper instance's inviteFriends.
 */
package cn.syrania.points

import app.core.common.ActivityStack
import app.core.share.ShareHelper

internal class InviteFriendsTask : Runnable {
    private val invitationCode:String
    constructor(invitationCode:String) {
        this.invitationCode = invitationCode
    }
    override fun run() {
        val target = ActivityStack.instance.currentActivity()
        ShareHelper.instance.inviteFriends(target, invitationCode)
    }
}
