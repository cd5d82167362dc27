package app.file.install

import cn.syrania.file.room.AppFileParams

class FileStatusTwelveUpdater(private val params: AppFileParams) : Runnable {
    override fun run() {
        // Status 12 (handed to the installer) goes to the first package match only; listeners receive the original params,
        // not that entry.
        for (item in AppFileManager.appFileParamsList) {
            if (item.packageName == params.packageName) {
                item.state = 12
                FileRecordStore.update(item)
                break
            }
        }
        AppFileManager.fileDownloadListenerList.forEach { it.onInstallRequested(params) }
    }
}
