/*
 * Downloads a shared, owned or redeemed game archive and hands the file to the game's own import
 * activity. Each public entry point first checks login, then either imports at once or, on a
 * coroutine, fetches the archive detail before calling checkAndImportArchive. That method checks
 * that the game can receive an import and asks the user to confirm. The confirm button starts a
 * download whose callback drives a progress dialog on the main thread. When the file is saved,
 * importArchiveFromPath wraps it in a FileProvider URI and importArchiveViaUri starts the game's
 * activity with the archive metadata as extras.
 */
package app.archive

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import app.service.application.AppApi
import cn.syrania.archive.ArchiveLauncher
import android.content.DialogInterface
import app.cos.download.CosFileDownloader
import app.router.UserSession
import app.imagebrowser.AppConfig
import app.ui.dialog.CommonDialog
import app.ui.dialog.ProgressDialog
import cn.syrania.service.response.ArchiveDetailBean
import cn.syrania.service.response.GameArchiveBean
import cn.syrania.service.response.MineArchiveBean
import cn.syrania.service.response.UserRedemptionArchiveBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

object ArchiveManager {

    private fun dismissProgressDialog(progressDialog: ProgressDialog) {
        progressDialog.dismiss()
    }

    /**
     * Shows the dialog first if it is hidden, so the first call from startArchiveDownload
     * (progress 0) opens it. Later calls only update it; progress 40 gives the label "下载中40%".
     */
    private fun updateDownloadProgress(progressDialog: ProgressDialog, progress: Int) {
        if (progressDialog.isShowing) {
            progressDialog.setProgress(progress, "下载中$progress%")
        } else {
            progressDialog.show()
            progressDialog.setProgress(progress, "下载中$progress%")
        }
    }

    /**
     * Returns false after showing a login prompt, and every public entry point returns at once on
     * false. The prompt's right button opens the login page.
     */
    private fun requireLogin(context: Context): Boolean {
        if (!UserSession.accountService.isLoggedIn()) {
            CommonDialog.Builder(context)
                .setTitle("提示")
                .setMessage2("需要登录才能下载存档，是否去登录？")
                .setLeftButtonText("取消", LoginCancelListener)
                .setRightButtonText("去登录", LoginConfirmListener(context))
                .show()
            return false
        }
        return true
    }

    /**
     * Checks run in a fixed order: login, the user-archive shortcut, whether the game has the
     * import activity, then whether fileUrl and packageName are set. Only the last good case leads
     * to a download, through OverwriteConfirmListener.
     */
    private fun checkAndImportArchive(
        context: Context,
        coroutineScope: CoroutineScope,
        isUserArchive: Boolean,
        archiveId: String?,
        fileUrl: String?,
        appId: String?,
        packageName: String?,
        versionCode: String,
        versionName: String,
        phoneModel: String,
        archiveDate: String,
        archiveDescription: String,
        archiveTips: String
    ) {
        val accountUtils = UserSession
        // Unlike requireLogin, a logged-out user is sent straight to the login page with no
        // prompt.
        if (!accountUtils.accountService.isLoggedIn()) {
            accountUtils.accountService.openLoginPage(context)
            return
        }

        // Runs before the activity check, so a user archive with accountStatus 1 goes to
        // ArchiveLauncher and is never checked against the game package.
        if (isUserArchive && ArchiveLauncher.instance.accountStatus == 1) {
            ArchiveLauncher.launch(context)
            return
        }

        // hasArchiveActivity is false for a null or empty package as well as for a game without
        // the activity, so both cases get this prompt. Its confirm button opens the game's detail
        // page.
        if (!hasArchiveActivity(context, packageName)) {
            CommonDialog.Builder(context)
                .setTitle("提醒")
                .setMessage2("请去示例应用安装支持云存档的最新版本，并至少进入一次游戏")
                .setLeftButtonText("否", ImportCancelListener)
                .setRightButtonText("是", ImportConfirmListener(appId, context))
                .setCancelable2(false)
                .show()
        } else if (!fileUrl.isNullOrEmpty() && !packageName.isNullOrEmpty()) {
            CommonDialog.Builder(context)
                .setTitle("提醒")
                .setMessage2("游戏本地存档可能会被覆盖，是否继续?")
                .setLeftButtonText("否", OverwriteCancelListener)
                .setRightButtonText("是", OverwriteConfirmListener(context, coroutineScope, archiveId, fileUrl, packageName, versionCode, versionName, phoneModel, archiveDate, archiveDescription, archiveTips))
                .setCancelable2(false)
                .show()
        } else {
            // Reached only when the activity resolved, so packageName is non-empty and fileUrl
            // must be null or empty.
            CommonDialog.Builder(context)
                .setTitle("提醒")
                .setMessage2("存档信息配置错误，请联系管理员！")
                .setBottomTextButton("确定", null)
                .setCancelable2(false)
                .show()
        }
    }

    private fun importArchiveFromPath(
        context: Context,
        filePath: String,
        packageName: String,
        versionCode: String,
        versionName: String,
        phoneModel: String,
        archiveDate: String,
        archiveDescription: String,
        archiveTips: String
    ) {
        // A missing file, for example one removed after the download, gives a toast and no import.
        val file = File(filePath)
        if (!file.exists()) {
            Toast.makeText(context, "存档不存在", Toast.LENGTH_SHORT).show()
            return
        }
        // The URI comes from the provider registered under AppConfig.authority. getUriForFile
        // throws IllegalArgumentException if the file lies outside that provider's configured
        // paths.
        val fUri = FileProvider.getUriForFile(context, AppConfig.authority, file)
        importArchiveViaUri(context, fUri, packageName, versionCode, versionName, phoneModel, archiveDate, archiveDescription, archiveTips)
    }

    private fun importArchiveViaUri(
        context: Context,
        fileUri: Uri,
        packageName: String,
        versionCode: String,
        versionName: String,
        phoneModel: String,
        archiveDate: String,
        archiveDescription: String,
        archiveTips: String
    ) {
        // The component is built the same way as in hasArchiveActivity, and it is resolved again
        // because the game may have changed during the download.
        val iToAR = Intent()
        iToAR.setComponent(ComponentName(packageName, "com.bigbing.game.sdk.NcArchiveActivity"))
        // Read permission on the content URI is granted to the game package before launch, so the
        // game can open the archive file.
        context.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // NEW_TASK lets the activity start from a Context that may not be an Activity.
        iToAR.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val mPackageManager = context.packageManager
        val mResolveInfoList = mPackageManager.queryIntentActivities(iToAR, 0)
        if (mResolveInfoList.size > 0) {
            iToAR.putExtra("operation_type", "Import")
            iToAR.putExtra("filePathUri", fileUri)
            iToAR.putExtra("versionCode", versionCode)
            // A version name of "1.2" is sent as "V1.2"; an empty one stays empty.
            iToAR.putExtra("versionName", if (versionName.isEmpty()) "" else "V$versionName")
            iToAR.putExtra("phoneModel", phoneModel)
            iToAR.putExtra("archiveDate", archiveDate)
            iToAR.putExtra("archiveDescription", archiveDescription)
            iToAR.putExtra("archiveTips", archiveTips)
            // startActivity can still throw, for instance when the activity is not launchable from
            // outside its app. The user then sees the same prompt as when nothing resolves.
            try {
                context.startActivity(iToAR)
            } catch (e: Exception) {
                CommonDialog.Builder(context)
                    .setTitle("提醒")
                    .setMessage2("请去示例应用安装支持云存档的最新版本，并至少进入一次游戏")
                    .setBottomTextButton("确定", null)
                    .setCancelable2(false)
                    .show()
            }
        } else {
            CommonDialog.Builder(context)
                .setTitle("提醒")
                .setMessage2("请去示例应用安装支持云存档的最新版本，并至少进入一次游戏")
                .setBottomTextButton("确定", null)
                .setCancelable2(false)
                .show()
        }
    }

    // ===== Public API =====

    fun downloadArchiveDetail(context: Context, coroutineScope: CoroutineScope, archiveDetailBean: ArchiveDetailBean) {
        // Login is checked before the bean is read, so a logged-out user gets the prompt even when
        // the bean has no games.
        if (!requireLogin(context)) return
        // Only the first game in appList is used. A null or empty list ends the call with no
        // message.
        val mArchiveGameList = archiveDetailBean.appList ?: return
        if (mArchiveGameList.isEmpty()) return
        val mGameBean = mArchiveGameList[0]
        val zipUrl = archiveDetailBean.fileUrl
        val appId = mGameBean.appId
        val packageName = mGameBean.packageName ?: ""
        val appVersionCode = mGameBean.versionCode.toString()
        val clientVersion = mGameBean.versionName ?: ""
        val phoneModel = archiveDetailBean.phoneModel ?: ""
        val createDate = archiveDetailBean.createTime ?: ""
        val archiveDesc = archiveDetailBean.fileDesc ?: ""
        // archiveId is passed as null, so ArchiveDownloadCallback skips the download-count call
        // for this path.
        checkAndImportArchive(context, coroutineScope, false, null, zipUrl, appId, packageName, appVersionCode, clientVersion, phoneModel, createDate, archiveDesc, "")
    }

    fun downloadGameArchive(context: Context, coroutineScope: CoroutineScope, gameArchiveBean: GameArchiveBean) {
        if (!requireLogin(context)) return
        // The task lambda runs inside the caller's scope, so cancelling that scope stops the
        // detail fetch.
        coroutineScope.launch(block = GameArchiveDownloadTask(gameArchiveBean, context, coroutineScope))
    }

    fun downloadMineArchive(context: Context, coroutineScope: CoroutineScope, mineArchiveBean: MineArchiveBean) {
        if (!requireLogin(context)) return
        coroutineScope.launch(block = MineArchiveDownloadTask(mineArchiveBean, context, coroutineScope))
    }

    fun downloadRedemptionArchive(context: Context, coroutineScope: CoroutineScope, userRedemptionArchiveBean: UserRedemptionArchiveBean) {
        if (!requireLogin(context)) return
        coroutineScope.launch(block = RedemptionArchiveDownloadTask(userRedemptionArchiveBean, context, coroutineScope))
    }

    // ===== Download helpers =====

    private fun startArchiveDownload(
        context: Context,
        coroutineScope: CoroutineScope,
        archiveId: String?,
        fileUrl: String,
        packageName: String,
        versionCode: String,
        versionName: String,
        phoneModel: String,
        archiveDate: String,
        archiveDescription: String,
        archiveTips: String
    ) {
        // A new dialog is made for each download and handed to the callback, which is its only
        // dismisser. Showing it at 0% comes before the download starts.
        val mProgressDialog = ProgressDialog(context)
        updateDownloadProgress(mProgressDialog, 0)
        val callback = ArchiveDownloadCallback(coroutineScope, mProgressDialog, archiveId, context, packageName, versionCode, versionName, phoneModel, archiveDate, archiveDescription, archiveTips)
        // Every callback event is moved to Dispatchers.Main before it touches the dialog or shows
        // a Toast.
        CosFileDownloader.download(context, coroutineScope, fileUrl, callback)
    }

    // Checks whether the game ships the SDK activity that imports archives
    private fun hasArchiveActivity(context: Context, packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) return false
        val iToAR = Intent().apply {
            setComponent(ComponentName(packageName, "com.bigbing.game.sdk.NcArchiveActivity"))
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val pm = context.packageManager
        val resolveList = pm.queryIntentActivities(iToAR, 0)
        // queryIntentActivities is a platform call, so a null list is treated the same as an empty
        // one.
        return !resolveList.isNullOrEmpty()
    }

    // ===== Dialog buttons, download tasks and callback =====

    private object LoginCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
    }

    /**
     * Closes the prompt before opening the login page. The held Context is the one passed to
     * requireLogin.
     */
    private class LoginConfirmListener(private val context: Context) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            UserSession.accountService.openLoginPage(context)
        }
    }

    private object ImportCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
    }

    /** "是" on the install prompt: opens the game's page, where its newest version can be had. */
    private class ImportConfirmListener(private val appId: String?, private val context: Context) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            // With a null or empty appId, the button only closes the dialog.
            if (!appId.isNullOrEmpty()) UserSession.gameRouter().gotoGameDetail(context, appId)
        }
    }

    private object OverwriteCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
    }

    /** "是" on the overwrite prompt: downloads the archive file, then imports it. */
    private class OverwriteConfirmListener(
        private val context: Context, private val coroutineScope: CoroutineScope, private val archiveId: String?,
        private val fileUrl: String, private val packageName: String, private val versionCode: String,
        private val versionName: String, private val phoneModel: String, private val archiveDate: String,
        private val archiveDescription: String, private val archiveTips: String
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // The overwrite prompt is closed before the download starts, so only the progress
            // dialog is visible.
            dialog.dismiss()
            startArchiveDownload(context, coroutineScope, archiveId, fileUrl, packageName, versionCode, versionName, phoneModel, archiveDate, archiveDescription, archiveTips)
        }
    }

    /** Fetches the detail of a game's archive, then asks to import it. */
    private fun GameArchiveDownloadTask(
        bean: GameArchiveBean, context: Context, coroutineScope: CoroutineScope
    ): suspend CoroutineScope.() -> Unit = {
        importArchiveDetail(context, coroutineScope, bean.id)
    }

    /** Asks to import one of the user's own uploaded archives. */
    private fun MineArchiveDownloadTask(
        bean: MineArchiveBean, context: Context, coroutineScope: CoroutineScope
    ): suspend CoroutineScope.() -> Unit = {
        checkAndImportArchive(context, coroutineScope, true, bean.id, bean.fileUrl, bean.appId, bean.packageName,
            bean.versionCode.toString(), bean.versionName ?: "", bean.phoneModel ?: "", bean.uploadTime ?: "", bean.fileDesc ?: "", "")
    }

    /** Fetches the detail of a redeemed archive, then asks to import it. */
    private fun RedemptionArchiveDownloadTask(
        bean: UserRedemptionArchiveBean, context: Context, coroutineScope: CoroutineScope
    ): suspend CoroutineScope.() -> Unit = {
        importArchiveDetail(context, coroutineScope, bean.archiveId)
    }

    /**
     * Shared by the game and redemption tasks. An empty id returns with no message. A failed
     * response or null data shows the server message, or a "not found" text when there is none.
     */
    private suspend fun importArchiveDetail(context: Context, coroutineScope: CoroutineScope, archiveId: String?) {
        if (archiveId.isNullOrEmpty()) return
        val response = AppApi.getArchiveDetail(archiveId)
        val detail = response.data
        if (!response.isSuccessful || detail == null) {
            Toast.makeText(context, response.msg ?: "存档不存在", Toast.LENGTH_SHORT).show()
            return
        }
        // With no appList the package is null, so checkAndImportArchive shows the install prompt
        // instead of an error. A missing versionCode is sent as "0".
        val game = detail.appList?.firstOrNull()
        checkAndImportArchive(context, coroutineScope, false, archiveId, detail.fileUrl, game?.appId, game?.packageName,
            (game?.versionCode ?: 0L).toString(), game?.versionName ?: "", detail.phoneModel ?: "", detail.createTime ?: "",
            detail.fileDesc ?: "", "")
    }

    /** Follows a download on the main thread: progress in the dialog, then the import or the error. */
    private class ArchiveDownloadCallback(
        private val coroutineScope: CoroutineScope, private val progressDialog: ProgressDialog, private val archiveId: String?,
        private val context: Context, private val packageName: String, private val versionCode: String,
        private val versionName: String, private val phoneModel: String, private val archiveDate: String,
        private val archiveDescription: String, private val archiveTips: String
    ) : app.download.listener.CosDownloadListener {
        override fun onProgress(progress: Int) {
            // Each progress event launches its own main-thread coroutine, so the dialog updates in
            // the order the coroutines are dispatched.
            coroutineScope.launch(Dispatchers.Main) { updateDownloadProgress(progressDialog, progress) }
        }

        override fun onSuccess(path: String) {
            coroutineScope.launch(Dispatchers.Main) {
                dismissProgressDialog(progressDialog)
                // The count is reported only when an id is known, which is the case for the
                // task-based entry points.
                if (archiveId != null) AppApi.archiveDownloadCount(archiveId)
                // The dialog is dismissed first, and then the saved path is imported with the
                // metadata captured when the download began.
                importArchiveFromPath(context, path, packageName, versionCode, versionName, phoneModel, archiveDate, archiveDescription, archiveTips)
            }
        }

        override fun onError(message: String) {
            coroutineScope.launch(Dispatchers.Main) {
                // On failure the dialog is closed and the downloader's message is shown as is. No
                // import is tried.
                dismissProgressDialog(progressDialog)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
