package app.file.install

import android.content.Context
import android.os.Environment
import java.io.File

/** Where downloaded app files are kept: the app's external files, Downloads (as AppFileDatabase writes them). */
class DownloadPathProvider private constructor() {

    companion object {
        val instance = DownloadPathProvider()
    }

    fun getDownloadPath(context: Context): File? {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
    }
}
