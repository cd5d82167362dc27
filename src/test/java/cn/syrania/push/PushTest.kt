/*
 * Checks push registration and notification clicks against the Backend server. The first test
 * launches the app with agreement set. It then polls the server's deviceTokens table every 50 ms,
 * for up to five seconds, until the row for the session's user id holds a non-empty token. The
 * second test starts UMPushMessageActivity with a body whose extra carries redirect type 0 and id
 * 3002, and expects the game detail screen with that appId.
 */
package cn.syrania.push

import android.content.Intent
import app.core.router.AppRouter
import cn.syrania.games.detail.GameDetailActivity
import app.user.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppDriver
import start.Backend

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val server = Backend.server

    @Test
    fun theDevicesPushTokenIsSavedForTheAccountOnceItSignsIn() {
        AppRouter.getStore().isAgreed = true
        AppDriver.launch()
        val deadline = System.currentTimeMillis() + 5000
        var saved = false
        while (!saved && System.currentTimeMillis() < deadline) {
            saved = synchronized(server.data()) {
                server.data().find("deviceTokens", "userId", UserSession.getUserId())?.get("deviceToken")?.asString?.isNotEmpty() == true
            }
            Thread.sleep(50)
        }
        assertTrue(saved)
    }

    @Test
    fun aNotificationClickWithARedirectOpensTheScreenItNames() {
        val click = Intent(RuntimeEnvironment.getApplication(), UMPushMessageActivity::class.java)
            .putExtra("body", """{"extra":{"redirectType":"0","redirectId":"3002"}}""")

        val app = AppDriver.start(click)

        assertTrue(app.top() is GameDetailActivity)
        assertEquals("3002", app.top()!!.intent.getStringExtra("appId"))
    }
}
