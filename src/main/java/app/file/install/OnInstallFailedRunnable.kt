package app.file.install

import cn.syrania.file.room.AppFileParams

/** Tells the download listeners, on the main thread, that the file could not be handed to the installer. */
class OnInstallFailedRunnable(private val params: AppFileParams) : Runnable {
    override fun run() {
        AppFileManager.fileDownloadListenerList.forEach { it.onInstallFailed(params) }
    }
}
