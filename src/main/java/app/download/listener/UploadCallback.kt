package app.download.listener

/** Hears one upload: its progress in percent, its failure, or the object key and address it got. */
interface UploadCallback {
    fun onProgress(progress: Int)

    fun onFail()

    fun onSuccess(key: String, accessUrl: String)
}
