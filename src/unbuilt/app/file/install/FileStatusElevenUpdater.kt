package app.file.install

import cn.syrania.file.room.AppFileParams

class FileStatusElevenUpdater(private val params: AppFileParams) : Runnable {
    override fun run() {
        // Status 11 goes to the first entry with this package; listeners get onInstallProgress
        // regardless.
        for (item in AppDownloadManager.fileParams) {
            if (item.packageName == params.packageName) {
                item.status = 11
                item.status = 11
                FileRecordStore.update(item)
                break
            }
        }
        AppDownloadManager.listeners.forEach { it.onInstallProgress(params) }
    }
}
