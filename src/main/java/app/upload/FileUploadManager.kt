/*
 * Uploads local files, a list of files or an in-memory Bitmap to a fixed COS bucket and reports
 * the resulting access URLs through caller-supplied callbacks. Each upload method builds its own
 * TransferManager over one shared CosXmlService, which is created lazily on first use from the
 * current user session's COS config. The single-file and Bitmap paths report one result per call.
 * The batch path collects URLs across tasks and fires its callback once, when the completion count
 * reaches the number of requested paths.
 */
package app.upload

import android.graphics.Bitmap
import app.download.listener.AccessUrlsCallback
import app.download.listener.UploadCallback
import app.file.install.cos.CosClientHolder
import app.imagebrowser.ThreadUtils
import app.log.Logger
import app.router.UserSession
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.cos.xml.transfer.TransferState
import com.tencent.cos.xml.transfer.TransferStateListener
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.UUID

object FileUploadManager {

    private const val tag = "FileUploadManager"
    /**
     * Every upload in this object targets this bucket; only the object key differs between calls.
     */
    private const val COS_BUCKET = "example-bucket-0000000000"
    // 惰性初始化 CosXmlService
    private val cosXmlServiceLazy: CosXmlService by lazy(CosXmlServiceFactory())

    /**
     * 批量上传文件接口
     * */
    fun uploadFiles(fileAbsolutePath: List<String>, fileUploadListener: AccessUrlsCallback) {
        // A new TransferConfig and TransferManager are built on each call, so no transfer state
        // carries over between calls; only the CosXmlService is shared.
        val transferConfig = TransferConfig.Builder().build()
        val transferManager = TransferManager(getCosXmlService(), transferConfig)
        // 记录已完成的任务数量和结果列表
        val taskCount = fileAbsolutePath.size
        // These counters are captured by every task's listeners and are changed only inside
        // ThreadUtils.runOnUiThread blocks.
        var completedCount = 0
        val results = mutableListOf<String>()
        // The key is a random UUID followed by the whole path, so uploading the same path twice
        // still gives two distinct objects.
        fileAbsolutePath.forEach {
            transferManager.upload(
                COS_BUCKET,
                UUID.randomUUID().toString()+it,
                it,
                null
            ).setCosXmlResultListener(object : CosXmlResultListener {
                override fun onFail(
                    request: CosXmlRequest,
                    clientException: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    // A failure counts toward completion but adds no URL: with three files and one
                    // failure, the callback receives two URLs after the third completion.
                    ThreadUtils.runOnUiThread {
                        completedCount++
                        if (completedCount >= taskCount) {
                            // 所有任务完成，执行批量结果监听
                            fileUploadListener.onAccessUrls(results)
                        }
                    }
                }

                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                    ThreadUtils.runOnUiThread {
                        completedCount++
                        // 收集任务结果
                        val uploadTaskResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                        // URLs are appended in completion order, not in the order of the input
                        // list.
                        results.add(uploadTaskResult.accessUrl)
                        if (completedCount >= taskCount) {
                            // 所有任务完成，执行批量结果监听
                            fileUploadListener.onAccessUrls(results)
                        }
                    }
                }

            })
        }
    }

    fun uploadFile(fileAbsolutePath: String, fileUploadListener: UploadCallback) {
        val transferConfig = TransferConfig.Builder().build()
        val transferManager = TransferManager(getCosXmlService(), transferConfig)
        // The key keeps only the extension from the last dot, for example "/sdcard/a/photo.png"
        // becomes "<uuid>.png".
        val key = UUID.randomUUID().toString() + fileAbsolutePath.substring(fileAbsolutePath.lastIndexOf("."))
        val cosxmlUploadTask: COSXMLUploadTask = transferManager.upload(
            COS_BUCKET,
            key,
            fileAbsolutePath,
            null
        )
        cosxmlUploadTask.setCosXmlProgressListener(object : CosXmlProgressListener {
            override fun onProgress(complete: Long, target: Long) {
                // The fraction is scaled to a whole percent: complete 512 of target 2048 gives
                // 0.25 * 100 = 25.
                val loading = (complete * 1.0f / target * 100).toInt()
                Logger.d(tag, "transferUploadFile: complete = $complete target = $target")
                fileUploadListener.onProgress(loading)
            }

        })
        cosxmlUploadTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onFail(
                request: CosXmlRequest,
                clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                Logger.d(tag, "CosXmlResultListener onFail}")
                fileUploadListener.onFail()
            }

            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                val uploadTaskResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                Logger.d(
                    tag, "CosXmlResultListener onSuccess result = "
                            + result.httpCode + "|"
                            + result.httpMessage + "|"
                            + uploadTaskResult.accessUrl
                )
                // The generated key is returned along with the URL so the caller can refer to the
                // stored object by its key.
                fileUploadListener.onSuccess(key, uploadTaskResult.accessUrl)
            }

        })
        // The state listener only logs transitions and does not affect the callbacks.
        cosxmlUploadTask.setTransferStateListener(object : TransferStateListener {
            override fun onStateChanged(state: TransferState) {
                Logger.d(tag, "transferUploadFile: state = ${state.name}")
            }

        })
    }

    fun uploadBitmap(bitmap: Bitmap, fileUploadListener: UploadCallback) {
        val transferConfig = TransferConfig.Builder().build()
        val transferManager = TransferManager(getCosXmlService(), transferConfig)
        val key = UUID.randomUUID().toString() + ".jpg"
        val byteArrayOutputStream = ByteArrayOutputStream()
        // The Bitmap is encoded as JPEG at quality 100 into memory, and the whole encoded byte
        // array is held until it is wrapped as the upload stream.
        bitmap.compress(Bitmap.CompressFormat.JPEG,100,byteArrayOutputStream)
        val cosxmlUploadTask = transferManager.upload(
            COS_BUCKET,
            key,
            ByteArrayInputStream(byteArrayOutputStream.toByteArray())
        )
        // Progress for Bitmap uploads is only logged, and the caller's onProgress is not invoked
        // on this path.
        cosxmlUploadTask.setCosXmlProgressListener(object : CosXmlProgressListener {
            override fun onProgress(complete: Long, target: Long) {
                Logger.d(tag, "transferUploadFile: complete = $complete target = $target")
            }

        })
        cosxmlUploadTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onFail(
                request: CosXmlRequest,
                clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                fileUploadListener.onFail()
            }

            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                val uploadTaskResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                Logger.d(
                    tag, "CosXmlResultListener onSuccess result = "
                            + result.httpCode + "|"
                            + result.httpMessage + "|"
                            + uploadTaskResult.accessUrl
                )
                fileUploadListener.onSuccess(key, uploadTaskResult.accessUrl)
            }

        })
        cosxmlUploadTask.setTransferStateListener(object : TransferStateListener {
            override fun onStateChanged(state: TransferState) {
                Logger.d(tag, "transferUploadFile: state = ${state.name}")
            }

        })
    }

    /**
     * CosXmlService 单例访问方法
     */
    fun getCosXmlService(): CosXmlService {
        // The first access runs CosXmlServiceFactory. Kotlin's default lazy delegate is
        // synchronized, so concurrent first calls still produce a single instance.
        return cosXmlServiceLazy
    }

    /**
     * CosXmlService 创建工厂类
     */
    private class CosXmlServiceFactory : (() -> CosXmlService) {
        /**
         * This runs only once, when the service is first needed, so the COS config is read from
         * whichever user session is current at that moment and is cached from then on.
         */
        override fun invoke(): CosXmlService {
            val userSession = UserSession.currentUser()
            val cosConfig = userSession.getCosConfig()
            return CosClientHolder.CosXmlClientFactory.create(cosConfig)
        }
    }
}
