/*
 * Shows a toast, sets state 13 on the first list entry with the package and stores it, then
 * notifies listeners.
 */
package app.file.install

import app.imagebrowser.ToastUtils
import cn.syrania.file.room.AppFileParams

class UnzipFailedRunnable(private val params: AppFileParams): Runnable{
    override fun run() {
        ToastUtils.show("解压失败，请检测存储空间是否足够！")
        for (item in AppFileManager.appFileParamsList) {
            if (item.packageName == params.packageName) {
                item.state = 13
                FileRecordStore.update(item)
                break
            }
        }
        // Listeners get the passed params even when no entry matched.
        AppFileManager.fileDownloadListenerList.forEach { it.onInstallFailed(params)}
    }
}
