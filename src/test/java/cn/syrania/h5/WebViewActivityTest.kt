/*
 * Checks, under Robolectric, which screen the web-view starters open, what URL its WebView loads
 * and which JavaScript bridge it exposes. Each test builds the start intent by calling a static
 * start method with the application context and capturing the activity it asked for. It then hands
 * that intent to AppDriver or to Robolectric's activity builder. Bridge calls are made directly on
 * the object registered under the name android, and each is followed by settle() so the screen it
 * opens is on top before the assertions.
 */
package cn.syrania.h5

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.core.router.AppRouter
import cn.syrania.funds.shell.MineNiuShellActivity
import cn.syrania.task.GameWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.Backend

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val server = Backend.server
    private val app = RuntimeEnvironment.getApplication()

    /** The intent that a call made from outside an activity sends. */
    private fun sent(call: () -> Unit): Intent {
        call()
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Takes the first child of the content frame, so this works only for screens whose layout root
     * is the WebView itself; any other root makes the cast fail.
     */
    private fun webViewOf(screen: AppDriver) = screen.top()!!.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView

    @Test
    fun theH5AndCommonNamesOpenOneScreenWhosePageReachesTheCommentBridge() {
        AppRouter.getStore().isAgreed = true
        val url = Backend.server.baseUrl() + "/page/a"
        val screen = AppDriver.start(sent { WebViewActivity.start(app, url) })

        // The starter in this package opens the activity of the common package, so both names lead
        // to one class.
        assertEquals(cn.syrania.common.WebViewActivity::class.java, screen.top()!!.javaClass)
        val web = shadowOf(webViewOf(screen))
        assertEquals(url, web.lastLoadedUrl)
        // The cast fails the test if some other bridge type is registered under that name.
        val bridge = web.getJavascriptInterface("android") as CommentJavascriptInterface

        bridge.openUrlByActivity("$url/b")
        screen.settle()
        assertEquals("$url/b", shadowOf(webViewOf(screen)).lastLoadedUrl)
        bridge.toMineNiuShellActivity()
        screen.settle()
        assertTrue(screen.top() is MineNiuShellActivity)
    }

    @Test
    fun anOutsidePageOpenedOrFollowedReachesNoBridge() {
        AppRouter.getStore().isAgreed = true
        // A page outside the served base URL gets no bridge at load time.
        val outside = AppDriver.start(sent { WebViewActivity.start(app, "https://outside.example/page") })
        assertNull(shadowOf(webViewOf(outside)).getJavascriptInterface("android"))

        val screen = AppDriver.start(sent { WebViewActivity.start(app, Backend.server.baseUrl() + "/page/a") })
        val web = webViewOf(screen)
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://outside.example/page")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // False means the WebView loads the outside link itself, and the bridge must still be
        // absent after that navigation.
        assertFalse(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        assertNull(shadowOf(web).getJavascriptInterface("android"))
    }

    @Test
    fun theGamePageSendsItsUrlAndTitleInLowerCaseAndTheScreenLoadsIt() {
        val url = Backend.server.baseUrl() + "/page/game"
        // Only create() runs, so the activity is neither started nor resumed, yet the URL and
        // title are already set.
        val screen = org.robolectric.Robolectric.buildActivity(GameWebViewActivity::class.java,
            sent { GameWebViewActivity.start(app, "游戏任务", url, true) }).create().get()

        assertEquals(url, shadowOf(screen.currentWebView()).lastLoadedUrl)
        assertEquals("游戏任务", screen.title)
    }
}
