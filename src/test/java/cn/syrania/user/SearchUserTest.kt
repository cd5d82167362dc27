/*
 * Checks the user search screen started for a result. search signs in, starts the screen from the
 * Mine tab with request code 105, types the term and taps the search button. The tests then read
 * the list, or the result set on the search screen.
 */
package cn.syrania.user

import android.app.Activity
import cn.syrania.user.Accounts.shows
import cn.syrania.user.search.SearchUserActivity
import cn.syrania.user.service.UserResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver

@RunWith(RobolectricTestRunner::class)
class SearchUserTest {

    @org.junit.After
    fun forgetSession() = Accounts.reset()

    private fun search(term: String): AppDriver {
        Accounts.signIn("13900000001")
        val app = Accounts.mineTab()
        SearchUserActivity.startForResult(app.top()!!, 105)
        app.settle()
        assertTrue(app.top() is SearchUserActivity)
        app.type("search_input", term)
        app.tap("#search_search_button")
        return app
    }

    @Test
    fun aPickedUserGoesBackToThePicker() {
        val app = search("游戏")
        assertTrue(app.shows("游戏达人"))
        assertTrue(app.shows("小明爱玩游戏"))
        // Kept before the tap, since picking finishes the screen and top then changes.
        val screen = app.top()!!

        app.tap("游戏达人")

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The pick comes back as a UserResponse parcel under result_keys_data.
        val picked = shadowOf(screen).resultIntent.getParcelableExtra<UserResponse>("result_keys_data")!!
        assertEquals("10003", picked.id)
        assertEquals("游戏达人", picked.nick)
    }

    @Test
    fun noMatchSaysSo() {
        val app = search("没有这个人")
        assertTrue(app.shows("没有找到相应的用户"))
    }
}
