/*
 * Shows a one-time full-screen image walkthrough over an activity's content view, gated by boolean
 * preferences. showGuide checks the flags through isAllFlagsSet, then adds a tappable ImageView
 * that steps through the given drawable ids. On the last tap, clearFlag writes false under the
 * name, so later calls return early.
 */
package app.imagebrowser

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout

object GuideOverlay {

    /**
     * Returns true only when the bare name and both suffixed keys all read true. A missing key
     * counts as true, so a guide never dismissed passes.
     */
    private fun isAllFlagsSet(name: String): Boolean {
        if (!PreferenceStore.getBoolean(name, defValue = true)) {
            return false
        }

        if (!PreferenceStore.getBoolean("${name}86", defValue = true)) {
            return false
        }

        if (!PreferenceStore.getBoolean("${name}85", defValue = true)) {
            return false
        }

        return true
    }

    /**
     * Writes false only under the bare name and leaves the suffixed keys as they are, but one
     * false key is enough for isAllFlagsSet to fail.
     */
    private fun clearFlag(name: String) {
        PreferenceStore.putBoolean(key = name, value = false)
    }

    fun showGuide(name: String, activity: Activity, vararg ids: Int) {
        if (!isAllFlagsSet(name)) {
            return
        }

        if (ids.isEmpty()) {
            return
        }

        val findViewById = activity.findViewById<ViewGroup>(android.R.id.content)
        // Builds MATCH_PARENT params of the content view's own class. Any other ViewGroup gives
        // null, and then nothing is shown and the flag stays set.
        val layoutParams = when (findViewById) {
            is FrameLayout -> {
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
            is LinearLayout -> {
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            }
            is RelativeLayout -> {
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
            }
            is ConstraintLayout -> {
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
            }
            else -> {
                null
            }
        }

        if (layoutParams != null) {
            val remainingIds = ids.toMutableList()
            val view = ImageView(activity).apply {
                // Elevation draws the overlay above siblings with lower elevation, so it covers
                // the screen.
                elevation = 30F
                scaleType = ImageView.ScaleType.FIT_XY
            }

            // ids is known non-empty here, so index 0 exists. For example, ids [a, b] shows a now
            // and b on the first tap, and the second tap clears the flag and removes the view.
            ImageLoader.with(activity).load(remainingIds[0]).into(view)
            remainingIds.removeAt(0)

            // Each tap shows the next image; after the last one the overlay is removed
            view.setOnClickListener {
                if (remainingIds.isEmpty()) {
                    clearFlag(name)
                    findViewById.removeView(it)
                } else {
                    ImageLoader.with(activity).load(remainingIds[0]).into(view)
                    remainingIds.removeAt(0)
                }
            }
            findViewById.addView(view, layoutParams)
        }
    }
}
