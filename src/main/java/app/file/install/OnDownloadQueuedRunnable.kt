package app.file.install

import cn.syrania.file.room.AppFileParams

/** Tells the download listeners, on the main thread, that the download of the file is waiting in the queue. */
class OnDownloadQueuedRunnable(private val params: AppFileParams) : Runnable {
    override fun run() {
        AppFileManager.fileDownloadListenerList.forEach { it.onDownloadQueued(params) }
    }
}
