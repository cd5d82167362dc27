package app.file.install

import cn.syrania.file.room.AppFileParams

class FileStatusElevenUpdater(private val params: AppFileParams) : Runnable {
    override fun run() {
        // Status 11 (unzipping) goes to the first entry with this package; listeners get
        // onUnzipRequested regardless.
        for (item in AppFileManager.appFileParamsList) {
            if (item.packageName == params.packageName) {
                item.state = 11
                FileRecordStore.update(item)
                break
            }
        }
        AppFileManager.fileDownloadListenerList.forEach { it.onUnzipRequested(params) }
    }
}
