/*
 * Checks the search screen against the server. Typing a word shows suggestions, and picking one
 * shows the post and stores the word in the signed-in user's postSearchHistory. Emptying the input
 * shows the history again, and the clear button removes it from both the store and the screen. The
 * account is logged out after each test.
 */
package cn.syrania.community

import community.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class PostSearchTest {
    @After
    fun signOut() = CommunityAccount.logout()

    /**
     * Reads the user's stored keywords under the data lock, in stored order.
     */
    private fun history(userId: String) = synchronized(Backend.server.data()) {
        Backend.server.data().where("postSearchHistory", "userId", userId).map { it.get("keyword").asString }
    }

    @Test
    fun searchSuggestsAsOneTypesThenShowsTheResultsAndRemembersTheWords() {
        val app = openCommunity()
        val me = CommunityAccount.fresh()
        app.tap("#search_button")
        assertTrue(app.top() is SearchActivity)

        app.type("search_input", "命中")
        assertNotNull(app.find("三招提高命中率"))
        val suggestions = app.find("#list_view") as android.widget.ListView
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0)
        app.waitFor(0.5)
        assertNotNull(app.find("三招提高命中率的正文"))
        assertEquals(listOf("三招提高命中率"), history(me))

        // Emptying the input switches the screen back to the history, which is why the title shows
        // again.
        app.type("search_input", "")
        assertNotNull(app.find("三招提高命中率"))
        app.tap("#history_search_clear")
        assertEquals(emptyList<String>(), history(me))
        assertNull(app.find("三招提高命中率"))
    }
}
