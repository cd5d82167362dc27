/*
 * Exposes download, install, launch and navigation actions to a web page's JavaScript;
 * GameWebViewActivity registers it under the name "game". Download lookups try AppFileManager
 * first and fall back to FileRecordStore, so a query finds an app known to either one. Methods
 * that touch the UI are posted through ThreadUtils, because WebView calls these methods off the
 * main thread. The activity is held weakly, and async work runs in the scope passed in, which the
 * activity cancels in onDestroy.
 */
package cn.syrania.task

import android.app.Activity
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.annotation.Keep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import app.file.install.AppFileManager
import app.file.install.FileRecordStore
import app.file.install.InstalledPackageProvider
import app.imagebrowser.ThreadUtils
import app.imagebrowser.TopActivityHolder
import app.router.UserSession
import app.service.application.AppApi
import app.storage.files.AppLauncher
import java.lang.ref.WeakReference
import java.text.ParseException

@Keep
class GameJavascriptInterface(activity: Activity, private val coroutineScope: CoroutineScope) {

    /**
     * Held weakly so the page's reference to this object does not keep the activity alive.
     */
    private val mActivity = WeakReference(activity)

    /**
     * 下载APP
     */
    @Keep
    @JavascriptInterface
    fun downApp(appId: String) {
        // The download starts only when the base-info request succeeds; on failure nothing happens
        // and nothing is reported to the page.
        coroutineScope.launch {
            val result = AppApi.getAppBaseInfo(appId)
            if (result.isSuccessful()) {
                val appBaseInfo = result.getData()
                val appParams = AppFileManager.obtainAppFileParams(appBaseInfo)
                AppFileManager.checkStorageAndDownload(appParams)
            }
        }
    }

    /**
     * 获取游戏下载进度
     */
    @Keep
    @JavascriptInterface
    fun getDownloadProgress(appId: String): Int {
        // Returns 0 when neither store has a record for the app.
        return (AppFileManager.findByAppId(appId) ?: FileRecordStore.findByAppId(appId))?.progress ?: 0
    }

    /**
     * 开始安装
     */
    @Keep
    @JavascriptInterface
    fun goToInstallApp(appId: String) {
        // An unknown appId is ignored.
        val appFileParams = AppFileManager.findByAppId(appId) ?: FileRecordStore.findByAppId(appId)
        if (appFileParams != null) {
            AppFileManager.startDownloadOrInstall(appFileParams)
        }
    }

    /**
     * 是否可以执行任务
     */
    @JavascriptInterface
    @Keep
    fun isCanDoTask(packageName: String): Boolean {
        return TaskChecker.canDoTask(packageName)
    }

    /**
     * 下载完成
     */
    @Keep
    @JavascriptInterface
    fun isDownloadCompleted(appId: String): Boolean {
        val downParams = AppFileManager.findByAppId(appId) ?: FileRecordStore.findByAppId(appId)
        // A record counts as complete when its state is 8 or 1, or when progress has reached 100;
        // for example, a record with state 7 and progress 100 returns true.
        return downParams != null && (downParams.state == 8 || downParams.state == 1 || downParams.progress >= 100)
    }

    /**
     * 下载中
     */
    @Keep
    @JavascriptInterface
    fun isDownloadInProgress(appId: String): Boolean {
        val downParams = AppFileManager.findByAppId(appId) ?: FileRecordStore.findByAppId(appId)
        // Any progress above 0 returns true, so a paused record with partial progress, or a record
        // at 100, also counts.
        return (downParams?.progress ?: 0) > 0
    }

    @Keep
    @JavascriptInterface
    fun isInstallApp(packageName: String): Boolean {
        return InstalledPackageProvider.isInstalled(packageName)
    }

    /**
     * 是否暂停下载
     */
    @Keep
    @JavascriptInterface
    fun isPauseDown(appId: String): Boolean {
        val downParams = AppFileManager.findByAppId(appId) ?: FileRecordStore.findByAppId(appId)
        // Only states 7 and 9 count as paused. An unknown app gives null on both sides, so the
        // result is false.
        return (downParams?.state == 7 || downParams?.state == 9)
    }

    /**
     * 打开APP
     */
    @Keep
    @JavascriptInterface
    fun openApp(packageName: String) {
        // Launches from whichever activity is in front rather than the WebView's own activity; if
        // there is no top activity, nothing happens.
        ThreadUtils.post(Runnable {
            val topActivity = TopActivityHolder.topActivity() ?: return@Runnable
            AppLauncher.launch(topActivity, packageName)
        })
    }

    /**
     * 提示跳转云存档
     */
    @Keep
    @JavascriptInterface
    fun openArchive() {
        ThreadUtils.post(Runnable {
            // Only shows a toast, and nothing at all once the activity is gone.
            val activity = mActivity.get()
            if (activity != null) {
                Toast.makeText(activity, "跳转云存档页面", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * 跳转其他网页
     */
    @JavascriptInterface
    @Keep
    fun openUrlByActivity(url: String) {
        ThreadUtils.post(Runnable {
            // Empty URLs are ignored; otherwise a new GameWebViewActivity opens with an empty
            // title.
            if (url.isNotEmpty()) {
                mActivity.get()?.let { GameWebViewActivity.startWithUrl(it, url) }
            }
        })
    }

    /**
     * 暂停下载
     */
    @Keep
    @JavascriptInterface
    fun pauseDown(appId: String) {
        val appFileParams = AppFileManager.findByAppId(appId) ?: FileRecordStore.findByAppId(appId)
        if (appFileParams != null) {
            AppFileManager.pause(appFileParams)
        }
    }

    /**
     * 查询游戏统计时间
     */
    @Keep
    @JavascriptInterface
    @Throws(ParseException::class, JSONException::class)
    fun queryAppUseTime(packageName: String, startDate: String, endDate: String): String {
        // Runs on the calling thread rather than being posted, because its string is returned
        // straight to the page. A null top activity is passed through as it is.
        return UsageStatsHelper.queryAppUseTime(TopActivityHolder.topActivity(), packageName, startDate, endDate)
    }

    /**
     * 继续下载
     */
    @Keep
    @JavascriptInterface
    fun resumeDown(appId: String) {
        val appFileParams = AppFileManager.findByAppId(appId) ?: FileRecordStore.findByAppId(appId)
        if (appFileParams != null) {
            // Resuming uses the same storage check and download call that downApp ends with.
            AppFileManager.checkStorageAndDownload(appFileParams)
        }
    }

    /**
     * 跳转游戏详情
     */
    @JavascriptInterface
    @Keep
    fun toAppDetails(appId: String) {
        // Opens the game detail page through the router on the front activity, and is skipped when
        // there is none.
        ThreadUtils.post(Runnable {
            val topActivity = TopActivityHolder.topActivity() ?: return@Runnable
            UserSession.gameRouter().gotoGameDetail(topActivity, appId)
        })
    }

}
