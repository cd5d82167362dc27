// Written for the missing shared.app.task.TaskChecker (no class in the tree decides this):
// GameJavascriptInterface.isCanDoTask asks it before the page starts a play-time task.
package cn.syrania.task

import cn.syrania.base.CommonUtils

/** Whether a play-time task for an app can be done. */
object TaskChecker {

    /**
     * Play time of [packageName] is read from the usage stats (UsageStatsHelper), so a task can be
     * done only once usage access is granted.
     */
    fun canDoTask(packageName: String): Boolean {
        return UsageStatsHelper.isUsageAccessGranted(CommonUtils.application)
    }
}
