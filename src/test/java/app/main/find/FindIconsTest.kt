/*
 * Launches the app with the router store's agreement flag set and taps the Find tab's message
 * icon, expecting the message center on top. It then goes back and taps the sign-in icon,
 * expecting the points page with PointsConfig.signInUrl as its url extra and 每日签到 as its title
 * extra.
 */
package app.main.find

import app.core.router.AppRouter
import cn.syrania.points.PointsConfig
import cn.syrania.points.PointsMainActivity
import message.center.ui.MessageCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver
import start.Backend

@RunWith(RobolectricTestRunner::class)
class FindIconsTest {
    private val server = Backend.server

    @Test
    fun theFindTabsMessageIconOpensTheMessageCenterAndItsSignInIconTheSignInPage() {
        AppRouter.getStore().isAgreed = true
        val app = AppDriver.launch()

        app.tap("#find_main_top_message")
        assertTrue(app.top() is MessageCenterActivity)
        app.back()
        app.tap("#find_main_top_sign_in")
        val points = app.top() as PointsMainActivity
        assertEquals(PointsConfig.signInUrl, points.intent.getStringExtra("url"))
        assertEquals("每日签到", points.intent.getStringExtra("title"))
    }
}
