package app.update

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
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
     * Back and outside taps cannot close the dialog; the close cross is the only dismiss path, and
     * forced updates hide it.
     */
    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onDownloadVerified(downloadedFile: AppFileParams) {}

    override fun onDownloadAdded(downloadedFile: AppFileParams) {}

    override fun onDownloadCancelled(downloadedFile: AppFileParams) {}

    override fun onDownloadStarted(downloadedFile: AppFileParams) {}

    override fun onDownloadPaused(downloadedFile: AppFileParams) {}

    override fun onDownloadResumed(downloadedFile: AppFileParams) {}

    override fun onDownloadProgress(downloadedFile: AppFileParams, progress: Int) {
        // Events for every download arrive here, so anything not for this app is ignored.
        if (downloadedFile.id != appInfo.id) {
            return
        }
        findViewById<DownloadProgressButton>(R.id.update_immediately)?.also {
            // State 1 is used while progress is shown; state 0 is used for the clickable text
            // states.
            it.setState(1)
            it.setProgress("", progress)
        }
    }

    override fun onDownloadStopped(downloadedFile: AppFileParams) {}

    override fun onDownloadRemoved(downloadedFile: AppFileParams) {}

    override fun onDownloadInstallable(downloadedFile: AppFileParams) {
        if (downloadedFile.id != appInfo.id) {
            return
        }
        findViewById<DownloadProgressButton>(R.id.update_immediately)?.also {
            it.setState(0)
            it.setCurrentText("安装")
        }
    }

    override fun onDownloadBooked(downloadedFile: AppFileParams, isBooked: Boolean) {}

    override fun onDownloadFailed(downloadedFile: AppFileParams) {}

    override fun onDownloadPending(downloadedFile: AppFileParams) {}

    override fun onDownloadWaiting(downloadedFile: AppFileParams) {}

    override fun onDownloadRetry(downloadedFile: AppFileParams) {}

    override fun onDownloadQueued(downloadedFile: AppFileParams) {}

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setContentView(R.layout.dialog_update)
        // Only a value of 1 forces the update; any other value lets the user close the dialog.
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
        // Register before starting, so the first download events reach this dialog.
        AppFileManager.addListener(this)
        val params = AppFileManager.createParams(appInfo)
        AppFileManager.download(params)
    }

    override fun dismiss() {
        // Unregister here, pairing with startDownload, so events stop reaching a dismissed dialog.
        AppFileManager.removeListener(this)
        super.dismiss()
    }
}
