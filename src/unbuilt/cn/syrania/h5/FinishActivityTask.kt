package cn.syrania.h5

import app.base.imagebrowser.ActivityTracker

object FinishActivityTask : Runnable {
    override fun run() {
        val currentActivity =  ActivityTracker.currentActivity()
        if(currentActivity is WebViewActivity) {
            currentActivity.finish()
        }
    }
}
