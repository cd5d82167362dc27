/*
 * When run, finishes the current activity only if it is a PointsMainActivity; otherwise does
 * nothing.
 */
package cn.syrania.points

import app.core.common.ActivityStack

object FinishActivityTask : Runnable {
    override fun run() {
        val target = ActivityStack.instance.currentActivity()
        if (target is PointsMainActivity) {
            target.finish()
        }
    }

}
