package cn.syrania.statistics

import android.app.Activity
import app.statistics.UmengHelper

/**
 * Forwards the activity unchanged to the statistics helper's logTestDeviceInfo and adds nothing.
 */
object TestDeviceHelper {
    fun logTestDeviceInfo(activity: Activity) = UmengHelper.logTestDeviceInfo(activity)
}
