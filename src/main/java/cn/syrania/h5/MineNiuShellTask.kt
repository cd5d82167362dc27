/*
 * Starts MineNiuShellActivity from the current top activity, and does nothing when
 * TopActivityHolder has none.
 */
package cn.syrania.h5

import app.imagebrowser.TopActivityHolder
import cn.syrania.funds.shell.MineNiuShellActivity

object MineNiuShellTask : Runnable {
    override fun run() {
        val currentActivity = TopActivityHolder.topActivity()
        currentActivity?.let { MineNiuShellActivity.start(it) }
    }
}
