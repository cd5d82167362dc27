/*
 * A WebViewActivity that adds the "game" JavaScript bridge and pushes events back into the page by
 * calling its global JavaScript functions. It registers with AppFileManager as a download listener
 * in onCreate, and in onDestroy it removes itself and cancels the MainScope-based coroutine scope
 * that the bridge uses. Of the listener callbacks, only onInstallFinished and
 * onDownloadStateChanged reach the page. onResume tells the page when usage access is granted and
 * when ActivityStack reports a return from a room.
 */
package cn.syrania.task

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import cn.syrania.file.room.AppFileParams
import cn.syrania.h5.WebViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import app.download.listener.AppDownloadListener
import app.file.install.AppFileManager

/**
 * The activity is itself the CoroutineScope given to the bridge, so coroutines launched there end
 * when onDestroy cancels it.
 */
class GameWebViewActivity : WebViewActivity(), CoroutineScope by MainScope(), AppDownloadListener {

    override fun onDownloadQueued(appFileParams: AppFileParams) {

    }

    override fun onUnzipRequested(appFileParams: AppFileParams) {

    }

    override fun onDownloadStart(appFileParams: AppFileParams) {

    }

    override fun onInstallRequested(appFileParams: AppFileParams) {

    }

    override fun onDownloadPaused(appFileParams: AppFileParams) {

    }

    override fun onDownloadCanceled(appFileParams: AppFileParams) {

    }

    // Sent when the app's package was installed (see AppDownloadListener).
    override fun onInstallFinished(appFileParams: AppFileParams) {
        // Calls the page's installGame with the app's id.
        installGame2(appFileParams.appId)
    }

    override fun onDownloadComplete(appFileParams: AppFileParams) {

    }

    override fun onDownloadProgress(appFileParams: AppFileParams, complete: Int) {

    }

    override fun onDownloadError(appFileParams: AppFileParams) {

    }

    override fun onInstallProgress(appFileParams: AppFileParams) {

    }

    override fun onUnzipCompleted(appFileParams: AppFileParams) {

    }

    override fun onTaskUpdated(appFileParams: AppFileParams) {

    }

    // Sent when the app's package was removed (see AppDownloadListener).
    override fun onDownloadStateChanged(appFileParams: AppFileParams) {
        // Calls the page's uninstall function with the app's id.
        uninstallGame(appFileParams.appId)
    }

    override fun onInstallFailed(appFileParams: AppFileParams) {

    }


    override fun onDownloadUpdated(appFileParams: AppFileParams, booked: Boolean) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration is paired with the removal in onDestroy; without it the page would
        // never receive these events.
        AppFileManager.addDownloadListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels coroutines still running from the bridge, such as a pending downApp lookup.
        cancel()
        AppFileManager.removeDownloadListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the page gets grantedUsageAccess each time the permission is
        // held, not only right after it is granted.
        if (UsageStatsHelper.isUsageAccessGranted(this)) {
            grantedUsageAccess2()
        }
        if (ActivityStack.isBackFromRoom()) {
            backRoom2()
        }
    }

    override fun initWebView(webView: WebView) {
        super.initWebView(webView)
        // The page reaches the bridge as the global object game, for example game.downApp(id).
        webView.addJavascriptInterface(GameJavascriptInterface(this, this), "game")
    }

    /**
     * 从房间返回
     */
    private fun backRoom2() {
        currentWebView().loadUrl("javascript:backRoom()")
    }

    /**
     * 回调授权
     */
    private fun grantedUsageAccess2() {
        currentWebView().loadUrl("javascript:grantedUsageAccess()")
    }

    /**
     * 安装成功回调
     */
    private fun installGame2(id: String) {
        // The id is placed inside double quotes; for example, id 123 produces
        // javascript:installGame("123").
        currentWebView().loadUrl("javascript:installGame(\"$id\")")
    }

    /**
     * 卸载成功回调
     */
    private fun uninstallGame(id: String) {
        currentWebView().loadUrl("javascript:uninstall(\"$id\")")
    }

    companion object Launcher {
        fun start(context: Context, title: String, url: String, newTask: Boolean = false) {
            val intent = Intent(context, GameWebViewActivity::class.java)
            if (newTask) {
                // This flag is needed when the context passed in is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }

        fun startWithUrl(context: Context, url: String, newTask: Boolean = false) {
            // Opens the page with an empty title.
            start(context, "", url, newTask)
        }
    }

}
