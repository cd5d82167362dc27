/*
 * Copies the given invitation code to the clipboard, under the label "invitationCode", using the
 * current top activity.
 */
package cn.syrania.h5

import app.imagebrowser.ClipboardUtils
import app.imagebrowser.TopActivityHolder

class CopyTextTask(private val invitationCode: String) : Runnable {

    override fun run() {
        val activity = TopActivityHolder.topActivity()
        ClipboardUtils.copy(activity, "invitationCode", invitationCode)

    }

}
