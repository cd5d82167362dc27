/*
 * Connects an ArchiveItemCallback to AppFileManager's download events. register wraps the callback
 * in an AppDownloadListener that translates each engine event into a callback method, then adds
 * that listener to AppFileManager. unregister removes the same listener again. The map from
 * callback to listener is the state both methods share.
 */
package app.core.download

import app.core.download.listener.ArchiveItemCallback
import app.download.listener.AppDownloadListener
import app.file.install.AppFileManager
import cn.syrania.file.room.AppFileParams

/** Hands the download engine's events (AppFileManager's listeners) to an ArchiveItemCallback. */
object EventHub {
    /**
     * Keeps the listener made for each callback, because removing a listener from AppFileManager
     * needs that exact object.
     */
    private val listeners = HashMap<ArchiveItemCallback, AppDownloadListener>()

    fun register(callback: ArchiveItemCallback) {
        // Registering the same callback twice adds no second listener, so the callback does not
        // receive every event twice.
        if (listeners.containsKey(callback)) return
        val listener = object : AppDownloadListener {
            override fun onDownloadUpdated(appFileParams: AppFileParams, booked: Boolean) = callback.onBookChanged(appFileParams, booked)
            override fun onDownloadQueued(appFileParams: AppFileParams) = callback.onDownloadWaiting(appFileParams)
            override fun onDownloadStart(appFileParams: AppFileParams) = callback.onDownloadStarted(appFileParams)
            override fun onDownloadProgress(appFileParams: AppFileParams, complete: Int) = callback.onDownloadProgress(appFileParams, complete)
            // A finished download is reported as the start of the install.
            override fun onDownloadComplete(appFileParams: AppFileParams) = callback.onInstallStarted(appFileParams)
            override fun onDownloadPaused(appFileParams: AppFileParams) = callback.onDownloadPaused(appFileParams)
            override fun onDownloadCanceled(appFileParams: AppFileParams) = callback.onDownloadCanceled(appFileParams)
            override fun onDownloadError(appFileParams: AppFileParams) = callback.onDownloadError(appFileParams)
            override fun onDownloadStateChanged(appFileParams: AppFileParams) = callback.onStatusChanged(appFileParams)
            // Unzip and install steps have no methods of their own, so they, like a state change,
            // become a general status change.
            override fun onUnzipRequested(appFileParams: AppFileParams) = callback.onStatusChanged(appFileParams)
            override fun onUnzipCompleted(appFileParams: AppFileParams) = callback.onStatusChanged(appFileParams)
            override fun onInstallRequested(appFileParams: AppFileParams) = callback.onStatusChanged(appFileParams)
            override fun onInstallProgress(appFileParams: AppFileParams) = callback.onStatusChanged(appFileParams)
            override fun onInstallFinished(appFileParams: AppFileParams) = callback.onUpdated(appFileParams)
            // A failed install arrives at the callback as onDownloadFailed.
            override fun onInstallFailed(appFileParams: AppFileParams) = callback.onDownloadFailed(appFileParams)
            override fun onTaskUpdated(appFileParams: AppFileParams) = callback.onItemChanged(appFileParams)
        }
        // The listener is stored before it is added, so an unregister that comes later can find
        // it.
        listeners[callback] = listener
        AppFileManager.addDownloadListener(listener)
    }

    fun unregister(callback: ArchiveItemCallback) {
        // Does nothing for a callback that was never registered.
        listeners.remove(callback)?.let { AppFileManager.removeDownloadListener(it) }
    }
}
