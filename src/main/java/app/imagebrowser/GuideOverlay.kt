package app.imagebrowser

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes

/** A first-run guide: the pictures shown one after another over the whole screen, once per key. */
object GuideOverlay {
    private const val PREFIX = "guide_shown_"

    fun showGuide(key: String, activity: Activity, @DrawableRes vararg pages: Int) {
        if (pages.isEmpty() || PreferenceStore.getBoolean(PREFIX + key)) return
        PreferenceStore.putBoolean(PREFIX + key, true)
        val decor = activity.window.decorView as ViewGroup
        val overlay = ImageView(activity).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(pages[0])
        }
        var page = 0
        // Each tap shows the next picture; the tap after the last one takes the guide away.
        overlay.setOnClickListener {
            page++
            if (page < pages.size) overlay.setImageResource(pages[page]) else decor.removeView(overlay)
        }
        decor.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
