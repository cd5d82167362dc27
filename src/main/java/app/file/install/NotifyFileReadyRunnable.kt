package app.file.install

import app.storage.files.helper.ApkFileHelper
import cn.syrania.file.room.AppFileParams
import java.io.File

/** Hands a downloaded file that is ready to install to the system installer, on the main thread. */
class NotifyFileReadyRunnable(private val params: AppFileParams, private val file: File) : Runnable {
    override fun run() {
        ApkFileHelper.handleFile(params, file)
    }
}
