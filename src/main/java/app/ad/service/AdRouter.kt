package app.ad.service

import android.app.Activity
import android.view.View
import kotlinx.coroutines.CoroutineScope

/** Loads the ad of each placement and hands its view to the screen through [AdLoadCallback]. */
interface AdRouter {
    fun loadGameDetailsAD(
        activity: Activity,
        coroutineScope: CoroutineScope,
        expressViewWidth: Float,
        niuLoadAdCallback: AdLoadCallback
    )

    fun loadArchiveDetailsAD(
        activity: Activity,
        coroutineScope: CoroutineScope,
        expressViewWidth: Float,
        niuLoadAdCallback: AdLoadCallback
    )

    fun loadUserArchiveDetailsAD(
        activity: Activity,
        coroutineScope: CoroutineScope,
        expressViewWidth: Float,
        niuLoadAdCallback: AdLoadCallback
    )

    fun loadGameManagerAD(
        activity: Activity,
        coroutineScope: CoroutineScope,
        expressViewWidth: Float,
        expressViewHeight: Float,
        niuLoadAdCallback: AdLoadCallback
    )

    fun resumeAds(activity: Activity, coroutineScope: CoroutineScope)

    fun pauseAds(activity: Activity, coroutineScope: CoroutineScope)

    /** A load ends in onAdLoaded with the ad view, or in onAdFailed, after which the screen goes on without an ad. */
    interface AdLoadCallback {
        fun onAdLoaded(view: View)

        fun onAdFailed()

        fun onAdClosed() {}
    }
}
