/*
 * Sets state 1 on the first list entry with the package and stores it; listeners then get
 * onInstallFinished with the passed params, even if nothing matched.
 */
package app.file.install

import cn.syrania.file.room.AppFileParams

class FileDownloadedUpdater(private val params: AppFileParams) : Runnable {
    override fun run() {
        for (item in AppFileManager.appFileParamsList) {
            if (item.packageName == params.packageName) {
                item.state = 1
                FileRecordStore.update(item)
                break
            }
        }
        AppFileManager.fileDownloadListenerList.forEach { it.onInstallFinished(params) }
    }
}
