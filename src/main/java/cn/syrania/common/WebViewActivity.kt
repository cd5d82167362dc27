package cn.syrania.common

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.content.Context
import android.content.Intent
import app.base.BaseTitleActivity as BaseActivity

class WebViewActivity : BaseActivity() {
    companion object {
        /** Opens the page at url under the title (the extras "Title" and "URL"). */
        fun start(context: Context, title: String, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("Title", title).putExtra("URL", url))
        }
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

        setContentView(webView)

        // Both extras are optional; without them the default title stays and nothing is loaded.
        intent.getStringExtra("Title")?.let {
            title = it
        }
        intent.getStringExtra("URL")?.let {
            webView.loadUrl(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Hidden and emptied before destroy; the WebView must not be used after destroy.
        webView.visibility = View.GONE
        webView.removeAllViews()
        webView.destroy()
    }
}
