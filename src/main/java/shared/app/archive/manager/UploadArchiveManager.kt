/*
 * Runs a save upload in three steps: it asks the game to export its save, zips what was exported,
 * then uploads the zip and records it. uploadArchive starts the game's archive activity for a
 * result and keeps the title and details. The host activity must pass its onActivityResult here.
 * That method checks the export, zips it on a background thread, and calls FileUploadManager back
 * on the UI thread. Every failure, and the final server result, reaches the screen only through
 * the view model's uploadResult LiveData.
 */
package shared.app.archive.manager

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import app.archive.ArchiveConstants
import app.download.listener.UploadCallback
import app.upload.FileUploadManager
import cn.syrania.archive.service.MineArchiveBean
import cn.syrania.service.response.AppBaseInfo
import shared.app.archive.upload.UploadSelectViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Uploads a game's save: asks the game's NcArchiveActivity to export it, zips what it exported, puts the zip
 * to COS and records it on the server (UploadSelectViewModel.uploadArchive).
 */
class UploadArchiveManager(
    private val activity: Activity,
    private val viewModel: UploadSelectViewModel,
    private val appBaseInfo: AppBaseInfo
) {
    /**
     * The host matches this request code when it forwards results, and onActivityResult ignores
     * any other code.
     */
    companion object {
        const val REQUEST_CODE_EXPORT = 0x301
    }

    /**
     * These are read only in the upload's success callback, long after uploadArchive returned. A
     * second uploadArchive before the first finishes overwrites them for both.
     */
    private var archiveTitle = ""
    private var archiveDetails = ""

    /**
     * This only launches the export. The rest happens when the host calls onActivityResult.
     */
    fun uploadArchive(bean: MineArchiveBean, title: String, details: String) {
        archiveTitle = title
        archiveDetails = details
        // An explicit component is built from the game's package and the fixed archive activity
        // class, and the operation extra asks for an export rather than another operation.
        val intent = Intent().setClassName(appBaseInfo.packageName.orEmpty(), ArchiveConstants.ARCHIVE_ACTIVITY_CLASS_NAME)
            .putExtra(ArchiveConstants.OPERATION_TYPE_KEY, ArchiveConstants.EXPORT_OPERATION)
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_EXPORT)
        } catch (e: ActivityNotFoundException) {
            // A game without that activity throws ActivityNotFoundException, and this is reported
            // as a message that the game needs an update.
            viewModel.uploadFailed(ArchiveConstants.ARCHIVE_REQUIRES_UPDATE_MESSAGE)
        }
    }

    /**
     * The host must call this from its own onActivityResult. Results for other request codes
     * return here unchanged.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE_EXPORT) return
        val path = data?.getStringExtra(ArchiveConstants.EXPORT_FILE_PATH_KEY)
        // All three checks must pass: a RESULT_OK result, a non-empty path extra, and an existing
        // file at that path. Otherwise the game's own error extra is shown, or the default
        // export-failure text.
        if (resultCode != Activity.RESULT_OK || path.isNullOrEmpty() || !File(path).exists()) {
            viewModel.uploadFailed(data?.getStringExtra(ArchiveConstants.ERROR_MESSAGE_KEY) ?: "存档导出失败")
            return
        }
        // The millisecond timestamp gives each export a distinct name in cacheDir.
        val zip = File(activity.cacheDir, "archive_${System.currentTimeMillis()}.zip")
        // Zipping runs off the main thread. The view model is then reached through runOnUiThread.
        Thread {
            try {
                zip(File(path), zip)
            } catch (e: IOException) {
                activity.runOnUiThread { viewModel.uploadFailed("存档导出失败") }
                // On an IOException no upload is attempted.
                return@Thread
            }
            activity.runOnUiThread {
                FileUploadManager.uploadFile(zip.absolutePath, object : UploadCallback {
                    override fun onProgress(progress: Int) = Unit

                    override fun onFail() = viewModel.uploadFailed("存档上传失败")

                    // On success the storage key, not the access URL, is recorded together with
                    // the title and details kept above.
                    override fun onSuccess(key: String, accessUrl: String) =
                        viewModel.uploadArchive(appBaseInfo, key, archiveTitle, archiveDetails)
                })
            }
        }.start()
    }

    /** The exported file, or every file under the exported folder, into one zip. */
    private fun zip(source: File, target: File) {
        // use closes the stream even when a copy throws, and the IOException still reaches the
        // caller's catch.
        ZipOutputStream(FileOutputStream(target)).use { out ->
            source.walkTopDown().filter { it.isFile }.forEach { file ->
                out.putNextEntry(ZipEntry(if (source.isFile) file.name else file.relativeTo(source).path))
                file.inputStream().use { it.copyTo(out) }
                // Each entry is closed before the next putNextEntry.
                out.closeEntry()
            }
        }
    }
}
