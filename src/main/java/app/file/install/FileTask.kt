package app.file.install

import cn.syrania.file.room.AppFileParams

/** Writes a record to the store off the main thread (AppFileManager.runFileTask). */
class FileTask(private val params: AppFileParams) : Runnable {
    override fun run() {
        FileRecordStore.save(params)
    }
}
