/*
 * Checks that leaving a game page through its exit dialog sends the time played to the backend and
 * finishes the page. The test sets the page's game id and name and gets the session timer. It
 * advances the main looper's clock by 30 seconds and clicks the 退出 row of the latest dialog. It
 * then polls the backend's gameTimeReports table for that game id until a report appears.
 */
package app.game.page

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import app.game.sdk.SessionTimer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.Backend
import java.time.Duration

/** The game page is abstract and nothing in the app subclasses it: a plain page stands in for the SDK's own. */
class PlainGamePage : GamePageActivity() {
    override fun retryLoad() {}
    override fun getSourceTag() = "test"
    override fun onBallDataReport(json: String) {}
}

@RunWith(RobolectricTestRunner::class)
class GamePageTest {
    private val server = Backend.server

    @Test
    fun leavingThroughTheExitDialogReportsThePlayTimeOfThisGame() {
        val page = Robolectric.buildActivity(PlainGamePage::class.java).setup().get()
        page.gameId = "cm-2048"
        page.gameName = "2048"
        SessionTimer.getInstance()
        // The expected report of 30 comes from this 30-second advance of the paused main looper's
        // clock; real time is not waited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))

        page.exitGame()
        // The dialog's content holds one ViewGroup whose children are the TextView rows, and the
        // row whose text is 退出 is clicked; first throws if no row has that text.
        val rows = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text == "退出" }.performClick()

        val deadline = System.currentTimeMillis() + 5000
        var reports = emptyList<Int>()
        // The report can arrive after performClick returns, so the loop polls every 50 ms for up
        // to five seconds; an empty list at the deadline fails the assertion below.
        while (reports.isEmpty() && System.currentTimeMillis() < deadline) {
            reports = synchronized(server.data()) {
                server.data().where("gameTimeReports", "gameid", "cm-2048").map { it.get("gametime").asInt }
            }
            Thread.sleep(50)
        }
        // Exactly one report with value 30 is expected, so a second report for the same game would
        // also fail.
        assertEquals(listOf(30), reports)
        assertTrue(page.isFinishing)
    }
}
