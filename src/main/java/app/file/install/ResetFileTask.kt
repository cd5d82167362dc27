package app.file.install

import app.imagebrowser.ThreadUtils
import cn.syrania.file.room.AppFileParams

class ResetFileTask(private val params: AppFileParams) : Runnable {
    override fun run() {
        val fileSet = FileRecordStore.findByPackName(params.packageName)
        // The stored record comes first, else the first list entry with the same package. With
        // neither, the task ends without notifying anyone.
        val model = fileSet.firstOrNull() ?: run {
            // no stored record: fall back to the in-memory list
            AppFileManager.appFileParamsList.forEach {
                if (it.packageName == params.packageName) {
                    return@run it
                }
            }

            return
        }

        model.installFlag = 0
        FileRecordStore.update(model)

        // The list update and listener calls happen on the UI thread, after the record is saved.
        ThreadUtils.runOnUiThread {
            for (item in AppFileManager.appFileParamsList) {
                if (item.packageName == model.packageName && item.stationUrl == model.stationUrl) {
                    item.state = 5
                    item.progress = 0
                    break
                }
            }
            AppFileManager.fileDownloadListenerList.forEach {
                it.onDownloadStateChanged(model)
            }
        }
    }
}
