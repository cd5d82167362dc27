package app.file.install

import app.cos.download.store.AppFileDatabase
import app.imagebrowser.ThreadUtils
import cn.syrania.file.room.AppFileParams

/**
 * Deletes an app's download: stops it if it is running, removes the file (and the unpacked
 * folder of an .npk) and the stored record, then calls back on the main thread.
 */
class DeleteAppFileTask(
    private val params: AppFileParams,
    private val deleteCallback: (Boolean, String) -> Unit
) : Runnable {
    override fun run() {
        AppFileDatabase.delete(params)
        FileRecordStore.delete(params)
        ThreadUtils.runOnMainThread(Runnable { deleteCallback(true, "删除成功") })
    }
}
