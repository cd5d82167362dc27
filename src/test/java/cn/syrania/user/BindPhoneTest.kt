/*
 * Covers binding a phone to a QQ login that has none. BindInputPhoneActivity gets the QQ account's
 * openId, nick, avatar and sex as extras. It then leads either to code login and binding, or to a
 * conflict screen when the phone already belongs to another QQ account. Each test starts signed
 * out with agreement accepted, and the session is cleared afterwards.
 */
package cn.syrania.user

import android.content.Intent
import app.net.errors.AppStatus
import app.user.UserSession
import cn.syrania.user.bind.BindInputPhoneActivity
import cn.syrania.user.bind.BindLoginActivity
import cn.syrania.user.bind.BindPhoneConflictActivity
import cn.syrania.user.Accounts.shows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppDriver

@RunWith(RobolectricTestRunner::class)
class BindPhoneTest {
    private val server = Accounts.server

    @org.junit.After
    fun forgetSession() = Accounts.reset()

    @Before
    fun signedOut() = Accounts.signedOut()

    /** The phone input as a QQ login that needs a phone opens it, with the QQ account's extras. */
    private fun inputPhone(phone: String): AppDriver {
        val app = AppDriver.start(Intent(RuntimeEnvironment.getApplication(), BindInputPhoneActivity::class.java)
            .putExtra("openId", "qq-openid-1").putExtra("nickName", "QQ昵称").putExtra("headImg", "").putExtra("sex", 1))
        // One digit short keeps the next button disabled, and the full number enables it, so the
        // button tracks the number's full length.
        app.type("bind_phone_edit_text", phone.dropLast(1))
        assertFalse(app.find("下一步")!!.isEnabled)
        app.type("bind_phone_edit_text", phone)
        assertTrue(app.find("下一步")!!.isEnabled)
        app.tap("下一步")
        return app
    }

    @Test
    fun aPhoneWithoutQqIsBoundWithACodeAndSignsIn() {
        var bound = false
        // Set before the screen starts, so a successful bind is recorded in bound.
        BindInputPhoneActivity.bindSuccessCallback = object : BindInputPhoneActivity.BindSuccessListener {
            override fun onSuccess() { bound = true }
        }
        val app = inputPhone("13900000003")
        assertTrue(app.top() is BindLoginActivity)
        assertTrue(app.shows("13900000003"))
        app.tap("获取验证码")
        app.type("bind_login_verification_edit_text", server.smsCode("13900000003"))
        // The privacy box is ticked before the bind tap.
        app.tap("#bind_login_privacy_check")
        app.tap("绑定并登录")

        // Binding closes the bind screens, leaving no activity on top.
        assertNull(app.top())
        assertTrue(bound)
        assertTrue(AppStatus.isLogin())
        // The session takes the phone account's own nick and keeps the QQ nick separately.
        assertEquals("游戏达人", UserSession.getNick())
        assertTrue(UserSession.isBindingQq())
        assertEquals("QQ昵称", UserSession.getQqNick())
    }

    @Test
    fun aPhoneBoundToAnotherQqShowsTheConflict() {
        val app = inputPhone("13900000002")
        assertTrue(app.top() is BindPhoneConflictActivity)
        assertTrue(app.shows("小明爱玩游戏"))

        app.tap("使用其他方式登录")

        // Choosing another login method closes the conflict screen without signing in.
        assertNull(app.top())
        assertFalse(AppStatus.isLogin())
    }
}
