/*
 * Robolectric tests of the game search screen opened from the Find tab's search box, covering
 * suggestions, results, the default word, search history and hot tags. Each test sets the
 * agreement flag, launches the whole app, taps the search input and waits a second for
 * SearchActivity to load. history reads one user's stored keywords under the store lock. signOut
 * resets Accounts after every test, so a signed-in test doesn't leak into the next.
 */
package cn.syrania.games

import android.widget.ListView
import android.widget.TextView
import app.core.router.AppRouter
import app.search.SearchActivity
import cn.syrania.user.Accounts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver
import start.Backend

@RunWith(RobolectricTestRunner::class)
class GameSearchTest {
    private val server = Backend.server

    @After
    fun signOut() = Accounts.reset()

    private fun history(userId: String) = synchronized(server.data()) {
        server.data().where("searchHistory", "userId", userId).map { it.get("keyword").asString }
    }

    /** The Find tab's search box opens the game search. */
    private fun openSearch(): AppDriver {
        AppRouter.getStore().isAgreed = true
        val app = AppDriver.launch()
        app.waitFor(1.0)
        app.tap("#search_input")
        assertTrue(app.top() is SearchActivity)
        app.waitFor(1.0)
        return app
    }

    /**
     * The search box id comes from com.ralrafen's R class rather than this module's, and lookups
     * on other screens fail with a NullPointerException.
     */
    private fun AppDriver.input() = top()!!.findViewById<TextView>(com.ralrafen.R.id.search_input)

    @Test
    fun searchFromTheFindTabSuggestsThenShowsTheResultsAndKeepsTheWord() {
        Accounts.signIn("13900000003")
        val app = openSearch()
        // With the field empty, the hint shows the default word "龙骑远征", which the empty-field
        // search in the next test uses as its query.
        assertEquals("龙骑远征", app.input().hint.toString())
        app.type("search_input", "像素")
        val suggestions = app.find("#list_view") as ListView
        assertEquals(listOf("像素农场", "像素牧场", "像素骑士"), (0 until suggestions.count).map { suggestions.getItemAtPosition(it).toString() })
        // Clicking suggestion index 1, "像素牧场", runs the search for it and fills the field; both
        // the typed "像素" and the chosen word then sit in user 10003's history.
        suggestions.performItemClick(suggestions.getChildAt(1), 1, 0)
        app.waitFor(1.0)
        assertEquals("像素牧场", app.input().text.toString())
        assertNotNull(app.find("像素牧场"))
        // sortedDescending makes the check independent of the order in which the store returns the
        // two keywords.
        assertEquals(listOf("像素牧场", "像素"), history("10003").sortedDescending())
    }

    @Test
    fun anEmptyFieldSearchesForTheDefaultWordAndNothingFoundSaysSo() {
        val app = openSearch()
        // Searching with nothing typed uses the hint word as the query and writes it into the
        // field; results for it appear and the not-found text does not.
        app.tap("#search_search_button")
        app.waitFor(1.0)
        assertEquals("龙骑远征", app.input().text.toString())
        assertNotNull(app.find("龙骑远征"))
        assertNull(app.find("没有找到相关游戏"))

        app.type("search_input", "不存在的游戏")
        app.tap("#search_search_button")
        app.waitFor(1.0)
        assertNotNull(app.find("没有找到相关游戏"))
    }

    @Test
    fun theHistoryAndGuessYouWantShowWhileTheFieldIsEmptyAndTheHistoryClears() {
        Accounts.signIn("13900000003")
        // Replaces user 10003's history with the single keyword "像素" before the screen opens, so
        // the first label's text is known.
        synchronized(server.data()) {
            server.data().list("searchHistory").removeIf { it.get("userId").asString == "10003" }
            server.data().insert("searchHistory", com.google.gson.JsonObject().apply {
                addProperty("userId", "10003"); addProperty("keyword", "像素"); addProperty("searchTime", "2024-06-01 10:00:00")
            })
        }
        val app = openSearch()
        val labels = app.find("#history_search_labels") as android.view.ViewGroup
        assertEquals("像素", (labels.getChildAt(0) as TextView).text.toString())
        assertNotNull(app.find("猜你想要"))
        assertNotNull(app.find("荒岛求生"))
        app.tap("#history_search_clear")
        app.waitFor(0.5)
        assertEquals(emptyList<String>(), history("10003"))
        // Clearing empties both the stored history and the label group on screen.
        assertEquals(0, labels.childCount)
    }

    @Test
    fun theHotTagsShowAndTheirMoreOpensAllCategories() {
        val app = openSearch()
        val labels = app.find("#hot_label_labels") as android.view.ViewGroup
        // The hot tags appear as views in the label group, in the order the server returns them.
        assertEquals(listOf("角色扮演", "冒险", "休闲"), (0 until labels.childCount).map { (labels.getChildAt(it) as TextView).text.toString() })
        app.tap("全部分类")
        assertTrue(app.top() is cn.syrania.games.library.categories.AllCategoriesActivity)
    }
}
