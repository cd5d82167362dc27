package app.file.install

import android.content.Context
import android.os.Environment

object StorageChecker {

    /** Bytes free on the volume that downloads are written to. */
    fun availableSpace(context: Context): Long {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
        return dir.usableSpace
    }
}
