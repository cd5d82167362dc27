/*
 * Holds the Application only while registered. LauncherApps calls back on the main looper, and
 * each reported install or change becomes an Intent with a "package:" data URI. That Intent goes
 * straight to the onReceive of a new InstalledApkReceiver, with no broadcast sent. Events that
 * arrive while nothing is registered are dropped.
 */
package app.file.install.storage

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.UserHandle
import cn.syrania.file.install.InstalledApkReceiver

/**
 * From Android Q on, InstalledApkReceiver listens only for removals; this watches installs and
 * updates through LauncherApps and passes them to the receiver as ACTION_PACKAGE_ADDED and
 * ACTION_PACKAGE_REPLACED.
 */
class FileStorage private constructor() {

    companion object {
        val instance = FileStorage()
    }

    private var application: Application? = null

    private val callback = object : LauncherApps.Callback() {
        override fun onPackageAdded(packageName: String, user: UserHandle) {
            deliver(Intent.ACTION_PACKAGE_ADDED, packageName)
        }

        override fun onPackageChanged(packageName: String, user: UserHandle) {
            deliver(Intent.ACTION_PACKAGE_REPLACED, packageName)
        }

        override fun onPackageRemoved(packageName: String, user: UserHandle) {
            // InstalledApkReceiver hears removals itself.
        }

        override fun onPackagesAvailable(packageNames: Array<out String>, user: UserHandle, replacing: Boolean) {
        }

        override fun onPackagesUnavailable(packageNames: Array<out String>, user: UserHandle, replacing: Boolean) {
        }
    }

    fun register(application: Application) {
        // A second register is ignored, even with another Application, so the callback is
        // registered at most once.
        if (this.application != null) {
            return
        }
        this.application = application
        launcherApps(application).registerCallback(callback, Handler(Looper.getMainLooper()))
    }

    fun unregister(application: Application) {
        if (this.application == null) {
            return
        }
        // Cleared before unregistering so deliver stops at once; the service is looked up through
        // the Application passed here, not the stored one.
        this.application = null
        launcherApps(application).unregisterCallback(callback)
    }

    private fun launcherApps(application: Application): LauncherApps {
        return application.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
    }

    private fun deliver(action: String, packageName: String) {
        // Null after unregister, which makes any late callback do nothing.
        val context = application ?: return
        InstalledApkReceiver().onReceive(context, Intent(action, Uri.parse("package:$packageName")))
    }
}
