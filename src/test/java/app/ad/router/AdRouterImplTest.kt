/*
 * Robolectric tests of the advert router. The app is launched through AppDriver against the local
 * Backend server, ads are requested for one placement at a time, and the test checks both the view
 * handed to the callback and the events the server stored.
 */
package app.ad.router

import android.view.View
import android.widget.TextView
import app.ad.service.AdRouter
import app.core.router.AppRouter
import app.router.UserSession
import cn.syrania.ad.R
import cn.syrania.niucooapp.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver
import start.Backend

@RunWith(RobolectricTestRunner::class)
class AdRouterImplTest {
    /**
     * This is the shared test backend. Its data is read inside synchronized blocks.
     */
    private val server = Backend.server

    /**
     * Records what the router reported: the loaded view, or a failure flag.
     */
    private class Result : AdRouter.AdLoadCallback {
        var view: View? = null
        var failed = false

        override fun onAdLoaded(view: View) {
            this.view = view
        }

        override fun onAdFailed() {
            failed = true
        }
    }

    /**
     * The placement call only starts the load. settle() lets the app finish its background work
     * and main-thread callbacks before the result is read.
     */
    private fun load(app: AppDriver, placement: (AdRouter, Result) -> Unit): Result {
        val result = Result()
        placement(UserSession.adRouter(), result)
        app.settle()
        return result
    }

    @Test
    fun eachLoadShowsTheNextSelfServedAdvertOfThePlacementAndRecordsItsImpression() {
        // Without the agreement flag set, the app would not reach the main screen the tests need.
        AppRouter.getStore().isAgreed = true
        val app = AppDriver.launch()
        val main = app.top() as MainActivity
        val titles = (1..3).map {
            // All three requests use the same placement, the game-details one.
            val ad = load(app) { router, cb -> router.loadGameDetailsAD(main, main, 360f, cb) }
            ad.view!!.findViewById<TextView>(R.id.niu_ad_title).text.toString()
        }

        // The third load shows the first title again, so the placement cycles through its two
        // seeded adverts.
        assertEquals(listOf("新游推荐：纽扣大冒险", "限时活动：签到领纽扣贝", "新游推荐：纽扣大冒险"), titles)
        synchronized(server.data()) {
            // The server must have stored an event for advert 502 with type 1.
            assertTrue(server.data().where("advertEvents", "advertId", "502").any { it.get("eventType").asInt == 1 })
        }
    }

    @Test
    fun aPlacementServedByAnOutsideAdSdkShowsNoAd() {
        AppRouter.getStore().isAgreed = true
        val app = AppDriver.launch()
        val main = app.top() as MainActivity

        // This placement is configured for an outside ad SDK, so no view is expected.
        val ad = load(app) { router, cb -> router.loadGameManagerAD(main, main, 360f, 60f, cb) }

        assertTrue(ad.failed)
        assertEquals(null, ad.view)
    }
}
