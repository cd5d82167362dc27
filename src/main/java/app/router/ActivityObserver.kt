package app.router

import android.app.Activity

/** Told about each screen that BaseTitleActivity creates. */
interface ActivityObserver {
    fun onActivityCreated(activity: Activity)
}
