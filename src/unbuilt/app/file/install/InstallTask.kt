package app.file.install

import android.database.sqlite.SQLiteDatabaseLockedException
import app.imagebrowser.ThreadUtils
import app.imagebrowser.ToastUtils
import app.service.application.AppApi
import cn.syrania.file.room.AppFileParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InstallTask(private val params: AppFileParams) : Runnable {
    override fun run() {
        val fileSet = GdtAdLoader.database.findByUrl(params.url)
        // Without a stored record for this URL nothing runs, not even listener notification.
        if (fileSet.isEmpty()) return
        val model = fileSet[0]

        // Stored records of type 1 under this URL are removed; a locked database leaves them, and
        // the task continues.
        fileSet.forEach {
            if (it.recordType == 1) {
                try {
                    GdtAdLoader.database.delete(it)
                } catch (e: SQLiteDatabaseLockedException) {
                    // the record is left in place while the database is locked
                }
            }
        }

        // The version lookup runs in the background and is not awaited before the record is saved.
        GlobalScope.launch(Dispatchers.IO) {
            AppApi.getAppVersionInfo(model.packageName)
        }

        model.updateTime = System.currentTimeMillis()
        model.status = 5
        model.progress = 0
        model.installFlag = 1
        FileRecordStore.save(model)

        ThreadUtils.runOnUiThread {
            // Both package and URL must match here. The list entry gets status 2 while the saved
            // record holds 5.
            for (item in AppDownloadManager.fileParams) {
                if (item.packageName == model.packageName && item.url == model.url) {
                    item.status = 2
                    break
                }
            }
            AppDownloadManager.listeners.forEach { it.onStatusChanged(model) }
        }

        if (NiuAdLoader.isEnabled && AppDownloadManager.shouldNotify(model)) {
            ThreadUtils.runOnUiThread { ToastUtils.show("文件已经删除！") }
        }
    }
}
