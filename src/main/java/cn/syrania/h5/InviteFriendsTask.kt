/*
 * Opens the share flow for the given invitation code from the top activity, and does nothing when
 * no activity is tracked.
 */
package cn.syrania.h5

import app.imagebrowser.TopActivityHolder
import cn.syrania.share.ShareHelper

class InviteFriendsTask(val invitationCode : String) : Runnable  {
    override  fun run() {
       TopActivityHolder.topActivity()?.let {
        ShareHelper.instance.inviteFriends(it, invitationCode)
       }
    }
}
