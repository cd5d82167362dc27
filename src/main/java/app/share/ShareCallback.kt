package app.share

import android.content.DialogInterface

/**
 * Implementers receive the clicked dialog, so they decide whether and when to dismiss it.
 */
interface ShareCallback {
    /**
     * type
     * 0: QQ
     * 1: wechat
     * 2: WxCircle
     * 3: Qzone
     * 4: Sina
     */
    fun onSocializeClick(dialog: DialogInterface, type: Int)
}
