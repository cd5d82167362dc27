/*
 * Shows an app's update notes in a non-cancelable dialog and turns its single button into both the
 * download trigger and the progress display. Clicking the button registers the dialog with
 * AppFileManager as a download listener and starts a download. The progress, completion and error
 * callbacks then update that same button, while the other listener callbacks do nothing. Callbacks
 * for other apps' downloads are ignored by comparing appId with appInfo.id. The listener stays
 * registered from the first click until dismiss removes it.
 */
package app.update

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.booking.list.DownloadButtonStateUpdater
import app.file.install.AppFileManager
import app.download.listener.AppDownloadListener
import app.widget.efficientSetVisibility
import cn.syrania.file.room.AppFileParams
import cn.syrania.niucooapp.R
import cn.syrania.service.response.AppInfo
import cn.syrania.widget.DownloadProgressButton

/**
 * 应用更新弹窗，显示更新内容和下载进度
 */
class UpdateDialog(context: Context, private val appInfo: AppInfo) : AppCompatDialog(context, com.ralrafen.R.style.DialogStyle), AppDownloadListener {

    /**
     * The back button and outside taps cannot close the dialog, so the only way for the user to
     * close it here is the close cross, which is hidden for forced updates.
     */
    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onUnzipCompleted(downloadedFile: AppFileParams) {}

    override fun onUnzipRequested(downloadedFile: AppFileParams) {}

    override fun onDownloadCanceled(downloadedFile: AppFileParams) {}

    override fun onDownloadStart(downloadedFile: AppFileParams) {}

    override fun onDownloadPaused(downloadedFile: AppFileParams) {}

    override fun onInstallProgress(downloadedFile: AppFileParams) {}

    override fun onDownloadProgress(downloadedFile: AppFileParams, progress: Int) {
        if (downloadedFile.appId != appInfo.id) {
            return
        }
        findViewById<DownloadProgressButton>(R.id.update_immediately)?.also {
            it.setState(1)
            it.setProgressText("", progress)
        }
    }

    override fun onInstallFinished(downloadedFile: AppFileParams) {}

    override fun onInstallRequested(downloadedFile: AppFileParams) {}

    override fun onDownloadComplete(downloadedFile: AppFileParams) {
        if (downloadedFile.appId != appInfo.id) {
            return
        }
        findViewById<DownloadProgressButton>(R.id.update_immediately)?.also {
            it.setState(0)
            it.setCurrentText("安装")
        }
    }

    override fun onDownloadUpdated(downloadedFile: AppFileParams, isBooked: Boolean) {}

    override fun onDownloadError(downloadedFile: AppFileParams) {
        if (downloadedFile.appId != appInfo.id) {
            return
        }
        // The lists' failure wording: a "下载失败" toast, and the button offers 重新下载.
        DownloadButtonStateUpdater().showRetry(findViewById(R.id.update_immediately), downloadedFile)
    }

    override fun onDownloadStateChanged(downloadedFile: AppFileParams) {}

    override fun onInstallFailed(downloadedFile: AppFileParams) {}

    override fun onTaskUpdated(downloadedFile: AppFileParams) {}

    override fun onDownloadQueued(downloadedFile: AppFileParams) {}

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setContentView(R.layout.dialog_update)
        // Only the value 1 counts as a forced update: the cross is hidden, and with the
        // non-cancelable setup the user cannot close the dialog. Any other value wires the cross
        // to dismiss.
        if (appInfo.isForceUpdate == 1) {
            findViewById<ImageView>(R.id.close_cross)?.also { it.efficientSetVisibility(View.GONE) }
        } else {
            findViewById<ImageView>(R.id.close_cross)?.also { it.setOnClickListener { dismiss() } }
        }
        findViewById<TextView>(R.id.update_content)?.also { it.text = appInfo.lastUpdateContent }
        findViewById<DownloadProgressButton>(R.id.update_immediately)?.also {
            it.setOnClickListener { startDownload(appInfo) }
            it.setState(0)
            it.setCurrentText("立即更新")
        }
    }

    private fun startDownload(appInfo: AppInfo) {
        // The dialog is registered before the download starts so that it receives the download's
        // callbacks.
        AppFileManager.addDownloadListener(this)
        val params = AppFileManager.obtainAppFileParams(appInfo)
        AppFileManager.download(params)
    }

    override fun dismiss() {
        // Unregistering here stops AppFileManager from holding on to a closed dialog and calling
        // it after dismissal.
        AppFileManager.removeDownloadListener(this)
        super.dismiss()
    }
}
