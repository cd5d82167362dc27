/*
 * Robolectric tests of the ranking tab on the launched app. They cover its tab titles, each
 * ranking's order, paging to the end and the tabs kept when the backend has none. They also follow
 * a row's download button through download, install, open and download again. list finds the
 * current page's RecyclerView inside the ViewPager2, whose child 0 is its internal RecyclerView
 * holding one page per tab. The @Before step forgets any download record of game 21002, so the row
 * tests start from a clean download state.
 */
package cn.syrania.games

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.router.AppRouter
import app.cos.download.store.AppFileDatabase
import app.file.install.AppFileManager
import app.file.install.FileRecordStore
import cn.syrania.file.install.InstalledApkReceiver
import cn.syrania.games.manager.GameManagerActivity
import cn.syrania.widget.DownloadProgressButton
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.Backend

@RunWith(RobolectricTestRunner::class)
class RankingTest {
    private val server = Backend.server

    private fun openRanking(): AppDriver {
        AppRouter.getStore().isAgreed = true
        // Launches the app, switches to the "排行" tab and waits two seconds for the first ranking
        // to load.
        return AppDriver.launch().also { it.tap("排行"); it.waitFor(2.0) }
    }

    private fun tabs(app: AppDriver): List<String> {
        val tabLayout = app.top()!!.findViewById<TabLayout>(R.id.ranking_main_tab_layout)
        return (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.text.toString() }
    }

    /** The current tab's list, and its rows as (rank, name). */
    private fun list(app: AppDriver): RecyclerView {
        val pager = app.top()!!.findViewById<ViewPager2>(R.id.ranking_main_view_pager)
        // The holder at currentItem is the visible page; the !! fails the test if that page isn't
        // bound yet.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        return page.findViewById(R.id.ranking_common_recycler_view)
    }

    /**
     * Reads names from the adapter's data rather than from views, so rows scrolled off screen
     * count too.
     */
    private fun names(list: RecyclerView) = (list.adapter as games.ranking.RankingAdapter).data.map { it.appName }

    /**
     * getChildAt(0) is the first laid-out row, which has rank "1" only while the list is at its
     * top.
     */
    private fun firstRank(list: RecyclerView) = list.getChildAt(0).findViewById<TextView>(R.id.common_ranking_rank).text.toString()

    /** The download button of the current tab's first row (像素牧场 on 热门榜). */
    private fun button(app: AppDriver): DownloadProgressButton =
        list(app).findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.common_app_base_info_status)

    private fun waitForText(app: AppDriver, button: TextView, text: String) {
        // Polls in 0.1 s steps, at most 100 times, then asserts, so a text that never appears
        // fails after about ten seconds.
        repeat(100) { if (button.text.toString() != text) app.waitFor(0.1) }
        assertEquals(text, button.text.toString())
    }

    @Before
    fun forgetDownloads() {
        FileRecordStore.findByAppId("21002")?.let { AppFileDatabase.delete(it); FileRecordStore.delete(it) }
        AppFileManager.appFileParamsList.removeIf { it.appId == "21002" }
    }

    @Test
    fun rankingBarShowsTheServersRankingsEachInItsOrder() {
        val app = openRanking()
        assertEquals(listOf("热门榜", "新游榜", "好评榜"), tabs(app))
        assertEquals("1", firstRank(list(app)))
        assertEquals("像素牧场", names(list(app)).first())
        app.tap("好评榜")
        app.waitFor(2.0)
        // Switching tabs loads that ranking; its first three names differ from 热门榜, whose top row
        // is 像素牧场.
        assertEquals(listOf("迷雾之城", "龙骑远征", "像素牧场"), names(list(app)).take(3))
    }

    @Test
    fun aRankingLoadsItsNextPagesToTheEnd() {
        val app = openRanking()
        val list = list(app)
        // Each scroll to the last row lets the next page load; 19 games at ten a page need two
        // pages, and the extra scrolls show that nothing is added past the end.
        repeat(4) {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            app.waitFor(0.5)
        }
        // 19 released games, ten a page
        assertEquals(19, list.adapter!!.itemCount)
    }

    @Test
    fun theRankingTabsAreKeptForWhenTheServerHasNone() {
        openRanking()
        val saved = synchronized(server.data()) {
            val all = server.data().list("positions")
            // Copies the positions list, then removes every row with parentId "2" from the live
            // list; the finally block restores the copy whether or not the assertion passes.
            ArrayList(all).also { all.removeIf { it.get("parentId").asString == "2" } }
        }
        try {
            // The first openRanking ran while the positions were intact, so the app has seen the
            // tabs; this second launch must still show the same three without them.
            assertEquals(listOf("热门榜", "新游榜", "好评榜"), tabs(openRanking()))
        } finally {
            synchronized(server.data()) {
                server.data().list("positions").clear()
                server.data().list("positions").addAll(saved)
            }
        }
    }

    @Test
    fun aRowsDownloadShowsItsProgressEndsInInstallAndTheGameStandsInTheManager() {
        val app = openRanking()
        val button = button(app)
        val shown = mutableListOf<String>()
        button.doAfterTextChanged { shown += it.toString() }
        assertEquals("下载", button.text.toString())

        button.performClick()
        waitForText(app, button, "安装")
        assertTrue(shown.toString(), shown.any { it.endsWith("%") })

        app.tap("我的")
        app.tap("游戏管理")
        assertTrue(app.top() is GameManagerActivity)
        // texts() pairs each visible text with its view id after two spaces, so this checks that
        // the manager's row shows the name and an install button.
        assertTrue(app.texts().containsAll(listOf("像素牧场  #common_app_base_info_name", "安装  #common_app_base_info_status")))
    }

    @Test
    fun anInstalledGamesRowOpensItAndShowsDownloadAgainOnceItIsRemoved() {
        val app = openRanking()
        val button = button(app)
        button.performClick()
        waitForText(app, button, "安装")
        val context = RuntimeEnvironment.getApplication()
        val uri = Uri.parse("package:com.niucoo.pixelranch")

        shadowOf(context.packageManager).installPackage(PackageInfo().apply { this.packageName = "com.niucoo.pixelranch" })
        // The receiver is called directly with the added and removed broadcasts the system would
        // send, each after the package manager is updated; the button follows to "打开" and then
        // back to "下载".
        InstalledApkReceiver().onReceive(context, Intent(Intent.ACTION_PACKAGE_ADDED, uri))
        waitForText(app, button, "打开")

        shadowOf(context.packageManager).deletePackage("com.niucoo.pixelranch")
        InstalledApkReceiver().onReceive(context, Intent(Intent.ACTION_PACKAGE_REMOVED, uri))
        waitForText(app, button, "下载")
    }
}
