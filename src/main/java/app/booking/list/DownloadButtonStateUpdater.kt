/*
 * Sets a nullable DownloadProgressButton's state code and label for one download or booking status
 * per method. The class keeps no fields, so each call stands alone and a null button makes every
 * method do nothing. Each method that draws sets the state code before the text. Only
 * showDownloading reads AppFileParams; showBooking and showProgress take their input from an extra
 * argument.
 */
package app.booking.list

import android.widget.Toast
import cn.syrania.file.room.AppFileParams
import cn.syrania.widget.DownloadProgressButton

/**
 * 处理下载按钮根据不同的下载状态、业务状态如何自我显示，与业务本身无关。
 */
class DownloadButtonStateUpdater {

    /**
     * Leaves the button untouched, so a status routed here keeps whatever the button last showed.
     */
    fun showNothing(downloadProgressButton: DownloadProgressButton?, appFileParams: AppFileParams) {
        // do nothing
    }

    fun showFileMissing(downloadProgressButton: DownloadProgressButton?, appFileParams: AppFileParams) {
        downloadProgressButton?.let {
            // The toast needs the button's context, so it appears only when a button exists.
            Toast.makeText(downloadProgressButton.context, "文件已经损毁或被删除", Toast.LENGTH_SHORT).show()
        }
        // After the toast, the button looks the same as in showReadyToDownload.
        downloadProgressButton?.setState(0)
        downloadProgressButton?.setCurrentText("下载")
    }

    fun showReadyToDownload(downloadProgressButton: DownloadProgressButton?, appFileParams: AppFileParams) {
        downloadProgressButton?.setState(0)
        downloadProgressButton?.setCurrentText("下载")
    }

    fun showDownload(downloadProgressButton: DownloadProgressButton?, appFileParams: AppFileParams) {
        downloadProgressButton?.setState(0)
        downloadProgressButton?.setCurrentText("下载")
    }

    fun showDownloading(downloadProgressButton: DownloadProgressButton?, appFileParams: AppFileParams) {
        // With a null button nothing runs, and progress is not read.
        if (downloadProgressButton != null) {
            downloadProgressButton.setState(1)
            val progress = appFileParams.progress
            // For example, progress 37 shows "37%" with the bar at 37, while 0 or a negative value
            // shows "下载中" with no number.
            if (progress > 0) {
                downloadProgressButton.setProgressText("$progress%", progress)
            } else {
                downloadProgressButton.setCurrentText("下载中")
            }
        }
    }

    fun showResume(downloadProgressButton: DownloadProgressButton?, appFileParams: AppFileParams) {
        // State code 2 is used only in this method.
        downloadProgressButton?.setState(2)
        downloadProgressButton?.setCurrentText("继续")
    }

    fun showRetry(downloadProgressButton: DownloadProgressButton?, appFileParams: AppFileParams) {
        // Unlike showFileMissing, the toast and the reset sit in one block, so they run together
        // or not at all.
        downloadProgressButton?.let {
            Toast.makeText(downloadProgressButton.context, "下载失败", Toast.LENGTH_SHORT).show()
            downloadProgressButton.setState(0)
            downloadProgressButton.setCurrentText("重新下载")
        }
    }

    fun showInstall(downloadProgressButton: DownloadProgressButton?, appFileParams: AppFileParams) {
        downloadProgressButton?.setState(0)
        downloadProgressButton?.setCurrentText("安装")
    }

    /**
     * Draws the same state and label as showOpen.
     */
    fun showLaunch(downloadProgressButton: DownloadProgressButton?, appFileParams: AppFileParams) {
        downloadProgressButton?.setState(0)
        downloadProgressButton?.setCurrentText("打开")
    }

    fun showOpen(downloadProgressButton: DownloadProgressButton?, appFileParams: AppFileParams) {
        downloadProgressButton?.setState(0)
        downloadProgressButton?.setCurrentText("打开")
    }

    /**
     * Draws the same state and label as showExtracting.
     */
    fun showUnzipping(downloadProgressButton: DownloadProgressButton?, appFileParams: AppFileParams) {
        downloadProgressButton?.setState(0)
        downloadProgressButton?.setCurrentText("解压中")
    }

    fun showInstallReady(downloadProgressButton: DownloadProgressButton?, appFileParams: AppFileParams) {
        // State code 3 is used only here, while showInstall shows the same label with state 0.
        downloadProgressButton?.setState(3)
        downloadProgressButton?.setCurrentText("安装")
    }

    fun showExtracting(downloadProgressButton: DownloadProgressButton?, appFileParams: AppFileParams) {
        downloadProgressButton?.setState(0)
        downloadProgressButton?.setCurrentText("解压中")
    }

    fun showBooking(downloadProgressButton: DownloadProgressButton?, appFileParams: AppFileParams, booked: Boolean) {
        if (booked) {
            // A booked item reuses state 1, the same code that the downloading and progress
            // methods set.
            downloadProgressButton?.setState(1)
            downloadProgressButton?.setCurrentText("已预约")
        } else {
            downloadProgressButton?.setState(0)
            downloadProgressButton?.setCurrentText("预约")
        }
    }

    /**
     * The percentage comes from complete, not appFileParams, and zero is not special-cased:
     * complete 0 shows "0%".
     */
    fun showProgress(downloadProgressButton: DownloadProgressButton?, appFileParams: AppFileParams, complete: Int) {
        downloadProgressButton?.setState(1)
        downloadProgressButton?.setProgressText("$complete%", complete)
    }

    /**
     * Draws the same state and label as showDownload and showReadyToDownload.
     */
    fun showDownloadIdle(downloadProgressButton: DownloadProgressButton?, appFileParams: AppFileParams) {
        downloadProgressButton?.setState(0)
        downloadProgressButton?.setCurrentText("下载")
    }

}
