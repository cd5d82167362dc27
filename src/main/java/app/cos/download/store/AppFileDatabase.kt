package app.cos.download.store

import android.app.Application
import android.os.Environment
import app.file.install.AppFileManager
import app.file.install.FileCleaner
import app.file.install.FileRecordStore
import cn.syrania.file.room.AppFileParams
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The downloader. It fetches app files over HTTP from their stationUrl into the app's download
 * directory (external files, Downloads), one at a time in queue order, and reports each step to
 * AppFileManager (onDownloadQueued, onDownloadStart, onDownloadProgress, onDownloadComplete,
 * onDownloadCanceled, handleDownloadError). A file is written as <saveName>.tmp and renamed when
 * complete; an unfinished .tmp is continued with a Range request next time (after a pause, an
 * error or a restart of the app).
 */
object AppFileDatabase {

    /** code: the state the downloader knows (5 when it knows nothing); progress in percent. */
    class DownloadStatus(val code: Int, val progress: Int)

    private class Task(val params: AppFileParams) {
        @Volatile
        var running = false

        @Volatile
        var canceled = false

        @Volatile
        var paused = false
    }

    private lateinit var downloadDir: File
    private val client = OkHttpClient()
    private val executor = Executors.newSingleThreadExecutor()

    // Queued and running downloads by app id.
    private val tasks = ConcurrentHashMap<String, Task>()

    fun init(application: Application) {
        downloadDir = application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?: File(application.filesDir, Environment.DIRECTORY_DOWNLOADS)
        downloadDir.mkdirs()
    }

    /** Where the app's file is (or will be) once downloaded. */
    fun fileOf(appFileParams: AppFileParams): File {
        return File(downloadDir, appFileParams.saveName)
    }

    /** Queues the download; a download of the same app that is queued or running is kept. */
    fun prepareDownload(appFileParams: AppFileParams) {
        val task = Task(appFileParams)
        if (tasks.putIfAbsent(appFileParams.appId, task) != null) {
            return
        }
        appFileParams.state = 9
        AppFileManager.onDownloadQueued(appFileParams)
        executor.execute { download(task) }
    }

    fun getStatus(appFileParams: AppFileParams): DownloadStatus {
        val task = tasks[appFileParams.appId]
        if (task != null) {
            return DownloadStatus(if (task.running) 6 else 9, appFileParams.progress)
        }
        // A download that was cut off (the app was closed) is paused.
        if (appFileParams.state == 6 || appFileParams.state == 9) {
            return DownloadStatus(7, appFileParams.progress)
        }
        return DownloadStatus(5, appFileParams.progress)
    }

    fun saveState(appFileParams: AppFileParams) {
        FileRecordStore.save(appFileParams)
    }

    fun markError(appFileParams: AppFileParams) {
        appFileParams.state = 3
        FileRecordStore.save(appFileParams)
    }

    /** Stops the app's download and keeps what has arrived; downloading it again continues it. */
    fun pause(appFileParams: AppFileParams) {
        val task = tasks.remove(appFileParams.appId) ?: return
        task.paused = true
        if (!task.running) {
            // Still queued: it never starts, so it is reported here.
            onPaused(appFileParams)
        }
    }

    /** Stops the app's download if it is queued or running and deletes its files. */
    fun delete(appFileParams: AppFileParams) {
        tasks.remove(appFileParams.appId)?.canceled = true
        val file = fileOf(appFileParams)
        FileCleaner.deleteFile(file)
        FileCleaner.deleteFile(File(file.path + ".tmp"))
        if (appFileParams.saveName.endsWith(".npk")) {
            FileCleaner.deleteDir(File(downloadDir, appFileParams.saveName.split(".npk")[0]), true)
        }
    }

    private fun download(task: Task) {
        val params = task.params
        if (task.canceled || task.paused) {
            return
        }
        task.running = true
        AppFileManager.onDownloadStart(params)
        val file = fileOf(params)
        val tmp = File(file.path + ".tmp")
        try {
            fetch(task, tmp)
            if (task.canceled) {
                // The record belongs to whoever cancelled; only the listeners are told.
                tmp.delete()
                params.state = 5
                params.progress = 0
                AppFileManager.onDownloadCanceled(params)
                return
            }
            if (task.paused) {
                onPaused(params)
                return
            }
            if (!tmp.renameTo(file)) {
                throw java.io.IOException("cannot rename $tmp")
            }
            tasks.remove(params.appId)
            AppFileManager.onDownloadComplete(params)
        } catch (e: Exception) {
            tasks.remove(params.appId)
            params.state = 3
            FileRecordStore.save(params)
            AppFileManager.handleDownloadError(params, e)
        }
    }

    private fun onPaused(appFileParams: AppFileParams) {
        appFileParams.state = 7
        FileRecordStore.save(appFileParams)
        AppFileManager.onDownloadPaused(appFileParams)
    }

    private fun fetch(task: Task, tmp: File) {
        val params = task.params
        val offset = if (tmp.isFile) tmp.length() else 0L
        val request = Request.Builder().url(params.stationUrl).apply {
            if (offset > 0) header("Range", "bytes=$offset-")
        }.build()
        client.newCall(request).execute().use { response ->
            val resumed = response.code == 206
            if (response.code != 200 && !resumed) {
                throw DownloadResponseException(response.code)
            }
            val body = response.body ?: throw DownloadResponseException(response.code)
            val start = if (resumed) offset else 0L
            val length = body.contentLength()
            val total = if (length > 0) start + length else params.appSize
            var done = start
            var lastPercent = -1
            FileOutputStream(tmp, resumed).use { output ->
                body.byteStream().use { input ->
                    val buffer = ByteArray(8192)
                    var count = input.read(buffer)
                    while (count != -1 && !task.canceled && !task.paused) {
                        output.write(buffer, 0, count)
                        done += count
                        if (total > 0) {
                            val percent = (done * 100 / total).toInt().coerceIn(0, 100)
                            if (percent != lastPercent) {
                                lastPercent = percent
                                AppFileManager.onDownloadProgress(params, percent)
                            }
                        }
                        count = input.read(buffer)
                    }
                }
            }
        }
    }
}
