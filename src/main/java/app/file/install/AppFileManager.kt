/*
 * Keeps the download and install lifecycle of app packages, holding one in-memory AppFileParams
 * record per app and acting as an AppDownloadListener for download, unzip and install events.
 * obtainAppFileParams builds each record from the server's AppBaseInfo, the installed package
 * version, the stored record and the live download status. download then either checks storage and
 * queues the download, or passes an already-downloaded file to startDownloadOrInstall. Most event
 * overrides update and persist the record, then post a runnable to the main thread that tells the
 * registered listeners. Reset, install, file and delete tasks run one at a time on
 * executorService, while MD5 checks and package installs queue separately on executorInstall.
 */
package app.file.install

import android.app.Application
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Environment
import app.download.listener.AppDownloadListener
import app.imagebrowser.ThreadUtils
import app.imagebrowser.ToastUtils
import app.imagebrowser.TopActivityHolder
import app.archive2.unzip.UnzipStateChecker
import app.cos.download.store.AppFileDatabase
import app.cos.download.store.DownloadResponseException
import app.storage.files.helper.ApkFileHelper
import app.ui.dialog.CommonDialog
import cn.syrania.file.room.AppFileParams
import cn.syrania.service.response.AppBaseInfo
import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope

object AppFileManager : AppDownloadListener {

    // The listeners that the worker runnables of this package notify.
    internal val fileDownloadListenerList: MutableList<AppDownloadListener> = ArrayList()
    // 内存记录，包含了从文件数据库获取的部分信息和UI状态
    internal val appFileParamsList: MutableList<AppFileParams> = ArrayList()
    /**
     * Single worker thread, so ResetFileTask, FileTask, InstallTask and DeleteAppFileTask run one
     * at a time in the order they were submitted.
     */
    val executorService: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * A second single thread for MD5 checks and handleInstall, so a long install does not hold up
     * the tasks queued on executorService.
     */
    private val executorInstall = Executors.newSingleThreadExecutor()

    /**
     * Gives the application to both record stores that the other methods read and write.
     */
    fun init(application: Application) {
        AppFileDatabase.init(application)
        FileRecordStore.init(application)
    }

    /**
     * Posts a StatusBroadcastRunnable carrying the booked flag to the main thread.
     */
    override fun onDownloadUpdated(appFileParams: AppFileParams, booked: Boolean) {
        ThreadUtils.runOnMainThread(
            StatusBroadcastRunnable(
                appFileParams, booked
            )
        )
    }

    /**
     * Returns null when no activity is on top; otherwise the path is the app-specific external
     * Downloads directory plus saveName, the same path that startDownload and prepareInstallFiles
     * build.
     */
    private fun getDownloadFile(appFileParams: AppFileParams): File? {
        // 确定下载路径
        val downloadDir = TopActivityHolder.topActivity()?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return null
        return File(downloadDir, appFileParams.saveName)
    }

    // 检查存储空间后开始下载
    fun checkStorageAndDownload(appFileParams: AppFileParams, downloadCallback: ((Boolean) -> Unit)? = null) {
        // Storage can only be measured and the dialog shown through the top activity, so without
        // one the callback gets false.
        val activity = TopActivityHolder.topActivity()
        if (activity == null) {
            downloadCallback?.invoke(false)
            return
        }
        // 检查可用空间
        val availableSpace = StorageChecker.availableSpace(activity)

        // 至少预留1.2倍的空间
        if ((appFileParams.appSize * 1.2).toLong() > availableSpace) {
            // Needs more than 1.2 times the package size free: a 100 MB package (104857600 bytes)
            // needs 125829120 bytes, so with 120000000 bytes free this toast shows and the
            // callback gets false.
            ToastUtils.show("存储空间不足，请清理内存后再试")
            downloadCallback?.invoke(false)
            return
        }
        // NPK文件预留空间不足2.2倍时询问是否继续
        if (appFileParams.saveName.endsWith(".npk") && (appFileParams.appSize * 2.2).toLong() > availableSpace) {
            // An .npk that passes the 1.2x check but not the 2.2x check asks the user first. For
            // example, 100 MB needs 230686720 bytes, more than 200 MB free. "是" queues the
            // download and reports true; "否" only closes the dialog, and the callback is not
            // called at all.
            CommonDialog.Builder(activity).setTitle("提示") //设置标题
                .setMessage2("存储空间不足，可能会导致安装失败,是否继续下载？")
                .setLeftButtonText("是") { _, _ ->
                    AppFileDatabase.prepareDownload(appFileParams)
                    downloadCallback?.invoke(true)
                }
                .setRightButtonText("否") { _, _ ->
                }.show()
            // Returning here keeps the download from starting before the user answers.
            return
        }
        // Enough room for every case, so the download is queued straight away and the callback
        // gets true.
        AppFileDatabase.prepareDownload(appFileParams)
        downloadCallback?.invoke(true)
    }

    // 暂停下载；再次下载时从已下载的部分继续
    fun pause(appFileParams: AppFileParams) {
        AppFileDatabase.pause(appFileParams)
    }

    // 已下载的文件去安装，否则检查存储空间后下载
    fun download(appFileParams: AppFileParams) {
        // State 8 is set by onDownloadComplete; a state-8 record whose file has gone missing is
        // downloaded again instead.
        if (appFileParams.state == 8 && AppFileDatabase.fileOf(appFileParams).isFile) {
            startDownloadOrInstall(appFileParams)
        } else {
            checkStorageAndDownload(appFileParams)
        }
    }

    /**
     * An .npk goes to the install path; any other file goes to startDownload, which works on the
     * file already on disk rather than fetching it.
     */
    fun startDownloadOrInstall(appFileParams: AppFileParams) {
        if (appFileParams.saveName.endsWith(".npk")) {
            // 对于NPK类型，尝试直接安装
            installPackage(appFileParams)
        } else {
            // 对于其他类型，处理已下载的文件
            startDownload(appFileParams)
        }
    }

    /**
     * An md5 of "" or "NONE" (createAppFileParams stores "NONE" for a missing hash) skips the
     * check, and handleFile then runs on the caller's thread. Otherwise an Md5CheckRunnable is
     * queued on executorInstall. With no top activity, nothing happens.
     */
    private fun startDownload(appFileParams: AppFileParams) {
        // 检查是否需要MD5校验
        if ("" == appFileParams.md5 || "NONE" == appFileParams.md5) {
            // 不需要MD5校验，直接准备文件
            val downloadDir = TopActivityHolder.topActivity()?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: return
            val downloadFile = File(downloadDir, appFileParams.saveName)
            // 预处理文件
            ApkFileHelper.handleFile(appFileParams, downloadFile)
        } else {
            // 使用安装线程池异步校验MD5
            executorInstall.execute(Md5CheckRunnable(appFileParams))
        }
    }

    private fun installPackage(appFileParams: AppFileParams) {
        // No install job is queued while this package is still being unzipped.
        if (UnzipStateChecker.isUnzipping(appFileParams)) {
            return
        }
        executorInstall.execute(Runnable {
            ApkFileHelper.handleInstall(appFileParams)
        })
    }

    /**
     * Returns true only for a non-.npk file whose two URLs differ and whose autoInstall is 1.
     * createAppFileParams sets autoInstall to 0, so a new record is false.
     */
    private fun canAutoInstall(appFileParams: AppFileParams): Boolean {
        // .npk文件不自动安装
        if (appFileParams.saveName.endsWith(".npk")) {
            return false
        }
        // 判断是否同源
        if (appFileParams.stationUrl == appFileParams.outsideStationUrl) {
            return false // 同源不自动安装
        }
        // 检查是否支持自动安装
        return appFileParams.autoInstall == 1
    }

    /**
     * Posts the UI work for a ready file to the main thread.
     */
    private fun notifyFileReady(appFileParams: AppFileParams, file: File) {
        // 确保在主线程中执行UI相关操作
        ThreadUtils.runOnMainThread(
            NotifyFileReadyRunnable(appFileParams, file)
        )
    }

    /**
     * Deletes the old package file and, for an .npk, the directory named by the text before
     * ".npk": "1000_8_0_25.npk" clears "1000_8_0_25". With no top activity nothing is deleted, and
     * the result is true either way.
     */
    private fun prepareInstallFiles(appFileParams: AppFileParams): Boolean {
        // 清理原解压和apk文件
        val downloadDir = TopActivityHolder.topActivity()?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        downloadDir?.let {
            FileCleaner.deleteFile(File(it, appFileParams.saveName))
            if (appFileParams.saveName.endsWith(".npk")) {
                FileCleaner.deleteDir(File(it, appFileParams.saveName.split(".npk")[0]), true)
            }
        }
        return true
    }

    // 辅助方法: 解析大小字符串为字节数
    // 举例子：输入 "15.5MB"，输出 16252928
    private fun parseSizeToBytes(sizeStr: String?): Long {
        // A null or empty string counts as 0 bytes.
        if (sizeStr == null || sizeStr.isEmpty()) return 0L
        val sizeStrUpper = sizeStr.uppercase(Locale.getDefault())
        // Uses binary units, and the suffix is matched after uppercasing, so "2gb" gives
        // 2147483648. A string with any other suffix, such as "512B", or with a number that does
        // not parse gives 0.
        return when {
            sizeStrUpper.endsWith("GB") -> {
                val value = sizeStrUpper.substring(0, sizeStrUpper.length - 2).toDoubleOrNull()
                if (value != null) (value * 1024 * 1024 * 1024).toLong() else 0L
            }

            sizeStrUpper.endsWith("MB") -> {
                val value = sizeStrUpper.substring(0, sizeStrUpper.length - 2).toDoubleOrNull()
                if (value != null) (value * 1024 * 1024).toLong() else 0L
            }

            sizeStrUpper.endsWith("KB") -> {
                val value = sizeStrUpper.substring(0, sizeStrUpper.length - 2).toDoubleOrNull()
                if (value != null) (value * 1024).toLong() else 0L
            }

            else -> 0L
        }
    }

    // 辅助方法: 创建唯一的文件名
    // 举例子：id为"1000"，版本"8.0.25"，后缀"apk"，输出 "1000_8_0_25.apk"
    private fun buildFileName(appBaseInfo: AppBaseInfo): String {
        // The suffix is used as given, so an AppBaseInfo with suffix "npk" gives a saveName ending
        // in ".npk", which sends the record down the .npk branches in this class.
        val safeVersion = appBaseInfo.versionName.replace(".", "_")
        return "${appBaseInfo.id}_${safeVersion}.${appBaseInfo.suffix}"
    }

    /**
     * Answers from memory when any record is downloading. Otherwise the same callback is handed to
     * FileRecordStore.loadAll, so the stored records decide the answer.
     */
    fun checkHasDownload(coroutineScope: CoroutineScope, callback: (Boolean) -> Unit) {
        val iterator = appFileParamsList.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (isDownloading(next)) {
                callback(true) // 存在正在下载或需要关注的文件
                return
            }
        }
        // 如果内存中没有正在下载的，则从数据库查找
        FileRecordStore.loadAll(coroutineScope, callback)
    }

    // 下载状态为6或7时返回true
    fun isDownloading(appFileParams: AppFileParams): Boolean {
        // Asks AppFileDatabase for the live status instead of trusting the record's cached state.
        val downloadStatus = AppFileDatabase.getStatus(appFileParams)
        return 6 == downloadStatus.code || 7 == downloadStatus.code
    }

    /**
     * Synchronized on the object, so two callers for the same app cannot both append a record. A
     * record that matches on id and package and has the current download URL is reused. If the URL
     * differs, the first such match is dropped and a new record is built.
     */
    @Synchronized
    fun obtainAppFileParams(appBaseInfo: AppBaseInfo): AppFileParams {
        var finalAppFileParams: AppFileParams? = null
        val iterator = appFileParamsList.iterator()
        while (iterator.hasNext()) {
            val appFileParams = iterator.next()
            if (appFileParams.appId == appBaseInfo.id && appFileParams.packageName == appBaseInfo.packageName) {
                // Check if stationUrl is up-to-date. If not, it means it's an old record from a different source/version.
                if (appFileParams.stationUrl == getDownloadUrl(appBaseInfo)) {
                    finalAppFileParams = appFileParams
                    break
                } else {
                    // Stale record, remove it so a new one can be created.
                    iterator.remove()
                    break // Exit loop to create a new one.
                }
            }
        }

        if (finalAppFileParams != null) {
            return finalAppFileParams
        }

        val installedInfo: PackageInfo? = InstalledPackageProvider.findInstalledPackage(null, appBaseInfo)
        // The installed version is -1 when the package is not installed; from API 28 the long
        // version code is used.
        val lInstalledVersionCode = if (installedInfo == null) {
            -1L
        } else if (Build.VERSION.SDK_INT >= 28) {
            installedInfo.longVersionCode
        } else {
            installedInfo.versionCode.toLong()
        }
        var hasOldVersion = false

        // When installed, a server versionCode that is not newer gives a state 2 record with
        // installFlag 1, and the stored record is never read. With 120 installed, a server version
        // of 120 gives state 2, while 121 marks an upgrade.
        if (lInstalledVersionCode > 0) {
            // 若需要判断是否需要升级
            val apkFileParams = createAppFileParams(appBaseInfo)
            if (appBaseInfo.versionCode <= lInstalledVersionCode) {
                apkFileParams.state = 2
                apkFileParams.progress = 0
                apkFileParams.installFlag = 1
                appFileParamsList.add(apkFileParams) // Add to in-memory list
                return apkFileParams
            } else {
                hasOldVersion = true
            }
        }

        // Try to find in DB
        var appFileParams = FileRecordStore.findByBaseInfo(appBaseInfo)

        // A stored record in state 11 is brought back as 8.
        if (appFileParams == null) {
            appFileParams = createAppFileParams(appBaseInfo)
        } else if (appFileParams.state == 11) {
            appFileParams.state = 8
        }

        // An upgrade forces state 17. The status step below keeps it only when the status code is
        // 5.
        if (hasOldVersion) {
            appFileParams.state = 17
        }

        // When the stored record has a different appId, a new one replaces it, which also drops
        // the 17 for state 5.
        if (appFileParams.appId != appBaseInfo.id) {
            // If appId from DB is different, it's a new entry or needs update
            appFileParams = createAppFileParams(appBaseInfo)
        }

        // 获取下载状态
        val downloadStatus = AppFileDatabase.getStatus(appFileParams)

        // 更新状态
        if (downloadStatus.code != 5) {
            // Status code 5 keeps the record's own state (such as 8 or 17); any other code
            // overwrites it. Progress always comes from the status.
            appFileParams.state = downloadStatus.code
        }
        appFileParams.progress = downloadStatus.progress
        appFileParams.installFlag = 0

        // Appended to the list that findByAppId, onInstalled and the other lookups search.
        appFileParamsList.add(appFileParams) // Add to in-memory list
        return appFileParams
    }

    /**
     * New records start in state 5 with no progress. The named stationUrl holds the URL chosen by
     * getDownloadUrl, and the size string is turned into bytes by parseSizeToBytes.
     */
    fun createAppFileParams(appBaseInfo: AppBaseInfo): AppFileParams {
        return AppFileParams(
            appBaseInfo.id,
            appBaseInfo.stationUrl,
            appBaseInfo.outsideStationUrl,
            parseSizeToBytes(appBaseInfo.appSize),
            appBaseInfo.md5 ?: "NONE",
            appBaseInfo.packageName ?: "",
            buildFileName(appBaseInfo),
            stationUrl = getDownloadUrl(appBaseInfo),
            state = 5,
            progress = 0,
            installFlag = 0,
            autoInstall = 0
        )
    }

    // 先用站内地址，404时handleDownloadError再换站外地址
    fun getDownloadUrl(appBaseInfo: AppBaseInfo): String {
        // When both URLs are missing the result is "", and obtainAppFileParams then matches
        // records against "".
        if (!appBaseInfo.stationUrl.isNullOrEmpty()) {
            return appBaseInfo.stationUrl!!
        }
        if (!appBaseInfo.outsideStationUrl.isNullOrEmpty()) {
            return appBaseInfo.outsideStationUrl!!
        }
        return ""
    }

    /**
     * Searches memory only and returns the first record with this appId.
     */
    fun findByAppId(appId: String): AppFileParams? {
        for (appFileParams in appFileParamsList) {
            if (appFileParams.appId == appId) {
                return appFileParams
            }
        }
        return null
    }

    /**
     * Falls back to FileRecordStore when no record in memory has this name.
     */
    fun findBySaveName(saveName: String): AppFileParams? {
        for (appFileParams in appFileParamsList) {
            if (appFileParams.saveName == saveName) {
                return appFileParams
            }
        }
        return FileRecordStore.findBySaveName(saveName)
    }

    fun addDownloadListener(appDownloadStatusListener: AppDownloadListener) {
        //避免重复添加监听器
        if (!fileDownloadListenerList.contains(appDownloadStatusListener)) {
            fileDownloadListenerList.add(appDownloadStatusListener)
        }
    }

    /**
     * Removes the first entry equal to the listener; an unknown listener is ignored.
     */
    fun removeDownloadListener(appDownloadStatusListener: AppDownloadListener) {
        val index = fileDownloadListenerList.indexOf(appDownloadStatusListener)
        if (index >= 0) {
            fileDownloadListenerList.removeAt(index)
        }
    }

    /**
     * The record is persisted as state 8 before the listeners hear of it, so a later download call
     * sees it as finished.
     */
    override fun onDownloadComplete(appFileParams: AppFileParams) {
        appFileParams.state = 8
        appFileParams.progress = 100
        FileRecordStore.save(appFileParams)
        ThreadUtils.runOnMainThread(
            OnDownloadCompleteRunnable(appFileParams)
        )
    }

    /**
     * Each progress step is persisted as state 6 before the main-thread notice.
     */
    override fun onDownloadProgress(appFileParams: AppFileParams, complete: Int) {
        appFileParams.state = 6
        appFileParams.progress = complete
        FileRecordStore.save(appFileParams)
        ThreadUtils.runOnMainThread(
            OnDownloadProgressRunnable(appFileParams, complete)
        )
    }

    // 应用被卸载：记录回到未下载
    override fun onDownloadStateChanged(appFileParams: AppFileParams) {
        // A record without a package name is not reset; the rest go to executorService.
        if (appFileParams.packageName.isEmpty()) {
            return
        }
        executorService.execute(ResetFileTask(appFileParams))
    }

    /**
     * Posts the state update for an unzip request to the main thread.
     */
    override fun onUnzipRequested(appFileParams: AppFileParams) {
        ThreadUtils.runOnMainThread(
            FileStatusElevenUpdater(appFileParams)
        )
    }

    override fun onInstallProgress(appFileParams: AppFileParams) {
        // Forwarded to each listener directly on the main thread.
        ThreadUtils.runOnMainThread(Runnable {
            fileDownloadListenerList.forEach { it.onInstallProgress(appFileParams) }
        })
    }

    /**
     * Posts the state update for an install request to the main thread.
     */
    override fun onInstallRequested(appFileParams: AppFileParams) {
        ThreadUtils.runOnMainThread(
            FileStatusTwelveUpdater(appFileParams)
        )
    }

    fun runFileTask(appFileParams: AppFileParams) {
        // Queued behind any reset, install or delete tasks already on executorService.
        executorService.execute(FileTask(appFileParams))
    }

    /**
     * Only the first in-memory record with this appId gets state 7, while saveState receives the
     * object that was passed in.
     */
    fun onInstalled(appFileParams: AppFileParams) {
        for (appFileParams2 in appFileParamsList) {
            if (appFileParams2.appId == appFileParams.appId) {
                appFileParams2.state = 7
                break
            }
        }
        AppFileDatabase.saveState(appFileParams)
    }

    /**
     * Marks the in-memory copy as state 4 and saves the passed record to FileRecordStore before
     * the download entry is deleted from AppFileDatabase.
     */
    fun onDownloadDeleted(appFileParams: AppFileParams) {
        for (appFileParams2 in appFileParamsList) {
            if (appFileParams2.appId == appFileParams.appId) {
                appFileParams2.state = 4
                break
            }
        }
        FileRecordStore.save(appFileParams)
        AppFileDatabase.delete(appFileParams)
    }

    /**
     * Posts the unzip-finished notice to the main thread.
     */
    override fun onUnzipCompleted(appFileParams: AppFileParams) {
        ThreadUtils.runOnMainThread(
            OnUnzipCompletedRunnable(appFileParams)
        )
    }

    // 应用安装完成（新装或覆盖安装）
    override fun onInstallFinished(appFileParams: AppFileParams) {
        // Follows the same rule as onDownloadStateChanged: records without a package name are
        // ignored.
        if (appFileParams.packageName.isEmpty()) {
            return
        }
        executorService.execute(InstallTask(appFileParams))
    }

    /**
     * Posts the cancel notice to the main thread.
     */
    override fun onDownloadCanceled(appFileParams: AppFileParams) {
        ThreadUtils.runOnMainThread(
            OnDownloadCanceledRunnable(appFileParams)
        )
    }

    override fun onDownloadError(appFileParams: AppFileParams) {
        ThreadUtils.runOnMainThread(
            OnDownloadErrorRunnable(appFileParams)
        )
    }

    // 404时若有另一下载地址则切换后重新下载，否则按下载出错处理
    fun handleDownloadError(appFileParams: AppFileParams, realCause: Exception?) {
        // On a 404, when a different, non-empty outside URL exists, it becomes stationUrl and the
        // download restarts without a callback. A second 404 then finds both URLs equal and
        // reports an error, so the switch happens only once.
        if (realCause is DownloadResponseException) {
            if (realCause.responseCode == 404
                && appFileParams.stationUrl != appFileParams.outsideStationUrl
                && appFileParams.outsideStationUrl.isNotEmpty()
            ) {
                appFileParams.stationUrl = appFileParams.outsideStationUrl
                checkStorageAndDownload(appFileParams)
                return
            }
            onDownloadError(appFileParams)
        } else {
            onDownloadError(appFileParams)
        }
    }

    /**
     * Forwarded to each listener on the main thread.
     */
    override fun onDownloadPaused(appFileParams: AppFileParams) {
        ThreadUtils.runOnMainThread(Runnable {
            fileDownloadListenerList.forEach { it.onDownloadPaused(appFileParams) }
        })
    }

    /**
     * Posts the install-failure notice to the main thread.
     */
    override fun onInstallFailed(appFileParams: AppFileParams) {
        ThreadUtils.runOnMainThread(OnInstallFailedRunnable(appFileParams))
    }

    /**
     * Posts the task update to the main thread.
     */
    override fun onTaskUpdated(appFileParams: AppFileParams) {
        ThreadUtils.runOnMainThread(
            TaskUpdatedRunnable(appFileParams)
        )
    }

    /**
     * Sets state 3 on the first matching in-memory record and records the error in
     * AppFileDatabase.
     */
    fun onInstallError(appFileParams: AppFileParams) {
        for (appFileParams2 in appFileParamsList) {
            if (appFileParams2.appId == appFileParams.appId) {
                appFileParams2.state = 3
                break
            }
        }
        AppFileDatabase.markError(appFileParams)
    }

    /**
     * Posts the queued notice to the main thread.
     */
    override fun onDownloadQueued(appFileParams: AppFileParams) {
        ThreadUtils.runOnMainThread(
            OnDownloadQueuedRunnable(appFileParams)
        )
    }

    override fun onDownloadStart(appFileParams: AppFileParams) {
        // Persisted as downloading before the old files are cleared.
        appFileParams.state = 6
        FileRecordStore.save(appFileParams)
        // Called on the downloader's thread before it writes, so the old files are gone first.
        prepareInstallFiles(appFileParams)
        ThreadUtils.runOnMainThread(
            OnDownloadStartRunnable(appFileParams)
        )
    }

    /**
     * Refuses while the package is being unzipped and says why through the callback. Otherwise the
     * first in-memory record with this appId leaves the list at once, and the file deletion and
     * the callback's result come from DeleteAppFileTask on executorService.
     */
    fun deleteAppFile(appFileParams: AppFileParams, deleteCallback: (Boolean, String) -> Unit) {
        if (UnzipStateChecker.isUnzipping(appFileParams)) {
            deleteCallback(false, "正在解压中，暂时无法删除！")
            return
        }
        for (apkFileParams in appFileParamsList) {
            if (apkFileParams.appId == appFileParams.appId) {
                appFileParamsList.remove(apkFileParams)
                break
            }
        }
        executorService.execute(DeleteAppFileTask(appFileParams, deleteCallback))
    }
}
