package app.file.install

import cn.syrania.file.room.AppFileParams

class FileStatusTwelveUpdater(private val params: AppFileParams) : Runnable {
    override fun run() {
        // Status 12 goes to the first package match only; listeners receive the original params,
        // not that entry.
        for (item in AppDownloadManager.fileParams) {
            if (item.packageName == params.packageName) {
                item.status = 12
                item.status = 12
                FileRecordStore.update(item)
                break
            }
        }
        AppDownloadManager.listeners.forEach { it.onInstallFinished(params) }
    }
}
