package app.file.install

import app.cos.download.store.AppFileDatabase
import app.storage.files.helper.ApkFileHelper
import cn.syrania.file.room.AppFileParams
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * Checks a downloaded file against the MD5 the server gave. A good file goes on to the
 * installer; a missing or damaged one is deleted, the record goes back to "not downloaded" (5)
 * and the listeners hear onDownloadError.
 */
class Md5CheckRunnable(private val params: AppFileParams) : Runnable {
    override fun run() {
        val file = AppFileDatabase.fileOf(params)
        if (file.isFile && md5Of(file).equals(params.md5, ignoreCase = true)) {
            ApkFileHelper.handleFile(params, file)
            return
        }
        file.delete()
        params.state = 5
        params.progress = 0
        FileRecordStore.save(params)
        AppFileManager.onDownloadError(params)
    }

    private fun md5Of(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            var count = input.read(buffer)
            while (count != -1) {
                digest.update(buffer, 0, count)
                count = input.read(buffer)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
