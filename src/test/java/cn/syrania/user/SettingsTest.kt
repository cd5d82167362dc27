/*
 * Covers the settings screen for a signed-in user and for a guest: logout ending the session on
 * the server, and feedback submission with its empty-text rule. It also covers the agreement and
 * privacy pages, the update check and the download settings row. Server data is read under its
 * lock, and Accounts.reset runs after each test.
 */
package cn.syrania.user

import app.net.errors.AppStatus
import app.user.UserSession
import cn.syrania.common.WebViewActivity
import cn.syrania.niucooapp.main.MainActivity
import cn.syrania.niucooapp.setting.SettingActivity
import cn.syrania.user.Accounts.shows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val server = Accounts.server

    @org.junit.After
    fun forgetSession() = Accounts.reset()

    @Test
    fun logoutFromTheSettingsEndsTheSessionAndTheMineTabAsksForLogin() {
        Accounts.signIn("13900000001")
        // Kept so the test can check afterwards that the server no longer maps this token to a
        // user.
        val token = UserSession.getToken()
        val app = Accounts.mineTab()
        app.tap("#user_setting")
        assertTrue(app.top() is SettingActivity)

        app.tap("退出登录")

        assertFalse(AppStatus.isLogin())
        assertTrue(app.newToasts().contains("用户登出成功"))
        // find returns null when the button is not among the visible views, and that counts as not
        // shown.
        assertFalse(app.find("退出登录")?.isShown ?: false)
        synchronized(server.data()) { assertNull(server.data().userForToken(token)) }
        app.back()
        assertTrue(app.top() is MainActivity)
        assertTrue(app.shows("点击登录"))
    }

    @Test
    fun aGuestSeesNoLogoutAndFeedbackAsksForLogin() {
        Accounts.signedOut()
        val app = Accounts.mineTab()
        app.tap("#user_setting")
        assertFalse(app.find("退出登录")?.isShown ?: false)

        app.tap("意见反馈")

        // Compared by class name: a guest lands on the code login screen, not the feedback screen.
        assertEquals("cn.syrania.user.login.verification.VerificationLoginActivity", app.top()!!.javaClass.name)
    }

    @Test
    fun feedbackFromTheSettingsIsStoredAndAnEmptyTextIsRefused() {
        Accounts.signIn("13900000001")
        val app = Accounts.mineTab()
        app.tap("#user_setting")
        app.tap("意见反馈")
        assertTrue(app.top() is FeedbackActivity)
        assertEquals("意见反馈", (app.top() as FeedbackActivity).titleView.text.toString())
        assertFalse(app.find("提交")!!.isEnabled)
        app.type("feedback_edit_input", "下载太慢")
        // The counter shows the characters typed out of 300; the four-character text gives 4.
        assertTrue(app.shows("(4/300)"))
        app.type("feedback_edit_input", "")
        // Emptying the field turns submit off again.
        assertFalse(app.find("提交")!!.isEnabled)

        app.type("feedback_edit_input", "下载太慢")
        app.tap("提交")

        assertTrue(app.newToasts().contains("您的意见我们已经收到了~"))
        // A successful submit closes the feedback screen and returns to settings.
        assertTrue(app.top() is SettingActivity)
        synchronized(server.data()) {
            val stored = server.data().list("feedbacks").last()
            assertEquals("下载太慢", stored.get("content").asString)
            assertEquals(UserSession.getUserId(), stored.get("userId").asString)
        }
    }

    @Test
    fun theAgreementAndPrivacyRowsOpenTheirPages() {
        Accounts.signedOut()
        val app = Accounts.mineTab()
        app.tap("#user_setting")
        app.tap("用户协议")
        assertTrue(app.top() is WebViewActivity)
        // The page address travels in the URL extra.
        assertEquals("https://app.example/policy/userAgreement.html", app.top()!!.intent.getStringExtra("URL"))
        assertEquals("用户协议", (app.top() as WebViewActivity).titleView.text.toString())
        app.back()
        app.tap("隐私政策")
        assertEquals("https://app.example/policy/privacy.html", app.top()!!.intent.getStringExtra("URL"))
    }

    @Test
    fun checkForUpdatesAndDownloadSettingsRows() {
        Accounts.signedOut()
        val app = Accounts.mineTab()
        app.tap("#user_setting")
        app.tap("检查更新")
        assertTrue(app.newToasts().contains("已是最新版本"))

        app.tap("下载设置")
        // Checked by the started intent only, so it passes whether or not the driver could open
        // that class.
        assertEquals("cn.syrania.file.setting.DownloadSettingActivity", app.startedIntents().last().component!!.className)
    }
}
