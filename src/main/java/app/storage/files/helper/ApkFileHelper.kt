package app.storage.files.helper

import android.content.Intent
import androidx.core.content.FileProvider
import app.archive2.unzip.UnzipStateChecker
import app.cos.download.store.AppFileDatabase
import app.file.install.AppFileManager
import app.file.install.UnzipFailedRunnable
import app.imagebrowser.AppConfig
import app.imagebrowser.ThreadUtils
import cn.syrania.base.CommonUtils
import cn.syrania.file.room.AppFileParams
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile

/** Hands downloaded app files to the system installer, unpacking .npk files first. */
object ApkFileHelper {

    private const val APK_MIME_TYPE = "application/vnd.android.package-archive"

    /**
     * Opens the system installer for the apk, through the app's FileProvider (AppConfig.authority).
     * A missing file, or no installer, is reported as onInstallFailed.
     */
    fun handleFile(appFileParams: AppFileParams, file: File) {
        ThreadUtils.runOnMainThread(Runnable {
            if (!file.isFile) {
                AppFileManager.onInstallFailed(appFileParams)
                return@Runnable
            }
            try {
                val context = CommonUtils.application
                val uri = FileProvider.getUriForFile(context, AppConfig.authority, file)
                val intent = Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, APK_MIME_TYPE)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(intent)
                AppFileManager.onInstallRequested(appFileParams)
            } catch (e: RuntimeException) {
                AppFileManager.onInstallFailed(appFileParams)
            }
        })
    }

    /**
     * Unpacks a downloaded .npk (a zip holding the apk) into the folder of the same name, then
     * installs the apk in it. Runs on the caller's thread; the listeners hear onUnzipRequested, then
     * onUnzipCompleted, or onInstallFailed (with UnzipFailedRunnable's toast) when the file is
     * missing, damaged or holds no apk.
     */
    fun handleInstall(appFileParams: AppFileParams) {
        if (!UnzipStateChecker.begin(appFileParams)) {
            return
        }
        AppFileManager.onUnzipRequested(appFileParams)
        try {
            val npk = AppFileDatabase.fileOf(appFileParams)
            val dir = File(npk.parentFile, appFileParams.saveName.split(".npk")[0])
            val apk = unzip(npk, dir)
            if (apk == null) {
                ThreadUtils.runOnMainThread(UnzipFailedRunnable(appFileParams))
                return
            }
            AppFileManager.onUnzipCompleted(appFileParams)
            handleFile(appFileParams, apk)
        } catch (e: Exception) {
            ThreadUtils.runOnMainThread(UnzipFailedRunnable(appFileParams))
        } finally {
            UnzipStateChecker.end(appFileParams)
        }
    }

    /** Extracts every entry under dir (entries that would land outside it are skipped); returns the first apk. */
    private fun unzip(zip: File, dir: File): File? {
        var apk: File? = null
        val base = dir.canonicalPath + File.separator
        ZipFile(zip).use { zipFile ->
            for (entry in zipFile.entries()) {
                val target = File(dir, entry.name)
                if (!target.canonicalPath.startsWith(base)) {
                    continue
                }
                if (entry.isDirectory) {
                    target.mkdirs()
                    continue
                }
                target.parentFile?.mkdirs()
                zipFile.getInputStream(entry).use { input ->
                    FileOutputStream(target).use { output -> input.copyTo(output) }
                }
                if (apk == null && target.name.endsWith(".apk")) {
                    apk = target
                }
            }
        }
        return apk
    }
}
