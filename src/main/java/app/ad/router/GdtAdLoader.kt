/*
 * Stand-in for the Tencent GDT (Guangdiantong) ad SDK loader: that SDK can't be had here, so this loader shows no ad.
 * Every load reports onAdFailed, so the screen goes on without the ad; resume and pause do nothing.
 */
package app.ad.router

import android.app.Activity
import app.ad.service.AdRouter
import kotlinx.coroutines.CoroutineScope

object GdtAdLoader {
    fun loadGameDetailsAD(
        activity: Activity,
        coroutineScope: CoroutineScope,
        expressViewWidth: Float,
        niuLoadAdCallback: AdRouter.AdLoadCallback
    ) {
        niuLoadAdCallback.onAdFailed()
    }

    fun loadArchiveDetailsAD(
        activity: Activity,
        coroutineScope: CoroutineScope,
        expressViewWidth: Float,
        niuLoadAdCallback: AdRouter.AdLoadCallback
    ) {
        niuLoadAdCallback.onAdFailed()
    }

    fun loadUserArchiveDetailsAD(
        activity: Activity,
        coroutineScope: CoroutineScope,
        expressViewWidth: Float,
        niuLoadAdCallback: AdRouter.AdLoadCallback
    ) {
        niuLoadAdCallback.onAdFailed()
    }

    fun loadGameManagerAD(
        activity: Activity,
        coroutineScope: CoroutineScope,
        expressViewWidth: Float,
        expressViewHeight: Float,
        niuLoadAdCallback: AdRouter.AdLoadCallback
    ) {
        niuLoadAdCallback.onAdFailed()
    }

    fun resumeAds(activity: Activity, coroutineScope: CoroutineScope) {
    }

    fun pauseAds(activity: Activity, coroutineScope: CoroutineScope) {
    }
}
