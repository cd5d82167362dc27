package app.core.web

import android.content.Context
import android.webkit.WebView

/** The app's WebView for its own web pages: JavaScript and DOM storage on, so the pages can call their bridge. */
class AppWebView(context: Context) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
