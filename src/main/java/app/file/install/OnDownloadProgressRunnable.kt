package app.file.install

import cn.syrania.file.room.AppFileParams

/** Tells the download listeners, on the main thread, how far the download is (percent). */
class OnDownloadProgressRunnable(private val params: AppFileParams, private val complete: Int) : Runnable {
    override fun run() {
        AppFileManager.fileDownloadListenerList.forEach { it.onDownloadProgress(params, complete) }
    }
}
