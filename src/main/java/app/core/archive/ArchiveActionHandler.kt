package app.core.archive

import app.booking.list.DownloadButtonStateUpdater
import cn.syrania.file.room.AppFileParams
import cn.syrania.widget.DownloadProgressButton

/** Shows a download event on a game row's button (through DownloadButtonStateUpdater), one method per event of ArchiveGameActivity. */
class ArchiveActionHandler {
    private val updater = DownloadButtonStateUpdater()

    /** Install started. */
    fun a(button: DownloadProgressButton?, file: AppFileParams) = updater.showInstall(button, file)
    /** Waiting in the queue. */
    fun b(button: DownloadProgressButton?, file: AppFileParams) = updater.showDownloading(button, file)
    /** Paused. */
    fun c(button: DownloadProgressButton?, file: AppFileParams) = updater.showResume(button, file)
    /** Installed (updated). */
    fun d(button: DownloadProgressButton?, file: AppFileParams) = updater.showOpen(button, file)
    /** Uninstalled. */
    fun e(button: DownloadProgressButton?, file: AppFileParams) = updater.showDownload(button, file)
    /** Resumed. */
    fun f(button: DownloadProgressButton?, file: AppFileParams) = updater.showDownloading(button, file)
    /** Progress in percent. */
    fun g(button: DownloadProgressButton?, file: AppFileParams, percent: Int) = updater.showProgress(button, file, percent)
    /** Removed. */
    fun h(button: DownloadProgressButton?, file: AppFileParams) = updater.showDownload(button, file)
    /** Started. */
    fun i(button: DownloadProgressButton?, file: AppFileParams) = updater.showDownloading(button, file)
    /** Canceled. */
    fun j(button: DownloadProgressButton?, file: AppFileParams) = updater.showDownload(button, file)
    /** Booking changed. */
    fun l(button: DownloadProgressButton?, file: AppFileParams, booked: Boolean) = updater.showBooking(button, file, booked)
    /** Download error. */
    fun n(button: DownloadProgressButton?, file: AppFileParams) = updater.showRetry(button, file)
    /** Install failed. */
    fun o(button: DownloadProgressButton?, file: AppFileParams) = updater.showInstallReady(button, file)
    /** Purchased. */
    fun p(button: DownloadProgressButton?, file: AppFileParams) = updater.showDownload(button, file)
}
