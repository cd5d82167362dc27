package cn.syrania.h5

import app.imagebrowser.TopActivityHolder
import cn.syrania.points.PointsMainActivity

/**
 * Finishes the top activity only when it is a WebViewActivity or PointsMainActivity. Any other top
 * activity, or none, is left untouched.
 */
object FinishActivityTask : Runnable {
    override fun run() {
        val currentActivity =  TopActivityHolder.topActivity()
        if(currentActivity is WebViewActivity || currentActivity is PointsMainActivity) {
            currentActivity.finish()
        }
    }
}
