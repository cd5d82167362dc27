package app.core.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * The splash ad. No ad SDK can be had here, so it shows no ad: it hides the skip button and lets
 * the app go on at once.
 */
object AdType {
    fun showSplashAd(activity: Activity, skipView: TextView, onDone: () -> Unit, container: () -> ViewGroup) {
        skipView.visibility = View.GONE
        container().removeAllViews()
        onDone()
    }

    fun pause() {}

    fun resume() {}
}
