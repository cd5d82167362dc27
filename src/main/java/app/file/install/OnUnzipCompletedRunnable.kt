package app.file.install

import cn.syrania.file.room.AppFileParams

/** Tells the download listeners, on the main thread, that the .npk file is unpacked. */
class OnUnzipCompletedRunnable(private val params: AppFileParams) : Runnable {
    override fun run() {
        AppFileManager.fileDownloadListenerList.forEach { it.onUnzipCompleted(params) }
    }
}
