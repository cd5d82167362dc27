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
import shared.app.base.ActivityStack
import shared.app.download.AppDownloadManager
import shared.app.download.listener.DownloadStateListener
import shared.app.usage.UsageStatsHelper

class GameWebViewActivity : WebViewActivity(), CoroutineScope by MainScope(), DownloadStateListener {

    override fun onWait(appFileParams: AppFileParams) {

    }

    override fun onInstalled(appFileParams: AppFileParams) {
        installGame2(appFileParams.appId)
    }

    override fun onStart(appFileParams: AppFileParams) {

    }

    override fun onUninstalled(appFileParams: AppFileParams) {
        uninstallGame(appFileParams.appId)
    }

    override fun onPause(appFileParams: AppFileParams) {

    }

    override fun onCancel(appFileParams: AppFileParams) {

    }

    override fun onDelete(appFileParams: AppFileParams) {

    }

    override fun onComplete(appFileParams: AppFileParams) {

    }

    override fun onProgress(appFileParams: AppFileParams, complete: Int) {

    }

    override fun onError(appFileParams: AppFileParams) {

    }

    override fun onInstalling(appFileParams: AppFileParams) {

    }

    override fun onUnzip(appFileParams: AppFileParams) {

    }

    override fun onUpdate(appFileParams: AppFileParams) {

    }

    override fun onConnect(appFileParams: AppFileParams) {

    }

    override fun onRetry(appFileParams: AppFileParams) {

    }


    override fun onBookChanged(appFileParams: AppFileParams, booked: Boolean) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDownloadManager.addListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
        AppDownloadManager.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        if (UsageStatsHelper.isUsageAccessGranted(this)) {
            grantedUsageAccess2()
        }
        if (ActivityStack.isBackFromRoom()) {
            backRoom2()
        }
    }

    override fun initWebView(webView: WebView) {
        super.initWebView(webView)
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
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }

        fun startWithUrl(context: Context, url: String, newTask: Boolean = false) {
            start(context, "", url, newTask)
        }
    }

}
