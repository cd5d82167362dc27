/*
 * Checks the main screen's Find tab against the server: the default search word, the sub tabs from
 * the server's positions and the choice feed. The feed's rows open games, web pages and albums,
 * and it loads more pages. The game library lists tags and sorts a tag's games, and reservations
 * ask for login before booking. Tests that trim positions or contents copy them first and put them
 * back in a finally block, so later tests see the full data. openFind accepts the agreement and
 * waits two seconds after launch.
 */
package cn.syrania.games

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.games.adapter.GameListAdapter
import app.core.router.AppRouter
import app.file.install.AppFileManager
import cn.syrania.games.library.search.GameLibrarySearchActivity
import cn.syrania.niucooapp.main.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver
import start.Backend

@RunWith(RobolectricTestRunner::class)
class FindTabTest {
    private val server = Backend.server

    private fun openFind(): AppDriver {
        AppRouter.getStore().isAgreed = true
        return AppDriver.launch().also { it.waitFor(2.0) }
    }

    /** Waits (up to 5 s) for the lists to show what the server answered. */
    private fun AppDriver.waitForText(text: String): List<String> {
        // This makes up to 10 checks half a second apart; on timeout it still returns the last
        // texts, and the caller's assertions fail.
        repeat(10) { if (shown().contains(text)) return shown(); waitFor(0.5) }
        return shown()
    }

    /** The texts on screen, without the view ids AppDriver adds. */
    private fun AppDriver.shown() = texts().map { it.substringBefore("  #") }

    private fun tabs(app: AppDriver): List<String> {
        val tabLayout = app.top()!!.findViewById<TabLayout>(cn.syrania.niucooapp.R.id.find_main_tab_layout)
        return (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.text.toString() }
    }

    @Test
    fun findTabShowsTheDefaultWordAndTheServersSubTabsWithTheChoiceFeedFirst() {
        val app = openFind()
        val main = app.top() as MainActivity
        // The search hint is the default word the server answers, not a local string.
        assertEquals("龙骑远征", main.findViewById<TextView>(com.ralrafen.R.id.search_input).hint.toString())
        assertEquals(listOf("精选", "游戏库", "预约", "安利墙", "我的云存档"), tabs(app))
        val texts = app.shown()
        assertTrue(texts.contains("编辑推荐：御龙而行"))
        assertTrue(texts.contains("龙骑远征"))
        app.tap("我的云存档")
        // Either the login prompt or the archive title is shown, depending on whether a user is
        // signed in; on failure the message lists all texts.
        assertTrue(app.texts().toString(), app.texts().any { it.endsWith("#go_to_log_in") || it.endsWith("#mine_archive_title") })
    }

    @Test
    fun choiceRowsOpenWhatTheirContentNames() {
        val app = openFind()
        app.tap("编辑推荐：御龙而行")
        // The last started intent is read because tapping a row may leave the main screen; back is
        // pressed only if it did.
        val game = app.startedIntents().last()
        assertEquals("cn.syrania.games.detail.GameDetailActivity", game.component!!.className)
        assertEquals("21001", game.getStringExtra("appId"))
        if (app.top() !is MainActivity) app.back()

        app.tap("活动中心")
        val page = app.startedIntents().last()
        assertEquals("cn.syrania.common.WebViewActivity", page.component!!.className)
        // The page url is accepted under either URL or url as the extra key.
        assertEquals(server.baseUrl() + "/cos/example-bucket-0000000000/pages/activity.html", page.getStringExtra("URL") ?: page.getStringExtra("url"))
    }

    @Test
    fun anAlbumFromTheChoiceFeedShowsItsGames() {
        val app = openFind()
        val list = app.top()!!.findViewById<RecyclerView>(R.id.choice_recycler_view)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as widget.recycler.click.PagedClickAdapter<cn.syrania.service.response.AppContent>
        // Scrolling to the row first makes sure it is bound to a view before it is tapped; first
        // throws if the feed has no such row.
        list.scrollToPosition((0 until adapter.itemCount).first { adapter.getItemOrNull(it)?.title == "本周必玩" })
        app.settle()
        app.tap("本周必玩")
        app.waitFor(1.0)
        assertTrue(app.top() is cn.syrania.games.album.GameListDetailActivity)
        assertTrue(app.shown().containsAll(listOf("本周必玩", "纽扣小助手", "龙骑远征", "像素牧场", "迷雾之城")))

        // A download of the game in the last visible row finds that row's button.
        val album = app.top() as cn.syrania.games.album.GameListDetailActivity
        val games = album.findViewById<RecyclerView>(R.id.list_detail_recycler_view)
        val last = (games.adapter as GameListAdapter)
            .getItem((games.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findLastVisibleItemPosition()).baseInfo!!
        assertNotNull(album.findDownloadButton(AppFileManager.obtainAppFileParams(last)))
    }

    @Test
    fun withoutServerPositionsTheDefaultTabsShow() {
        val saved = synchronized(server.data()) {
            // The positions are copied before clearing, so the finally block can restore them even
            // if the assertion fails.
            ArrayList(server.data().list("positions")).also { server.data().list("positions").clear() }
        }
        try {
            // Without server positions, only these three built-in tabs show.
            assertEquals(listOf("精选", "游戏库", "预约"), tabs(openFind()))
        } finally {
            synchronized(server.data()) { server.data().list("positions").addAll(saved) }
        }
    }

    @Test
    fun changingTheSubTabCountsAViewOfItsPosition() {
        val app = openFind()
        // viewCount may be missing on the row, which counts as 0.
        val before = synchronized(server.data()) { server.data().byId("positions", "6").get("viewCount")?.asInt ?: 0 }
        app.tap("预约")
        app.settle()
        val after = synchronized(server.data()) { server.data().byId("positions", "6").get("viewCount")?.asInt ?: 0 }
        assertEquals(before + 1, after)
    }

    @Test
    fun choiceFeedAddsTheButtonsAndTencentSectionAndLoadsMorePages() {
        val app = openFind()
        val list = app.top()!!.findViewById<RecyclerView>(R.id.choice_recycler_view)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as widget.recycler.click.PagedClickAdapter<cn.syrania.service.response.AppContent>
        fun rows() = (0 until adapter.itemCount).mapNotNull { adapter.getItemOrNull(it) }
        // the function buttons and the Tencent section come right after the first row
        assertEquals(listOf("big_picture_word_in", "function_button", "tencent_choice"), rows().take(3).map { it.cssName })
        repeat(6) {
            // Each of the six scrolls to the end gives the feed half a second to load the next
            // page.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            app.waitFor(0.5)
        }
        assertTrue(rows().any { it.title == "推荐13" })
        // 推荐13 appears exactly once, so loading pages adds no duplicate rows.
        assertEquals(1, rows().count { it.title == "推荐13" })
    }

    @Test
    fun aShortChoiceListStillShows() {
        val saved = synchronized(server.data()) {
            val all = server.data().list("contents")
            // Only content 303 is kept for position 4, leaving a choice list of a single row.
            ArrayList(all).also { all.removeIf { it.get("positionId").asString == "4" && it.get("id").asInt != 303 } }
        }
        try {
            val texts = openFind().shown()
            assertTrue(texts.contains("迷雾之城"))
        } finally {
            synchronized(server.data()) {
                // The list is cleared before the saved copy is added back, so the kept row is not
                // doubled.
                server.data().list("contents").clear()
                server.data().list("contents").addAll(saved)
            }
        }
    }

    @Test
    fun gameLibraryShowsHotTagsFirstThenGroupsAndATagListsItsGamesSortedTwoWays() {
        val app = openFind()
        app.tap("游戏库")
        app.waitForText("热门分类")
        val texts = app.texts()
        // The hot tags title must come before the first group title; the in 0 until range also
        // fails if the hot title is missing and indexOf returns -1.
        assertTrue(texts.indexOf("热门分类  #game_library_tag_title") in 0 until texts.indexOf("角色扮演  #game_library_game_title"))
        assertTrue(texts.contains("龙骑远征  #game_library_game_item_game_name"))

        app.tap("休闲")
        app.waitFor(1.0)
        assertTrue(app.top() is GameLibrarySearchActivity)
        val list = app.top()!!.findViewById<RecyclerView>(R.id.game_library_search_recycler_view)
        fun names() = (0 until list.adapter!!.itemCount).map {
            (list.adapter as cn.syrania.games.library.search.BookingStatusAdapter).getItem(it).appName
        }
        assertEquals(listOf("像素牧场", "荒岛求生"), names())
        app.tap("#game_library_search_tag_new")
        app.waitFor(1.0)
        // The new-games sort reverses the default order of these two games.
        assertEquals(listOf("荒岛求生", "像素牧场"), names())
    }

    @Test
    fun reservationsListUpcomingGamesAndBookingAsksForLoginFirst() {
        // Clearing the user data signs the app out, so booking has to ask for login.
        app.user.SessionManager.instance.clearUserData()
        val app = openFind()
        app.tap("预约")
        // soonest first: the game detail's 龙之谷物语 (2027-03-01), then 星河舰队 (2030-08-01)
        val texts = app.waitForText("星河舰队")
        assertTrue(texts.contains("龙之谷物语"))
        assertTrue(texts.contains("星河舰队"))
        // 像素牧场 is not an upcoming game, so it must not show among the reservations.
        assertFalse(app.texts().contains("像素牧场  #common_app_base_info_name"))
        // find returns the first status button shown, which belongs to the first reservation row.
        val button = app.find("#common_app_base_info_status")!!
        button.performClick()
        app.settle()
        assertTrue(app.startedIntents().any { it.component?.className == "cn.syrania.user.login.LoginActivity" })
    }
}
