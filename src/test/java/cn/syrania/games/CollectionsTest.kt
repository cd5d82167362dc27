/*
 * Checks the game list (album) screen and the favourites screen against the server's store, signed
 * in as user 10001. Before each test, signIn clears every collect except type 3 and album 601's
 * likes, then saves a token for user 10001, so each test starts with no likes and no favourites.
 * Albums open through the app.router UserSession, and the session token is saved through
 * app.user.UserSession, imported as SavedSession. The tests cover likes, album favourites and
 * comments, and deleting favourites.
 */
package cn.syrania.games

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.net.errors.AppStatus
import app.router.UserSession
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.Backend
import app.user.UserSession as SavedSession

/** The game list (album) screen and the user's favourites. */
@RunWith(RobolectricTestRunner::class)
class CollectionsTest {
    private val server = Backend.server
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        synchronized(server.data()) {
            server.data().list("collects").removeIf { it.get("type").asInt != 3 }
            // The likes array is emptied in place, one element at a time, because the album row
            // keeps the same array object.
            server.data().byId("albums", "601").getAsJsonArray("likeUserIds").let { while (it.size() > 0) it.remove(0) }
        }
        // The token is issued by the test server for user 10001, and saving it signs the app in
        // without a login screen.
        SavedSession.saveToken(server.data().issueToken(server.data().byId("users", "10001")))
        AppStatus.setRegistered(true)
    }

    private fun shown(driver: AppDriver) = driver.texts().map { it.substringBefore("  #") }

    private fun openAlbum(id: String): AppDriver {
        // jumpGameCircle only starts the album screen; the recorded intent is then built by
        // AppDriver.
        UserSession.appRouter().jumpGameCircle(app, id)
        return AppDriver.start(shadowOf(app).nextStartedActivity)
    }

    /**
     * These tests use type 1 for games and type 2 for game lists, as the two tabs in the
     * favourites test show.
     */
    private fun collect(type: Int, appId: String) = server.data().insert("collects", JsonObject().apply {
        addProperty("userId", "10001")
        addProperty("type", type)
        addProperty("appId", appId)
        addProperty("collectTime", "2024-06-01 10:00:00")
    })

    @Test
    fun albumShowsItsGamesAndTheAuthorsWords() {
        val driver = openAlbum("601")
        val texts = shown(driver)
        assertTrue(texts.containsAll(listOf("宇宙冒险合集", "纽扣小助手", "星海远征", "像素农场")))
        assertTrue(texts.any { it.startsWith("精选的太空冒险游戏") })
        // The adapter holds one item more than album 601's two games, so one is subtracted.
        assertEquals(2, driver.top()!!.findViewById<RecyclerView>(R.id.list_detail_recycler_view).adapter!!.itemCount - 1)
    }

    @Test
    fun albumCommentTabListsTheCommentsAndTakesOne() {
        val driver = openAlbum("1")
        assertTrue(shown(driver).contains("这个游戏单收录的都是好游戏。"))
        driver.tap("#comment_user_icon")
        driver.type("comment_edit_input", "收录得很全的游戏单")
        driver.tap("#publish")
        assertTrue(shown(driver).contains("收录得很全的游戏单"))
        synchronized(server.data()) {
            // removeIf returns true only if the comment was stored with subjectType "1", and
            // removing it leaves the store as other tests expect.
            assertTrue(server.data().list("comments").removeIf { it.get("context")?.asString == "收录得很全的游戏单" && it.get("subjectType").asString == "1" })
        }
    }

    @Test
    fun albumLikeThenUnlikeAndFavourite() {
        val driver = openAlbum("601")
        driver.tap("#games_list_detail_like")
        // A like adds the user's id to the album's likeUserIds, and the count shown becomes 1.
        assertEquals(listOf("10001"), server.data().byId("albums", "601").getAsJsonArray("likeUserIds").map { it.asString })
        assertEquals("1", (driver.find("#games_list_detail_like") as android.widget.TextView).text.toString())
        driver.tap("#games_list_detail_like")
        assertEquals(0, server.data().byId("albums", "601").getAsJsonArray("likeUserIds").size())
        assertEquals("0", (driver.find("#games_list_detail_like") as android.widget.TextView).text.toString())

        driver.tap("#games_list_detail_favorites")
        assertEquals(1, server.data().where("collects", "appId", "601").size)
        // The favourites button keeps true in its tag once the album is collected.
        assertEquals(true, driver.find("#games_list_detail_favorites").tag)
    }

    @Test
    fun favouritesListsBothKindsAndDeletesTheSelected() {
        collect(1, "20001")
        collect(1, "20002")
        collect(2, "601")
        val driver = AppDriver.start(Intent().setClassName(app, "cn.syrania.games.collect.CollectActivity"))
        assertTrue(shown(driver).containsAll(listOf("游戏", "游戏单", "星海远征", "像素农场")))

        driver.tap("编辑")
        val list = driver.top()!!.findViewById<RecyclerView>(R.id.recycler_View)
        // The first row is the game collected last, 20002 (像素农场), as the remaining appIds show.
        list.getChildAt(0).findViewById<View>(R.id.history_check_box).performClick()
        driver.tap("删除(1)")
        assertEquals(listOf("20001", "601"), server.data().list("collects").filter { it.get("type").asInt != 3 }.map { it.get("appId").asString })
        assertFalse(shown(driver).contains("像素农场"))
        // After deleting, the screen leaves edit mode and shows 编辑 again.
        assertTrue(shown(driver).contains("编辑"))

        driver.tap("游戏单")
        assertTrue(shown(driver).contains("宇宙冒险合集"))
    }
}
