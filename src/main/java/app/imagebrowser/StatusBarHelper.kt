package app.imagebrowser

import android.content.Context

/** The system status bar's size. */
object StatusBarHelper {
    /** The status bar's height in pixels (0 when the system declares none). */
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
