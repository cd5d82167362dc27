/*
 * Listens for package broadcasts and passes each affected package name to the installed-package
 * list and the app-file manager. The companion keeps at most one receiver instance registered
 * against the Application. On Android Q and above, FileStorage is registered on every register
 * call, even when the receiver already exists, and only removal is listened for. Earlier versions
 * also listen for add and replace. unregister clears the static reference before unregistering and
 * swallows the error if the system does not know the receiver.
 */
package cn.syrania.file.install

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.file.common.SdkVersion
import app.file.install.AppFileManager
import app.file.install.InstalledPackageProvider
import app.file.install.storage.FileStorage
import app.log.Logger
import cn.syrania.file.room.AppFileParams

class InstalledApkReceiver : BroadcastReceiver() {

    companion object {

        /**
         * Holds the single registered receiver; null means none is registered, and register checks
         * it to skip duplicates.
         */
        private var sBroadcastReceiver: BroadcastReceiver? = null

        fun register(application: Application) {
            if (SdkVersion.isAndroidQ()) {
                FileStorage.instance.register(application)
            }
            if (sBroadcastReceiver != null) {
                return
            }
            val receiver = InstalledApkReceiver().also {
                sBroadcastReceiver = it
            }
            val filter = IntentFilter()
            if (SdkVersion.isAndroidQ()) {
                filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            } else {
                filter.addAction(Intent.ACTION_PACKAGE_ADDED)
                filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
                filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            }
            // Package broadcasts carry data such as "package:com.example.app", and without this
            // scheme the filter matches none of them.
            filter.addDataScheme("package")
            application.registerReceiver(receiver, filter)
        }

        fun unregister(application: Application) {
            if (SdkVersion.isAndroidQ()) {
                FileStorage.instance.unregister(application)
            }
            val receiver = sBroadcastReceiver ?: return
            sBroadcastReceiver = null
            try {
                application.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // 接收器未注册
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            return
        }

        val data = intent.dataString ?: return
        // Takes the text after the first colon, so "package:com.example.app" gives
        // "com.example.app".
        val packName = data.split(":")[1]

        if (packName.isEmpty()) {
            return
        }

        Logger.log("ReceiverTest", "onReceive:${intent.action}   $packName")
        if (intent.action == Intent.ACTION_PACKAGE_ADDED || intent.action == Intent.ACTION_PACKAGE_REPLACED) {
            InstalledPackageProvider.addPackage(context, packName)
            // Added and replaced take the same path: the package list is refreshed before install
            // completion is reported.
            AppFileManager.onInstallFinished(buildAppFileParams(packName))
        } else if (intent.action == Intent.ACTION_PACKAGE_REMOVED) {
            InstalledPackageProvider.removePackage(packName)
            // Removal drops the package from the list, then reports it as a download state change.
            AppFileManager.onDownloadStateChanged(buildAppFileParams(packName))
        }
    }

    private fun buildAppFileParams(packName: String): AppFileParams {
        // Only the package name varies; every other field is a fixed empty string or number.
        return AppFileParams("", "", "", 1L, "", packName, "", 0L, "", 0, 0, 0, 0)
    }
}
