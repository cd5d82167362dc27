package cn.syrania.h5

import lib.core.common.TopActivityTracker
import lib.core.share.ShareHelper

class CopyTextTask(private val invitationCode: String) : Runnable {

    override fun run() {
        val activity = TopActivityTracker.holder.current()
        ShareHelper.instance.copyText(activity, invitationCode)

    }

}
