/*
 * Downloads one object from a COS bucket into an "archive" folder under the app's external files
 * directory, reporting progress, the saved path or an error to a listener. A single CosXmlService
 * is shared by all calls and built on first use. Each call launches a coroutine in the caller's
 * scope that prepares the folder, removes any earlier copy, then starts the transfer, whose
 * progress and state lambdas drive the listener.
 */
package app.cos.download

import android.content.Context
import app.download.listener.CosDownloadListener
import cn.syrania.archive.ArchiveLauncher
import com.tencent.cos.xml.CosXmlServiceConfig
import app.log.Logger
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.ktx.cosBucket
import com.tencent.cos.xml.ktx.cosObject
import com.tencent.cos.xml.transfer.TransferState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object CosFileDownloader {

    /**
     * Lazy, so ArchiveLauncher.instance must already hold its application when the first download
     * runs; the config comes from a builder with no options set.
     */
    private val cosXmlService: CosXmlService by lazy {
        CosXmlService(ArchiveLauncher.instance.application, CosXmlServiceConfig.Builder().builder())
    }

    fun download(
        context: Context,
        coroutineScope: CoroutineScope, cosKey: String, fileDownloadListener: CosDownloadListener
    ) {
        coroutineScope.launch {
            // getExternalFilesDir returns null when external storage is unavailable; the coroutine
            // then reports an error and stops before any transfer.
            val path = context.getExternalFilesDir(null) ?: run {
                fileDownloadListener.onError("路径错误")
                return@launch
            }
            val file = File(path, "archive")
            // mkdirs also creates missing parent folders; if it fails, nothing is downloaded.
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    fileDownloadListener.onError("文件夹创建失败!")
                    return@launch
                }
            }

            val archiveFile = File(file, cosKey)
            // An old copy with the same key is removed so the transfer writes a fresh file.
            if (archiveFile.exists()) {
                archiveFile.delete()
            }

            val cosObject = cosObject {
                bucket = cosBucket {
                    service = cosXmlService
                    name = "example-bucket-0000000000"
                }
                key = cosKey
            }

            try {
                cosObject.download(
                    context, file, cosKey, { complete, target ->
                        Logger.d(
                            "cosxmlktx",
                            "download onProgress: $complete / $target"
                        )
                        // Converts bytes to a whole percentage, e.g. 512 of 2048 gives 25.
                        fileDownloadListener.onProgress(((1.0f * complete / target) * 100).toInt())
                    }, { state ->
                        Logger.d("cosxmlktx", "download state is : $state")
                        Logger.d("cosxmlktx", "Path : ${file.absolutePath}${File.separator}$cosKey")
                        // IN_PROGRESS and the waiting states are ignored because progress is reported
                        // above. Any other state except COMPLETED reports an error.
                        if (TransferState.IN_PROGRESS == state || TransferState.WAITING == state ||
                            TransferState.RESUMED_WAITING == state
                        ) {
                        } else if (TransferState.COMPLETED == state) {
                            // Reports the same file/cosKey path that the download wrote to.
                            fileDownloadListener.onSuccess("${file.absolutePath}${File.separator}$cosKey")
                        } else {
                            fileDownloadListener.onError("下载失败！")
                        }
                    })
            } catch (e: Exception) {
                // An exception here is printed and reported to the listener.
                e.printStackTrace()
                fileDownloadListener.onError("下载失败！")
            }
        }
    }
}
