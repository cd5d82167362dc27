package app.download.listener

/** Hears how a file download from COS goes (CosFileDownloader). */
interface CosDownloadListener {
    fun onProgress(progress: Int)
    fun onSuccess(path: String)
    fun onError(message: String)
}
