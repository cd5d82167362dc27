/*
 * Robolectric tests of the game detail screen, run against the shared in-process backend and
 * driven through AppDriver. They cover the header and tabs, favourites, sharing, gift codes,
 * screenshots, browse history, booking and downloads. Each test opens a game through the router's
 * gotoGameDetail and wraps the activity Robolectric recorded as started, so the screen reads live
 * backend data. The backend store and the file record store outlive a single test, so the @Before
 * step clears browses and bookings, removes every favourite whose type isn't 3, clears the saved
 * session and forgets the download records of the two downloaded games.
 */
package cn.syrania.games

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.cos.download.store.AppFileDatabase
import app.file.install.AppFileManager
import app.file.install.FileRecordStore
import app.file.install.InstalledPackageProvider
import app.net.errors.AppStatus
import app.user.SessionManager
import app.router.UserSession
import app.user.UserSession as SavedSession
import cn.syrania.games.detail.GameDetailActivity
import cn.syrania.widget.DownloadProgressButton
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
class GameDetailTest {
    private val server = Backend.server
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun resetUserData() {
        // Taken on the same object that every other store access in these tests locks, so these
        // list edits don't interleave with other holders of that lock.
        synchronized(server.data()) {
            listOf("browses", "bookings").forEach { server.data().list(it).clear() }
            // Only type-3 favourites survive, so the favourite counts asserted below start at zero
            // for the games these tests touch.
            server.data().list("collects").removeIf { it.get("type").asInt != 3 }
        }
        // Clearing the user data leaves each test signed out unless it calls signIn.
        SessionManager.instance.clearUserData()
        for (id in listOf("21003", "21007")) {
            // Both the database entry and the file record go, and the in-memory params list is
            // filtered too, so a finished or failed download from an earlier run doesn't carry
            // into the download tests.
            FileRecordStore.findByAppId(id)?.let { AppFileDatabase.delete(it); FileRecordStore.delete(it) }
            AppFileManager.appFileParamsList.removeIf { it.appId == id }
        }
    }

    /** Signs the seeded phone user in, as a finished phone login leaves the app. */
    private fun signIn() {
        // The token comes from the backend's own issuer, so requests the app sends with it resolve
        // to user 10001, the owner of the browse, favourite and booking rows checked below.
        val token = server.data().issueToken(server.data().byId("users", "10001"))
        SavedSession.saveToken(token)
        AppStatus.setRegistered(true)
    }

    /** Opens the game through the locator's route, as the choice rows and the library do. */
    private fun openDetail(appId: String): AppDriver {
        // The router starts the activity on the application context; Robolectric records the
        // intent instead of launching it, and nextStartedActivity hands that intent to AppDriver
        // to start.
        UserSession.gameRouter().gotoGameDetail(app, appId)
        return AppDriver.start(shadowOf(app).nextStartedActivity)
    }

    /**
     * AppDriver.texts() entries carry a "  #id" suffix, as RankingTest's "像素牧场
     * #common_app_base_info_name" shows; cutting at it leaves just the visible text.
     */
    private fun shown(driver: AppDriver) = driver.texts().map { it.substringBefore("  #") }

    /**
     * Fails the test with a NullPointerException if no activity is on top or the id isn't in its
     * layout.
     */
    private fun text(driver: AppDriver, id: Int) = driver.top()!!.findViewById<TextView>(id).text.toString()

    @Test
    fun detailShowsTheGamesHeaderAndTabs() {
        val driver = openDetail("20001")
        assertTrue(driver.top() is GameDetailActivity)
        assertEquals("星海远征", text(driver, R.id.detail_game_info_name))
        assertEquals("开发商：纽扣游戏工作室", text(driver, R.id.detail_game_info_producer))
        assertEquals("4.5", text(driver, R.id.games_detail_score))
        val tabs = driver.top()!!.findViewById<TabLayout>(R.id.detail_tab_layout)
        // The second tab's label carries the review count, "评价 3", which matches the "3人评价" and
        // "查看全部3条评价" rows checked below for the same game.
        assertEquals(listOf("详情", "评价 3"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(shown(driver).containsAll(listOf("简介", "一款星际题材的角色扮演游戏。", "开发者的话", "游戏信息", "新手礼包",
            "3人评价", "画面很精致，剧情也很好，值得一玩。", "查看全部3条评价")))
    }

    @Test
    fun favouriteThenUnfavourite() {
        signIn()
        val driver = openDetail("20001")

        // The favourite button's tag holds the favourite state as a Boolean, so each toggle is
        // checked on the store and on the tag.
        driver.tap("#game_detail_favorites")
        assertEquals(1, server.data().where("collects", "appId", "20001").size)
        assertEquals(true, driver.find("#game_detail_favorites").tag)

        driver.tap("#game_detail_favorites")
        assertTrue(server.data().where("collects", "appId", "20001").isEmpty())
        assertEquals(false, driver.find("#game_detail_favorites").tag)
    }

    @Test
    fun shareCountsTheShareAndOffersTheShareTargets() {
        val driver = openDetail("20002")
        // shareCount is read as a string and parsed, so the check is exactly one more than the
        // seeded value, whatever that value is.
        val before = server.data().byId("apps", "20002").get("shareCount").asString.toInt()
        driver.tap("#game_detail_share")
        assertEquals(before + 1, server.data().byId("apps", "20002").get("shareCount").asString.toInt())
        // The share opens a chooser whose EXTRA_INTENT wraps the send intent; its text starts with
        // the name of game 20002, "像素农场".
        val chooser = driver.startedIntents().last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("像素农场"))
    }

    @Test
    fun favouriteWithoutLoginOpensTheLogin() {
        val driver = openDetail("20001")
        driver.tap("#game_detail_favorites")
        // With no session, the tap starts LoginActivity and writes no favourite.
        assertTrue(driver.startedIntents().any { it.component?.className == "cn.syrania.user.login.LoginActivity" })
        assertTrue(server.data().where("collects", "appId", "20001").isEmpty())
    }

    @Test
    fun giftCodeOnlyWhenTheGameIsInstalled() {
        signIn()
        val driver = openDetail("20001")
        // The first "领取" tap comes while the game's package is absent, so the app answers with a
        // toast and issues no code for gift 501.
        driver.tap("领取")
        assertTrue(driver.newToasts().contains("安装之后才可以领取礼包~"))
        assertTrue(server.data().where("giftCodes", "giftId", "501").isEmpty())

        // The package is added to Robolectric's package manager and to InstalledPackageProvider
        // before the second tap, which then claims a code.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.niucoo.starsea" })
        InstalledPackageProvider.addPackage(app, "com.niucoo.starsea")
        driver.tap("领取")
        // single() fails unless exactly one code was issued for gift 501; that code must then
        // reach both the clipboard and the screen.
        val code = server.data().where("giftCodes", "giftId", "501").single().get("code").asString
        assertTrue(driver.newToasts().contains("礼包已领取，已帮您复制到剪切板"))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(shown(driver).contains(code))
        // Removed so later tests see the package as absent again.
        InstalledPackageProvider.removePackage("com.niucoo.starsea")
    }

    @Test
    fun screenshotOpensTheImageBrowser() {
        val driver = openDetail("20001")
        val shots = driver.top()!!.findViewById<RecyclerView>(R.id.games_item_game_detail_image_browser)
        // Clicks the second screenshot (index 1), so the browser opens at position 2 of 3 and
        // shows "2/3".
        shots.getChildAt(1).performClick()
        driver.settle()
        assertTrue(driver.top() is com.maning.imagebrowserlibrary.MNImageBrowserActivity)
        assertTrue(shown(driver).contains("2/3"))
        // Walks the decor view tree depth-first and collects every ImageView, so the check below
        // passes if any of them has loaded a drawable.
        fun images(view: View): List<ImageView> = when (view) {
            is ImageView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { images(view.getChildAt(it)) }
            else -> emptyList()
        }
        assertTrue(images(driver.top()!!.window.decorView).any { it.drawable != null })
    }

    @Test
    fun historyListsOpenedGamesDeletesSomeThenClears() {
        signIn()
        openDetail("20001")
        openDetail("20002")
        val driver = AppDriver.start(Intent().setClassName(app, "cn.syrania.games.history.HistoryActivity"))
        assertTrue(shown(driver).containsAll(listOf("像素农场", "星海远征")))

        driver.tap("编辑")
        // Row 0 is the most recent browse, 20002 (像素农场), so deleting the one checked row leaves
        // only 20001 in the store.
        driver.top()!!.findViewById<RecyclerView>(R.id.history_recycler_view).getChildAt(0)
            .findViewById<android.view.View>(R.id.history_check_box).performClick()
        driver.tap("删除(1)")
        assertEquals(listOf("20001"), server.data().list("browses").map { it.get("appId").asString })
        assertFalse(shown(driver).contains("像素农场"))
        assertTrue(shown(driver).contains("星海远征"))

        driver.tap("编辑")
        // "清空" removes every remaining record, and the list falls back to its empty text.
        driver.tap("清空")
        assertTrue(server.data().list("browses").isEmpty())
        assertTrue(shown(driver).contains("暂无浏览记录"))
    }

    @Test
    fun bookingAnUpcomingGameRequiresLogin() {
        val driver = openDetail("20003")
        // The button's text follows the game's state, which is "预约" for the upcoming game 20003.
        val button = driver.find("#detail_game_status") as DownloadProgressButton
        assertEquals("预约", button.text.toString())
        driver.tap("#detail_game_status")
        assertTrue(driver.startedIntents().any { it.component?.className == "cn.syrania.user.login.LoginActivity" })
        assertTrue(server.data().list("bookings").isEmpty())

        // Backs out of the login screen, at most three times, until the detail activity is on top
        // again, so the same button is tapped once signed in.
        repeat(3) { if (driver.top() !is GameDetailActivity) driver.back() }
        signIn()
        driver.tap("#detail_game_status")
        // Each signed-in tap toggles the booking: the first adds one row and shows "已预约", and the
        // next removes it and shows "预约".
        assertEquals(1, server.data().where("bookings", "appId", "20003").size)
        assertEquals("已预约", button.text.toString())

        driver.tap("#detail_game_status")
        assertTrue(server.data().list("bookings").isEmpty())
        assertEquals("预约", button.text.toString())
    }

    @Test
    fun theDetailsDownloadShowsItsProgressAndEndsInInstall() {
        val driver = openDetail("21003")
        val button = driver.find("#detail_game_status") as DownloadProgressButton
        val shown = mutableListOf<String>()
        // Records every text the button shows, because the percentage texts pass too quickly for a
        // single read after the wait to catch them.
        button.doAfterTextChanged { shown += it.toString() }

        driver.tap("#detail_game_status")
        // Polls in 0.1 s steps, at most 100 of them (about ten seconds), until the button reads
        // "安装"; the assertion after the loop fails if it never does.
        repeat(100) { if (button.text.toString() != "安装") driver.waitFor(0.1) }

        assertEquals("安装", button.text.toString())
        // At least one recorded text ends in "%", which proves progress was shown before the
        // install state; on failure, the message prints everything recorded.
        assertTrue(shown.toString(), shown.any { it.endsWith("%") })
    }

    @Test
    fun aGameWithoutAFileFailsToDownload() {
        // Game 21007 has no file to fetch, so within the waited second the download fails and the
        // button offers "重新下载".
        val driver = openDetail("21007")
        driver.tap("#detail_game_status")
        driver.waitFor(1.0)

        assertTrue(driver.newToasts().contains("下载失败"))
        assertEquals("重新下载", (driver.find("#detail_game_status") as DownloadProgressButton).text.toString())
    }
}
