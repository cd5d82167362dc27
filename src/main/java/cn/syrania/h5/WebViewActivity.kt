// Written for the missing cn.syrania.h5.WebViewActivity: GameWebViewActivity extends it
// (initWebView, currentWebView); WallHeaderDelegate and ChoiceFragment call start(ctx, url),
// CommentJavascriptInterface calls open(activity, url).
package cn.syrania.h5

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** A screen that shows the web page of the "url" extra, titled by the "title" extra, with JavaScript on. */
open class WebViewActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        initWebView(webView)
        setContentView(webView)
        intent.getStringExtra("title")?.takeIf { it.isNotEmpty() }?.let { title = it }
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    /** Sets the WebView up before the page loads; subclasses add their bridges here. */
    open fun initWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Links open inside this screen rather than in a browser.
        webView.webViewClient = WebViewClient()
    }

    fun currentWebView(): WebView = webView

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        fun start(context: Context, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }

        fun open(activity: Activity, url: String) {
            start(activity, url)
        }
    }
}
