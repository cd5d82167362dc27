/*
 * Robolectric tests of a user's home page tabs, 收藏 and 游戏单, and of the signed-in user's "我的收藏"
 * list. collect inserts a favourite row for a user, with type 1 for a game and type 2 for a game
 * list as these tests use them, and records it. cleanUp removes exactly those rows and resets
 * Accounts after every test. favouritesOf signs out, opens the given user's profile from the Mine
 * tab's activity and switches to its 收藏 tab.
 */
package cn.syrania.games

import app.router.UserSession
import cn.syrania.games.collect.user.UserCollectFragment
import cn.syrania.user.Accounts
import cn.syrania.user.Accounts.shows
import cn.syrania.user.homepage.HomePageActivity
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

/** The 收藏 tab of a user's home page: the games area's favourites of that user. */
@RunWith(RobolectricTestRunner::class)
class UserFavouritesTabTest {
    private val server = Accounts.server
    private val added = mutableListOf<JsonObject>()

    @After
    fun cleanUp() {
        synchronized(server.data()) { server.data().list("collects").removeAll(added) }
        Accounts.reset()
    }

    private fun collect(userId: String, type: Int, appId: String) = synchronized(server.data()) {
        added += server.data().insert("collects", JsonObject().apply {
            addProperty("userId", userId)
            addProperty("type", type)
            addProperty("appId", appId)
            addProperty("collectTime", "2024-06-01 10:00:00")
        })
    }

    private fun favouritesOf(userId: String): AppDriver {
        Accounts.signedOut()
        val app = Accounts.mineTab()
        // The profile is started from the Mine tab's activity with empty strings for the last two
        // arguments; settle lets the start finish before the check that HomePageActivity is on
        // top.
        UserSession.accountService.openUserProfile(app.top()!!, userId, "", "")
        app.settle()
        assertTrue(app.top() is HomePageActivity)
        app.tap("收藏")
        return app
    }

    @Test
    fun theHomePagesFavouritesTabShowsTheUsersGamesAndGameLists() {
        // One game, 20001 (星海远征), and one game list, id 1, make the counts "游戏•1" and "游戏单•1", and
        // each sub-tab lists only its own kind.
        collect("10002", 1, "20001")
        collect("10002", 2, "1")
        val app = favouritesOf("10002")
        assertTrue((app.top() as HomePageActivity).supportFragmentManager.fragments.any { it is UserCollectFragment })
        assertTrue(app.shows("游戏•1"))
        assertTrue(app.shows("游戏单•1"))
        assertTrue(app.shows("星海远征"))
        assertFalse(app.shows("好游戏单1"))

        app.tap("游戏单•1")
        assertTrue(app.shows("好游戏单1"))
        assertFalse(app.shows("星海远征"))
    }

    @Test
    fun aUserWithoutFavouritesGetsTheEmptyView() {
        val app = favouritesOf("10003")
        // This class adds no row for user 10003, and the count reads "游戏•0" while the empty view
        // is visible.
        assertTrue(app.shows("游戏•0"))
        val empty = app.top()!!.findViewById<android.view.View>(R.id.collect_empty_view)
        assertEquals(android.view.View.VISIBLE, empty.visibility)
    }

    @Test
    fun theHomePagesGameListTabShowsTheListsTheUserMade() {
        val app = favouritesOf("10001")
        // The expected list is the last album row of user 10001, read from the store rather than
        // written out, so the check follows the seed data.
        val newest = synchronized(server.data()) { server.data().where("albums", "userId", "10001").last().get("name").asString }
        app.tap("游戏单")
        assertTrue(app.shows(newest))
    }

    @Test
    fun myCollectionListsTheSignedInUsersFavouritesAndDeletesInEditMode() {
        Accounts.signIn("13900000002")
        // The id comes from the app's session after sign-in, so the favourite added next belongs
        // to the signed-in user.
        val me = app.router.UserSession.accountService.getUserId()
        collect(me, 1, "20002")
        val app = Accounts.mineTab()
        app.tap("我的收藏")
        assertTrue(app.shows("像素农场"))

        app.tap("编辑")
        app.tap("像素农场")
        app.tap("删除(1)")
        assertTrue(app.shows("编辑"))
        assertFalse(app.shows("像素农场"))
        // Deleting in edit mode removes the row from the store as well, leaving this user with no
        // favourites.
        assertTrue(synchronized(server.data()) { server.data().where("collects", "userId", me).isEmpty() })
    }
}
