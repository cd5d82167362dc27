/*
 * Exercises the account and security screen, reached through the Mine tab's settings, for a user
 * signed in through Accounts.signIn. The tests unlink QQ and check both the session and the
 * server's user row. They also tap the link row and expect nothing to change, and they cancel an
 * account with an SMS code read from the server. The After hook clears the in-memory session so
 * each test starts fresh.
 */
package cn.syrania.user

import app.net.errors.AppStatus
import app.user.SessionManager
import app.user.UserSession
import cn.syrania.user.Accounts.shows
import cn.syrania.user.cancel.CancelAccountActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

@RunWith(RobolectricTestRunner::class)
class AccountSecurityTest {
    private val server = Accounts.server

    @org.junit.After
    fun forgetSession() = Accounts.reset()

    private fun accountAndSecurity(): AppDriver {
        val app = Accounts.mineTab()
        // A leading # taps the view with that id instead of matching its text.
        app.tap("#user_setting")
        app.tap("账号与安全")
        assertTrue(app.top() is ActivityAccountAndSecurity)
        return app
    }

    @Test
    fun unlinkingQqUnbindsItAndKeepsTheUserSignedIn() {
        Accounts.signIn("13900000001")
        synchronized(server.data()) {
            // Marks the user row as linked with a nick; syncUserInfo then loads this into the
            // session before the screen opens.
            server.data().byId("users", "10001").apply { addProperty("isBindingQq", 1); addProperty("qqNick", "助手QQ") }
        }
        runBlocking { SessionManager.syncUserInfo() }
        val app = accountAndSecurity()
        // The phone is shown masked, keeping its first three and last four digits.
        assertTrue(app.shows("139****0001"))
        assertTrue(app.shows("助手QQ"))

        app.tap("助手QQ")
        app.tap("确定")

        assertTrue(app.newToasts().contains("已解除关联"))
        assertFalse(UserSession.isBindingQq())
        synchronized(server.data()) {
            assertEquals(0, server.data().byId("users", "10001").get("isBindingQq").asInt)
            // The token still maps to a user on the server, so unlinking leaves the session in
            // place.
            assertNotNull(server.data().userForToken(UserSession.getToken()))
        }
        assertTrue(AppStatus.isLogin())
    }

    @Test
    fun linkingQqIsCancelledByTheQqStandIn() {
        Accounts.signIn("13900000001")
        val app = accountAndSecurity()
        app.tap("QQ")
        assertFalse(UserSession.isBindingQq())
        assertTrue(app.top() is ActivityAccountAndSecurity)
    }

    @Test
    fun cancellingTheAccountWithItsPhonesCodeDeletesItAndSignsOut() {
        Accounts.signIn("13911112222")
        val app = accountAndSecurity()
        app.tap("注销账号")
        app.tap("确认注销")
        assertTrue(app.top() is CancelAccountActivity)
        app.type("phone_edit_text", "13911112222")
        app.tap("获取验证码")
        // The code is read from the server for the phone the code was just sent to.
        app.type("verification_edit_text", server.smsCode("13911112222"))
        app.tap("注销账号")

        assertTrue(app.newToasts().contains("账号已注销"))
        assertFalse(AppStatus.isLogin())
        // After cancelling, no user row with that phone remains on the server.
        synchronized(server.data()) { assertNull(server.data().find("users", "phone", "13911112222")) }
    }
}
