/*
 * Follows the app's launch through the splash screen: the agreement dialog, accepting or refusing
 * it, and the path an already agreed launch takes to the main screen. The init block touches
 * Backend.server, so the server exists before any test launches the app. Accepting makes the app
 * sign the device in: a token is saved, register status is 0 and the user id is no longer "0".
 */
package cn.syrania.niucooapp

import android.view.KeyEvent
import app.core.router.AppRouter
import app.user.UserSession
import cn.syrania.niucooapp.main.MainActivity
import cn.syrania.niucooapp.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppDriver
import start.Backend

@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    init {
        Backend.server
    }

    @Test
    fun firstRunAsksForAgreementThenSignsTheDeviceInAndOpensMain() {
        val app = AppDriver.launch()
        assertTrue(app.top() is SplashActivity)
        assertNotNull(app.topDialog())

        app.tap("同意")

        assertTrue(app.top() is MainActivity)
        assertTrue(AppRouter.getStore().isAgreed)
        assertTrue(UserSession.getToken().isNotEmpty())
        assertEquals(0, UserSession.getRegisterStatus())
        assertTrue(UserSession.getUserId() != "0")
    }

    @Test
    fun disagreeFinishesTheSplashAndRemembersNothing() {
        val app = AppDriver.launch()

        app.tap("不同意")

        // Refusing finishes the splash, leaving no activity on top, and the agreement flag stays
        // false.
        assertNull(app.top())
        assertFalse(AppRouter.getStore().isAgreed)
    }

    @Test
    fun agreedRunGoesThroughTheSplashAdToMainWithTheLaunchExtras() {
        AppRouter.getStore().isAgreed = true
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.putExtra("from", "launcher")

        val app = AppDriver.start(intent)

        assertTrue(app.top() is MainActivity)
        assertNull(app.topDialog())
        // The launch intent's extras reach the main screen, so the splash passes them on.
        assertEquals("launcher", app.top()!!.intent.getStringExtra("from"))
    }

    @Test
    fun splashSwallowsBackAndHome() {
        val app = AppDriver.launch()
        val splash = app.top()!!

        // onKeyDown returns true for both keys, so the splash consumes them and does not start
        // finishing.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)))
        assertFalse(splash.isFinishing)
    }
}
