/*
 * Tests the points web screen opened on the sign-in page: the URL it loads, the page served for
 * that URL, the PointsJavascriptInterface calls and the error layout. openSignIn launches the app
 * first so the device gets a session. It polls for up to five seconds until the user info has
 * loaded, then starts PointsMainActivity with the url and title extras. Bridge methods are invoked
 * directly, and each is followed by settle() so its toast, dialog or started activity is in place
 * before the assertions.
 */
package cn.syrania.points

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.core.router.AppRouter
import app.user.UserSession
import cn.syrania.h5.PointsJavascriptInterface
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.Backend

@RunWith(RobolectricTestRunner::class)
class PointsMainActivityTest {
    private val server = Backend.server

    /** The sign-in points page of the signed-in device, opened with the extras the Mine tab's points rows send. */
    private fun openSignIn(): AppDriver {
        AppRouter.getStore().isAgreed = true
        AppDriver.launch()
        // Polls every 50 ms and stops at the deadline either way; if the user info never arrives,
        // the later token and user id checks fail.
        val deadline = System.currentTimeMillis() + 5000
        while (UserSession.getUserResponse() == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val intent = Intent(RuntimeEnvironment.getApplication(), PointsMainActivity::class.java)
            .putExtra("url", PointsConfig.signInUrl).putExtra("title", "每日签到")
        return AppDriver.start(intent)
    }

    /**
     * The WebView is the first child of the content frame here too.
     */
    private fun webViewOf(screen: AppDriver) = screen.top()!!.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView

    @Test
    fun thePointsPageLoadsWithTheUsersTokenAndItsPageCallsTheBridge() {
        val screen = openSignIn()
        val web = shadowOf(webViewOf(screen))
        val url = Uri.parse(web.lastLoadedUrl)

        // The base URL comes from the niucoo.baseUrl system property; trimming a trailing slash
        // keeps exactly one slash before sign-in?.
        assertTrue(web.lastLoadedUrl.startsWith(System.getProperty("niucoo.baseUrl").trimEnd('/') + "/sign-in?"))
        // The token, userId and timestamp query parameters are taken from the current session.
        assertEquals(UserSession.getToken(), url.getQueryParameter("token"))
        assertEquals(UserSession.getUserId(), url.getQueryParameter("userId"))
        assertNotNull(url.getQueryParameter("timestamp"))
        assertTrue(web.getJavascriptInterface("android") is PointsJavascriptInterface)
        // Fetches the page the server serves for this signed-in URL; it must contain the user's
        // nick and script calls to both bridge methods.
        val page = OkHttpClient().newCall(Request.Builder().url(web.lastLoadedUrl).build()).execute().body!!.string()
        assertTrue(page.contains(UserSession.getNick().orEmpty()))
        assertTrue(page.contains("android.getUserInfo()") && page.contains("android.toLogin()"))
    }

    @Test
    fun theBridgeGivesTheUserShowsToastsAndAlertsOpensLoginAndClosesThePage() {
        val screen = openSignIn()
        val bridge = shadowOf(webViewOf(screen)).getJavascriptInterface("android") as PointsJavascriptInterface

        // getUserInfo returns JSON text whose userToken field is the session token.
        assertEquals(UserSession.getToken(), JSONObject(bridge.getUserInfo()).getString("userToken"))
        bridge.showToast("签到成功")
        screen.settle()
        assertEquals(listOf("签到成功"), screen.newToasts())
        bridge.showAlertDialog("积分不足")
        screen.settle()
        assertNotNull(screen.topDialog())
        // Dismissed so the dialog does not sit over the screens the next calls open.
        screen.topDialog()!!.dismiss()
        bridge.toUserHomePage("20001")
        screen.settle()
        assertTrue(screen.startedIntents().any { it.component?.className == "cn.syrania.user.homepage.HomePageActivity" && it.getStringExtra("userId") == "20001" })
        // Back leaves the opened home page, so the points screen is on top again for the remaining
        // calls.
        screen.back()
        bridge.toLogin()
        screen.settle()
        assertTrue(screen.startedIntents().any { it.component?.className == "cn.syrania.user.login.LoginActivity" })
        bridge.finishCurrentActivity()
        screen.settle()
        assertTrue(screen.top() !is PointsMainActivity)
    }

    @Test
    fun aLoadFailureShowsTheErrorLayout() {
        val screen = openSignIn()
        val web = webViewOf(screen)

        // Marked as the main frame and pointed at the loaded URL, so it matches a failed load of
        // the page itself.
        val request = object : android.webkit.WebResourceRequest {
            override fun getUrl() = Uri.parse(shadowOf(web).lastLoadedUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Calls the screen's WebViewClient directly with a host lookup error.
        shadowOf(web).webViewClient.onReceivedError(web, request, object : android.webkit.WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        })
        screen.settle()

        assertTrue(screen.texts().any { it.startsWith("页面加载失败") })
    }
}
