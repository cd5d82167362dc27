package app.file.install

import android.database.sqlite.SQLiteDatabaseLockedException
import app.cos.download.store.AppFileDatabase
import app.imagebrowser.ThreadUtils
import app.imagebrowser.ToastUtils
import app.service.application.AppApi
import cn.syrania.file.room.AppFileParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InstallTask(private val params: AppFileParams) : Runnable {
    override fun run() {
        val fileSet = FileRecordStore.findByPackName(params.packageName)
        // Without a stored record for this package nothing runs, not even listener notification.
        if (fileSet.isEmpty()) return
        val model = fileSet[0]

        // Stored records of this package already marked installed are removed; a locked database
        // leaves them, and the task continues.
        fileSet.forEach {
            if (it.installFlag == 1) {
                try {
                    FileRecordStore.delete(it)
                } catch (e: SQLiteDatabaseLockedException) {
                    // the record is left in place while the database is locked
                }
            }
        }

        // The version lookup runs in the background and is not awaited before the record is saved.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                AppApi.getAppVersionInfo(model.appId)
            } catch (e: Exception) {
                // the lookup is best effort; a failed request changes nothing here
            }
        }

        model.updateTime = System.currentTimeMillis()
        model.state = 5
        model.progress = 0
        model.installFlag = 1
        FileRecordStore.save(model)

        ThreadUtils.runOnUiThread {
            // Both package and URL must match here. The list entry gets state 2 while the saved
            // record holds 5.
            for (item in AppFileManager.appFileParamsList) {
                if (item.packageName == model.packageName && item.stationUrl == model.stationUrl) {
                    item.state = 2
                    break
                }
            }
            AppFileManager.fileDownloadListenerList.forEach { it.onInstallFinished(model) }
        }

        // With auto-delete on, the installed app's downloaded file is deleted, and the user told.
        if (DownloadSettings.autoDelete && FileCleaner.deleteFile(AppFileDatabase.fileOf(model))) {
            ThreadUtils.runOnUiThread { ToastUtils.show("文件已经删除！") }
        }
    }
}
