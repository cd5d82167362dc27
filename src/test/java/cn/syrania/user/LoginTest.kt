/*
 * Runs the code login screen under Robolectric against the test server that Accounts exposes. Each
 * test starts signed out and reaches the code login from the Mine tab through openCodeLogin. It
 * then checks the top screen, the toasts and the state in AppStatus and UserSession. The sign-in
 * cases read the SMS code from the server after tapping the send-code button, so that tap comes
 * first. Accounts.reset runs after every test.
 */
package cn.syrania.user

import app.net.errors.AppStatus
import app.user.UserSession
import cn.syrania.niucooapp.main.MainActivity
import cn.syrania.user.login.verification.VerificationLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import cn.syrania.user.Accounts.shows
import start.AppDriver

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server = Accounts.server

    @org.junit.After
    fun forgetSession() = Accounts.reset()

    @Before
    fun signedOut() = Accounts.signedOut()

    /** Mine tab → login prompt → (one-key can't verify) code login → signed in, the Mine tab shows the account. */
    private fun openCodeLogin(): AppDriver {
        val app = Accounts.mineTab()
        assertTrue(app.shows("点击登录"))
        app.tap("点击登录")
        assertTrue(app.top() is VerificationLoginActivity)
        return app
    }

    @Test
    fun theMineTabsLoginPromptLeadsToTheCodeLoginAndSignsIn() {
        val app = openCodeLogin()
        app.type("login_phone_edit_text", "13900000003")
        app.tap("获取验证码")
        // The code is read from the server for the same number typed above, after the send-code
        // tap.
        app.type("login_verification_edit_text", server.smsCode("13900000003"))
        app.tap("#login_privacy_check")
        app.tap("登录")

        assertTrue(app.top() is MainActivity)
        assertTrue(AppStatus.isLogin())
        assertEquals("游戏达人", UserSession.getNick())
        assertTrue(app.shows("游戏达人"))
    }

    @Test
    fun aWrongCodeIsRefusedWithTheServersMessage() {
        val app = openCodeLogin()
        app.type("login_phone_edit_text", "13900000003")
        app.tap("获取验证码")
        // Picks a code that cannot match the real one: if the server issued 000000 the test types
        // 111111, otherwise it types 000000.
        val wrong = if (server.smsCode("13900000003") == "000000") "111111" else "000000"
        app.type("login_verification_edit_text", wrong)
        app.tap("#login_privacy_check")
        app.tap("登录")

        // newToasts returns only the latest toast shown since its last call, so the server's
        // message must be the last toast shown.
        assertTrue(app.newToasts().contains("验证码错误"))
        assertTrue(app.top() is VerificationLoginActivity)
        assertFalse(AppStatus.isLogin())
    }

    @Test
    fun anEmptyPhoneOrCodeKeepsTheLoginButtonOff() {
        val app = openCodeLogin()
        val login = app.find("登录")!!
        // The button starts off with both fields empty and stays off with only the phone filled.
        // It turns on once both fields hold text and goes off again when the phone is cleared.
        // login is the same view at every check.
        assertFalse(login.isEnabled)
        app.type("login_phone_edit_text", "13900000003")
        assertFalse(login.isEnabled)
        app.type("login_verification_edit_text", "123456")
        assertTrue(login.isEnabled)
        app.type("login_phone_edit_text", "")
        assertFalse(login.isEnabled)
    }

    @Test
    fun theQqLoginReportsACancelledLogin() {
        val app = openCodeLogin()
        app.tap("#user_third_party_qq_login")
        assertTrue(app.newToasts().contains("QQ登录已取消"))
        assertTrue(app.top() is VerificationLoginActivity)
        assertFalse(AppStatus.isLogin())
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheAccountStaysSignedIn() {
        Accounts.signIn("13900000001")
        val old = UserSession.getToken()
        // The tokens expire after the sign-in has saved one, so opening the Mine tab has to
        // replace the token to keep the account signed in.
        server.expireTokens()

        val app = Accounts.mineTab()

        assertNotEquals(old, UserSession.getToken())
        assertTrue(AppStatus.isLogin())
        assertTrue(app.shows("纽扣小助手"))
    }
}
