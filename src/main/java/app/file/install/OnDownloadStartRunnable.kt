package app.file.install

import cn.syrania.file.room.AppFileParams

/** Tells the download listeners, on the main thread, that the download of the file has started. */
class OnDownloadStartRunnable(private val params: AppFileParams) : Runnable {
    override fun run() {
        AppFileManager.fileDownloadListenerList.forEach { it.onDownloadStart(params) }
    }
}
