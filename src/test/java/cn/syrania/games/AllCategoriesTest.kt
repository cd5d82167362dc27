/*
 * Opens the all-categories screen, checks that its tag groups come from the server, and picks two
 * tags. Confirming opens the game library search, whose adapter must list the games carrying those
 * tags in the expected order.
 */
package cn.syrania.games

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.core.router.AppRouter
import cn.syrania.games.library.categories.AllCategoriesActivity
import cn.syrania.games.library.search.BookingStatusAdapter
import cn.syrania.games.library.search.GameLibrarySearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppDriver
import start.Backend

@RunWith(RobolectricTestRunner::class)
class AllCategoriesTest {
    private val server = Backend.server

    @Test
    fun allCategoriesShowsEveryTagGroupAndTheSelectedTagsOpenTheirGameList() {
        AppRouter.getStore().isAgreed = true
        val context = RuntimeEnvironment.getApplication()
        // defaultShow 0 is passed as the screen's starting group.
        val app = AppDriver.start(Intent(context, AllCategoriesActivity::class.java).putExtra("defaultShow", 0))
        app.waitFor(2.0)
        // The view ids AppDriver appends after two spaces are cut off, leaving only the shown
        // text.
        val texts = app.texts().map { it.substringBefore("  #") }
        assertTrue(texts.containsAll(listOf("玩法", "题材", "策略")))

        app.tap("策略")
        app.tap("冒险")
        // Confirming sends both picked tags to the game library search screen.
        app.tap("确定")
        app.waitFor(1.0)
        assertTrue(app.top() is GameLibrarySearchActivity)
        val list = app.top()!!.findViewById<RecyclerView>(R.id.game_library_search_recycler_view)
        // Names are read from the adapter, not from views, so rows off screen count too.
        val names = (0 until list.adapter!!.itemCount).map { (list.adapter as BookingStatusAdapter).getItem(it).appName }
        // 冒险 carries 龙骑远征 (5200 downloads) and 荒岛求生 (7300); 策略 carries none
        assertEquals(listOf("荒岛求生", "龙骑远征"), names)
    }
}
