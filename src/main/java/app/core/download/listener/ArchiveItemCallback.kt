/*
 * Lists the events a game list can receive about one game's file, each paired with that file's
 * AppFileParams. EventHub translates the download engine's events into these methods.
 */
package app.core.download.listener

import cn.syrania.file.room.AppFileParams

/** What a list of games hears from the download engine about one game's file (registered through EventHub). */
interface ArchiveItemCallback {
    fun onDownloadWaiting(file: AppFileParams)
    fun onDownloadStarted(file: AppFileParams)
    fun onDownloadPaused(file: AppFileParams)
    fun onDownloadResumed(file: AppFileParams)
    fun onDownloadCanceled(file: AppFileParams)
    /**
     * Progress arrives as a percentage.
     */
    fun onDownloadProgress(file: AppFileParams, percent: Int)
    /**
     * EventHub calls this when the download completes.
     */
    fun onInstallStarted(file: AppFileParams)
    fun onBookChanged(file: AppFileParams, isBook: Boolean)
    fun onDownloadError(file: AppFileParams)
    fun onUpdated(file: AppFileParams)
    fun onDownloadFailed(file: AppFileParams)
    fun onPurchased(file: AppFileParams)
    fun onRemoved(file: AppFileParams)
    fun onUninstalled(file: AppFileParams)
    fun onItemChanged(file: AppFileParams)
    /**
     * EventHub also sends unzip and install-step events here.
     */
    fun onStatusChanged(file: AppFileParams)
}
