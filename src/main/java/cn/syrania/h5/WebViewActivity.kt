// cn.syrania.h5.WebViewActivity (start, open, initWebView, currentWebView), which the banner, the
// choice rows, GameWebViewActivity and the h5 bridge name, is the app's one web page screen:
// cn.syrania.common.WebViewActivity.
package cn.syrania.h5

typealias WebViewActivity = cn.syrania.common.WebViewActivity
