package app.file.install

import app.imagebrowser.ThreadUtils
import cn.syrania.file.room.AppFileParams

class ResetFileTask(private val params: AppFileParams) : Runnable {
    override fun run() {
        val fileSet = GdtAdLoader.database.findByUrl(params.url)
        // The stored record comes first, else the first list entry with the same URL. With
        // neither, the task ends without notifying anyone.
        val model = fileSet.firstOrNull() ?: run {
            // no stored record: fall back to the in-memory list
            AppDownloadManager.fileParams.forEach {
                if (it.url == params.url) {
                    return@run it
                }
            }

            return
        }

        model.installFlag = 0
        FileRecordStore.update(model)

        // The list update and listener calls happen on the UI thread, after the record is saved.
        ThreadUtils.runOnUiThread {
            for (item in AppDownloadManager.fileParams) {
                if (item.packageName == model.packageName && item.url == model.url) {
                    item.status = 5
                    item.progress = 0
                    break
                }
            }
            AppDownloadManager.listeners.forEach {
                it.onReset(model)
            }
        }
    }
}
