/*
 * Hosts a WebView that loads the intent's url with session parameters appended and gives page
 * scripts a bridge object. onCreate attaches the bridge and an error client before loading, so a
 * failed main page is replaced by a native error layout. interceptBackPress steps back through
 * WebView history first, and onDestroy tears the WebView down.
 */
package cn.syrania.points

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.constraintlayout.widget.ConstraintLayout

import app.base.BaseTitleActivity as BaseActivity
import app.router.UserSession
import cn.syrania.h5.PointsJavascriptInterface
import cn.syrania.share.ShareHelper
import app.core.web.AppWebView
import com.gyf.immersionbar.ImmersionBar

import java.lang.ref.WeakReference

class PointsMainActivity : BaseActivity() {

    private val webView:WebView by lazy {
        AppWebView(this)
    }

    override fun interceptBackPress(): Boolean {
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.interceptBackPress()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        ShareHelper.handleResult(this, requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val h5Bridge = PointsJavascriptInterface(this)
        // The bridge is exposed to page scripts as the global object android.
        webView.addJavascriptInterface(h5Bridge, "android")
        webView.webViewClient = ErrorHandlingWebViewClient(this)
        setContentView(webView)
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()

        val title = intent.getStringExtra("title")
        if (title != null) {
            setTitle(title)
        }
        val url = intent.getStringExtra("url")
        // Without a url extra nothing is loaded and the WebView stays blank.
        url?.let { webView.loadUrl(appendAuthParams(it)) }
    }

    /**
     * Always adds a leading ?, so url u with token t1 and user id 42 becomes
     * u?token=t1&userId=42&timestamp=<current millis>.
     */
    private fun appendAuthParams(url: String): String {
        return url + "?token=" + UserSession.accountService.getToken() +
                "&userId=" + UserSession.accountService.getUserId() + "&timestamp=" + System.currentTimeMillis()
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.visibility = View.GONE
        webView.removeAllViews()
        webView.destroy()
    }

    private fun initErrorLayout() {
        // Replaces the WebView as the content view; the title is pushed down by the status bar
        // height so it is not drawn under the status bar.
        setContentView(R.layout.points_load_error)
        findViewById<View>(R.id.common_title_back).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.common_title_text).run {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this@PointsMainActivity)
            this.layoutParams = layoutParams
        }
    }

    /**
     * Shows the error layout when a page fails to load.
     */
    class ErrorHandlingWebViewClient(pointsMainActivity: PointsMainActivity) :WebViewClient() {
        /**
         * Weak so that the client, held by the WebView, does not keep a finished activity
         * reachable; a cleared reference skips the error layout.
         */
        private val activityRef: WeakReference<PointsMainActivity> = WeakReference(pointsMainActivity)
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Failed sub-resources such as images are ignored; only a failed main page shows the
            // error layout.
            if (request?.isForMainFrame != true) return
            val pointsMainActivity = activityRef.get()

            pointsMainActivity?.let {
                it.initErrorLayout()
            }
        }
    }
}
