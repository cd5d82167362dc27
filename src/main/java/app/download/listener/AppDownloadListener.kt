package app.download.listener

import cn.syrania.file.room.AppFileParams

/**
 * Download and install events of one app file. AppFileManager receives them (from the downloader
 * AppFileDatabase, the installer and InstalledApkReceiver), updates its records, and passes each
 * one on, under the same name and on the main thread, to the listeners added with
 * AppFileManager.addDownloadListener.
 */
interface AppDownloadListener {
    /** The booking of the app changed. */
    fun onDownloadUpdated(appFileParams: AppFileParams, booked: Boolean)

    fun onDownloadQueued(appFileParams: AppFileParams)

    fun onDownloadStart(appFileParams: AppFileParams)

    /** complete: percent, 0 to 100. */
    fun onDownloadProgress(appFileParams: AppFileParams, complete: Int)

    fun onDownloadComplete(appFileParams: AppFileParams)

    fun onDownloadPaused(appFileParams: AppFileParams)

    fun onDownloadCanceled(appFileParams: AppFileParams)

    fun onDownloadError(appFileParams: AppFileParams)

    /** The record went back to "not downloaded" (5): the app's package was removed (see InstalledApkReceiver). */
    fun onDownloadStateChanged(appFileParams: AppFileParams)

    /** A downloaded .npk is being unpacked (11). */
    fun onUnzipRequested(appFileParams: AppFileParams)

    fun onUnzipCompleted(appFileParams: AppFileParams)

    /** The apk was handed to the system installer (12). */
    fun onInstallRequested(appFileParams: AppFileParams)

    fun onInstallProgress(appFileParams: AppFileParams)

    /** The app's package was installed or replaced (2; see InstalledApkReceiver). */
    fun onInstallFinished(appFileParams: AppFileParams)

    /** The file is missing or damaged, the .npk could not be unpacked (13), or no installer opened. */
    fun onInstallFailed(appFileParams: AppFileParams)

    fun onTaskUpdated(appFileParams: AppFileParams)
}
