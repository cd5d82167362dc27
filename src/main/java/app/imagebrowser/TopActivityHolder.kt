package app.imagebrowser

import android.app.Activity
import app.base.TitleBarHost

/** The newest live activity of the app, for work that needs an Activity and has none at hand. */
object TopActivityHolder {
    @JvmStatic
    fun topActivity(): Activity? = TitleBarHost.instance.activities().lastOrNull { !it.isFinishing }
}
