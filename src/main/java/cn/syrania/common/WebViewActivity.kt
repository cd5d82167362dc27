package cn.syrania.common

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import app.net.errors.ApiClient
import app.base.BaseTitleActivity as BaseActivity
import cn.syrania.h5.CommentJavascriptInterface

/** The app's one web page screen; cn.syrania.h5.WebViewActivity names this class. */
open class WebViewActivity : BaseActivity() {
    companion object {
        /** Opens the page at url under the title (the extras "Title" and "URL"). */
        fun start(context: Context, title: String, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("Title", title).putExtra("URL", url))
        }

        /** Opens the page at url, from any context. */
        fun start(context: Context, url: String) {
            val intent = Intent(context, WebViewActivity::class.java).putExtra("URL", url)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun open(activity: Activity, url: String) = start(activity, url)
    }


    /**
     * Lazy so the WebView is built on first use in onCreate, once the activity can serve as its
     * context.
     */
    private val webView: WebView by lazy { WebView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        webView.settings.also {
            it.javaScriptEnabled = true
            it.useWideViewPort = true
            it.useWideViewPort = true
            it.loadWithOverviewMode = true
        }
        initWebView(webView)

        setContentView(webView)

        // Both extras are optional; without them the default title stays and nothing is loaded.
        // Subclasses such as GameWebViewActivity send them as "title" and "url".
        (intent.getStringExtra("Title") ?: intent.getStringExtra("title"))?.let {
            title = it
        }
        (intent.getStringExtra("URL") ?: intent.getStringExtra("url"))?.let {
            if (!isOwnPage(it)) removeBridges(webView)
            webView.loadUrl(it)
        }
    }

    /**
     * Sets the WebView up before the page loads: links stay in this screen, the page reaches the app as "android"
     * while it is one of the app's own.
     */
    open fun initWebView(webView: WebView) {
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                if (request.isForMainFrame && !isOwnPage(request.url.toString())) removeBridges(view)
                return false
            }
        }
        webView.addJavascriptInterface(CommentJavascriptInterface(this), "android")
    }

    /** The app's own pages are served under the API's base (as the points and task pages are); only they reach the bridges. */
    private fun isOwnPage(url: String): Boolean {
        val page = Uri.parse(url)
        val base = Uri.parse(ApiClient.baseUrl())
        return page.scheme == base.scheme && page.authority == base.authority
    }

    /** Takes away the bridges that this screen ("android") and GameWebViewActivity ("game") add; the next page loads without them. */
    private fun removeBridges(webView: WebView) = listOf("android", "game").forEach { webView.removeJavascriptInterface(it) }

    fun currentWebView(): WebView = webView

    override fun onDestroy() {
        super.onDestroy()

        // Hidden and emptied before destroy; the WebView must not be used after destroy.
        webView.visibility = View.GONE
        webView.removeAllViews()
        webView.destroy()
    }
}
