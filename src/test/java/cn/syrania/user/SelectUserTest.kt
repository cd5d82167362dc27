/*
 * Checks the @ user picker, started for a result from the Mine tab with request code 102. The
 * follows list must read in the expected order. A pick, made either in the list or through the
 * search screen it opens, must come back on the picker as userId and userName extras.
 */
package cn.syrania.user

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import cn.syrania.user.search.SearchUserActivity
import cn.syrania.user.search.SelectUserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver

@RunWith(RobolectricTestRunner::class)
class SelectUserTest {

    @org.junit.After
    fun forgetSession() = Accounts.reset()

    /** The "@" picker as a post editor opens it: the signed-in user's follows by pinyin initial. */
    private fun picker(): AppDriver {
        Accounts.signIn("13900000002")
        val app = Accounts.mineTab()
        app.top()!!.startActivityForResult(Intent(app.top(), SelectUserActivity::class.java), 102)
        app.settle()
        assertTrue(app.top() is SelectUserActivity)
        return app
    }

    @Test
    fun theFollowsAreListedByInitialAndThePickedOneIsReturned() {
        val app = picker()
        // Keeps only the entries tagged with the user_name id and strips the two spaces and id
        // suffix that texts adds, leaving the names in screen order.
        val names = app.texts().filter { it.endsWith("#user_name") }.map { it.substringBefore("  #") }
        assertEquals(listOf("纽扣小助手", "游戏达人"), names)
        val screen = app.top()!!

        app.tap("游戏达人")

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        assertEquals("10003", result.getStringExtra("userId"))
        assertEquals("游戏达人", result.getStringExtra("userName"))
    }

    @Test
    fun aUserFoundThroughTheSearchHeaderIsReturnedToo() {
        val app = picker()
        // Kept before opening search. The result is checked on the picker, so the pick made in the
        // search screen has to reach the picker, and the picker must finish with it.
        val screen = app.top()!!
        app.tap("搜索用户")
        assertTrue(app.top() is SearchUserActivity)
        app.type("search_input", "小明")
        app.tap("#search_search_button")
        app.tap("小明爱玩游戏")

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("10002", shadowOf(screen).resultIntent.getStringExtra("userId"))
    }
}
