/*
 * Tells whether the calling process is the app's main process by comparing its process name with
 * the package name.
 */
package cn.syrania.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

object AppProcessHelper {
    /** True in the process named [packageName], the app's main process. */
    @JvmStatic
    fun isMainProcess(packageName: String, context: Context): Boolean {
        val pid = Process.myPid()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val name = manager?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName ?: Application.getProcessName()
        return name == packageName
    }
}
