package app.file.install

import java.io.File

object FileCleaner {

    /** Deletes the file; true when it was there and is gone now. */
    fun deleteFile(file: File): Boolean {
        return file.isFile && file.delete()
    }

    /** Deletes everything under the directory, and the directory itself when deleteSelf is set. */
    fun deleteDir(dir: File, deleteSelf: Boolean) {
        if (!dir.isDirectory) {
            return
        }
        dir.listFiles()?.forEach {
            if (it.isDirectory) deleteDir(it, true) else it.delete()
        }
        if (deleteSelf) {
            dir.delete()
        }
    }
}
