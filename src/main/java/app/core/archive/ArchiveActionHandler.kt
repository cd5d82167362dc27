/*
 * Maps each download-engine event of a game row to one state of its DownloadProgressButton.
 * Several events share a state: waiting, resumed and started all show the downloading state;
 * uninstalled, removed, canceled and purchased all show the plain download state; a download error
 * shows retry, and a failed install shows install-ready. Each call passes the button, possibly
 * null, and the file straight to DownloadButtonStateUpdater.
 */
package app.core.archive

import app.booking.list.DownloadButtonStateUpdater
import cn.syrania.file.room.AppFileParams
import cn.syrania.widget.DownloadProgressButton

/** Shows a download event on a game row's button (through DownloadButtonStateUpdater), one method per event of ArchiveGameActivity. */
class ArchiveActionHandler {
    /**
     * One updater serves every method, so each event has to carry the button and the file it
     * applies to.
     */
    private val updater = DownloadButtonStateUpdater()

    /** Install started. */
    fun showInstallStarted(button: DownloadProgressButton?, file: AppFileParams) = updater.showInstall(button, file)
    /** Waiting in the queue. */
    fun showWaiting(button: DownloadProgressButton?, file: AppFileParams) = updater.showDownloading(button, file)
    /** Paused. */
    fun showPaused(button: DownloadProgressButton?, file: AppFileParams) = updater.showResume(button, file)
    /** Installed (updated). */
    fun showUpdated(button: DownloadProgressButton?, file: AppFileParams) = updater.showOpen(button, file)
    /** Uninstalled. */
    fun showUninstalled(button: DownloadProgressButton?, file: AppFileParams) = updater.showDownload(button, file)
    /** Resumed. */
    fun showResumed(button: DownloadProgressButton?, file: AppFileParams) = updater.showDownloading(button, file)
    /** Progress in percent. */
    fun showProgress(button: DownloadProgressButton?, file: AppFileParams, percent: Int) = updater.showProgress(button, file, percent)
    /** Removed. */
    fun showRemoved(button: DownloadProgressButton?, file: AppFileParams) = updater.showDownload(button, file)
    /** Started. */
    fun showStarted(button: DownloadProgressButton?, file: AppFileParams) = updater.showDownloading(button, file)
    /** Canceled. */
    fun showCanceled(button: DownloadProgressButton?, file: AppFileParams) = updater.showDownload(button, file)
    /** Booking changed. */
    fun showBookChanged(button: DownloadProgressButton?, file: AppFileParams, booked: Boolean) = updater.showBooking(button, file, booked)
    /** Download error. */
    fun showDownloadError(button: DownloadProgressButton?, file: AppFileParams) = updater.showRetry(button, file)
    /** Install failed. */
    fun showInstallFailed(button: DownloadProgressButton?, file: AppFileParams) = updater.showInstallReady(button, file)
    /** Purchased. */
    fun showPurchased(button: DownloadProgressButton?, file: AppFileParams) = updater.showDownload(button, file)
}
