package cn.syrania.niucooapp

import android.app.Activity
import android.os.SystemClock
import android.widget.Toast

/** Leaving the main screen takes a second BACK within [EXIT_INTERVAL] ms of the first. */
object UiHelper {
    private const val EXIT_INTERVAL = 2000L
    private var lastBackTime = 0L

    fun canExit(activity: Activity): Boolean {
        val now = SystemClock.uptimeMillis()
        if (lastBackTime != 0L && now - lastBackTime < EXIT_INTERVAL) {
            lastBackTime = 0L
            return true
        }
        lastBackTime = now
        Toast.makeText(activity, "再按一次退出", Toast.LENGTH_SHORT).show()
        return false
    }
}
