/*
 * Tests the archive features: the Find tab's 我的云存档 sub-tab with the user's uploads, redemptions
 * and mods, the login overlay and the trial claim. It also covers deleting an upload, importing a
 * redeemed archive into an installed game, a failed download, the prompt shown when the game is
 * missing, a game's archive tab with a paid archive, the more links and an upload's detail.
 * Top-level helpers find a fragment at any depth and open either the main screen's archive sub-tab
 * or a game's detail on its 云存档 tab. Before each test, setUp resets the agreement flag and the
 * launcher's member and account status. Tests sign in with a token issued by the backend, and
 * tests that write use a fresh copy of user 10001.
 */
package cn.syrania.archive

import android.content.ComponentName
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.archive.ArchiveManager
import app.core.router.AppRouter
import app.net.errors.AppStatus
import app.user.UserSession
import app.router.UserSession as Locator
import cn.syrania.archive.detail.UserArchiveDetailsActivity
import cn.syrania.archive.game.GameArchiveListFragment
import cn.syrania.archive.main.ArchiveMainFragment
import cn.syrania.archive.upload.UploadSelectGameActivity
import cn.syrania.niucooapp.main.MainActivity
import cn.syrania.service.response.GameArchiveBean
import com.google.gson.JsonObject
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.AppDriver
import start.Backend

/** The fragment of this type the top activity shows, at any depth of its fragment managers. */
internal inline fun <reified T : Fragment> AppDriver.fragment(): T =
    (top() as FragmentActivity).supportFragmentManager.all().filterIsInstance<T>().firstOrNull()
        ?: throw AssertionError("no ${T::class.simpleName} on ${screenName()}")

/**
 * The walk is depth first and lists each fragment before its own children, so firstOrNull in
 * fragment() returns the first match in that order.
 */
internal fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

/** The main screen as the launcher opens it, on the Find tab's 我的云存档 sub-tab. */
internal fun openCloudArchiveTab(): AppDriver = AppDriver.launch().also { it.waitFor(2.0); it.tap("我的云存档") }

/** The game's detail screen through the game router's route, on its 云存档 tab. */
internal fun openGameArchiveTab(appId: String): AppDriver {
    // The route starts its screen on the application; the driver opens it from the recorded intent
    // and then switches to the 云存档 tab.
    Locator.gameRouter().gotoGameDetail(RuntimeEnvironment.getApplication(), appId)
    val driver = AppDriver.start(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    driver.tap("云存档")
    return driver
}

@RunWith(RobolectricTestRunner::class)
class ArchiveTest {
    private val server = Backend.server
    private val data = server.data()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppRouter.getStore().isAgreed = true
        // Both statuses live on ArchiveLauncher.instance, so they are set back to 0 to keep a
        // value from an earlier test from carrying over.
        ArchiveLauncher.instance.memberStatus = 0
        ArchiveLauncher.instance.accountStatus = 0
    }

    private fun login(userId: String) {
        // Only a token issued for the row and the registered flag are set; no user object is
        // stored here.
        UserSession.saveToken(data.issueToken(data.byId("users", userId)))
        AppStatus.instance.setRegistered(true)
    }

    /** A fresh account of its own, so a test's writes reach no other test. */
    private fun newUser(): String {
        // Copies user 10001 without its id, so insert assigns a new id. The phone is 1390000
        // followed by 1000 plus the row count, for example 13900001012 with 12 users. Each insert
        // raises the count, so the next copy gets a different number.
        val user = data.byId("users", "10001").deepCopy()
        user.remove("id")
        user.addProperty("phone", "1390000" + (1000 + data.list("users").size))
        return data.insert("users", user).get("id").asString
    }

    private fun openTab(): AppDriver = openCloudArchiveTab()

    private fun AppDriver.tab() = fragment<ArchiveMainFragment>()

    private fun RecyclerView.row(position: Int): View {
        // Measures and lays out the list at 1080 pixels wide and up to 1920 high so that it binds
        // its visible rows. Without this, findViewHolderForAdapterPosition can return null, and
        // the !! would throw.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun installGame() {
        // Registering the game package's archive activity in the shadow package manager makes an
        // archive activity exist for com.example.pixelknight; the import test and the failure test
        // call this, while the missing-game test does not.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("com.example.pixelknight", "com.bigbing.game.sdk.NcArchiveActivity"))
    }

    @Test
    fun tabShowsTheUsersArchivesRedemptionsAndMods() {
        login("10001")
        val driver = openTab()
        val texts = driver.texts().joinToString("\n")
        assertTrue(texts, texts.contains("第三章存档"))
        assertTrue(texts, texts.contains("像素骑士 全关卡解锁"))
        assertTrue(texts, texts.contains("像素骑士 无限金币MOD"))
        // Once signed in, notLoginRoot is GONE, and the membership card reads 7天 for user 10001.
        assertEquals(View.GONE, driver.tab().binding!!.notLoginRoot.visibility)
        assertEquals("7天", driver.tab().binding!!.memberCardTimeValue.text.toString())
    }

    @Test
    fun loggedOutTabShowsTheLoginOverlay() {
        // An empty token together with registered set to false gives the signed-out state that
        // shows the overlay.
        UserSession.saveToken("")
        AppStatus.instance.setRegistered(false)
        val driver = openTab()
        assertEquals(View.VISIBLE, driver.tab().binding!!.notLoginRoot.visibility)
        driver.tap("#go_to_log_in")
        assertTrue(driver.startedIntents().any { it.component?.className == "cn.syrania.user.login.LoginActivity" })
    }

    @Test
    fun claimingTheTrialMakesPlusOpenTheGamePicker() {
        login(newUser())
        val driver = openTab()
        // A new user has no trial yet. The first + tap offers it, 立即领取 claims it, and the card
        // then reads 剩余：, after which a second + tap opens the game picker.
        driver.tap("#mine_archive_add")
        driver.tap("立即领取")
        assertEquals(1, Locator.taskCount)
        assertEquals("剩余：", driver.tab().binding!!.memberCardTimeName.text.toString())
        driver.tap("#mine_archive_add")
        assertTrue(driver.top() is UploadSelectGameActivity)
    }

    @Test
    fun deletingAnUploadRefreshesTheTab() {
        val userId = newUser()
        // The upload belongs only to the fresh user, so after the delete that user's tab has no
        // uploads left and no other test's archives are touched.
        val slot = JsonObject().apply {
            addProperty("userId", userId.toLong()); addProperty("title", "待删除存档"); addProperty("isMode", 0)
            addProperty("appId", "3001"); addProperty("fileUrl", "user-10001-1.zip"); addProperty("uploadTime", "2024-06-05 08:00:00")
        }
        data.insert("userArchives", slot)
        login(userId)
        val driver = openTab()
        val tab = driver.tab()
        // The click on the first upload row opens its detail screen, and settle lets that screen
        // start.
        tab.binding!!.mineArchiveRecyclerView.row(0).performClick()
        driver.settle()
        assertTrue(driver.top() is UserArchiveDetailsActivity)
        driver.tap("#trash_can")
        // The first 确定 confirms the delete, and the backend then holds no upload for the user. The
        // second 确定 dismisses the 删除存档成功 notice and returns to the main screen.
        driver.tap("确定")
        assertTrue(driver.texts().joinToString().contains("删除存档成功"))
        assertTrue(data.where("userArchives", "userId", userId).isEmpty())
        driver.tap("确定")
        assertTrue(driver.top() is MainActivity)
        // The tab fragment was fetched before the delete, and its upload list is now hidden, which
        // shows that the tab refreshed with no rows.
        assertEquals(View.GONE, tab.binding!!.mineArchiveRecyclerView.visibility)
    }

    @Test
    fun importingARedemptionDownloadsItAndHandsItToTheGame() {
        login("10001")
        installGame()
        val driver = openTab()
        // The status view of the first redemption row asks for confirmation with 是 and 否 before
        // anything is downloaded.
        driver.tab().binding!!.redemptionRecyclerView.row(0).findViewById<View>(R.id.archive_user_get_status).performClick()
        driver.settle()
        assertNotNull(driver.find("否"))
        driver.tap("是")
        // Waits one second of driver time so that the download and the hand-over finish before the
        // intents are read.
        driver.waitFor(1.0)
        // The last started intent goes to the game's archive activity with operation Import, and
        // it carries the archive's version, device and description.
        val intent = driver.startedIntents().last()
        assertEquals(ComponentName("com.example.pixelknight", "com.bigbing.game.sdk.NcArchiveActivity"), intent.component)
        assertEquals("Import", intent.getStringExtra("operation_type"))
        assertEquals("12", intent.getStringExtra("versionCode"))
        assertEquals("V1.2.0", intent.getStringExtra("versionName"))
        assertEquals("Pixel 7", intent.getStringExtra("phoneModel"))
        assertEquals("通关后的完整进度", intent.getStringExtra("archiveDescription"))
        val uri = intent.getParcelableExtra<Uri>("filePathUri")!!
        // The file reaches the game as a content URI under the app's provider authority. The
        // downloaded copy is read back from archive/archive-1.zip in the app's external files
        // directory.
        assertEquals("cn.syrania.niucooapp.provider", uri.authority)
        assertEquals("pixelknight save: all levels", java.io.File(app.getExternalFilesDir(null), "archive/archive-1.zip").readText())
        // Exactly one download must be counted on backend archive 1.
        assertEquals(1, data.byId("archives", "1").get("downloadCount").asInt)
    }

    @Test
    fun aDownloadThatFailsShowsItsError() {
        login("10001")
        installGame()
        val driver = openTab()
        // Calls ArchiveManager directly with archive id 4 instead of going through a row; the
        // download of id 4 fails, so the confirmation leads to the error toast.
        ArchiveManager.downloadGameArchive(driver.top()!!, MainScope(), GameArchiveBean().apply { id = "4" })
        driver.settle()
        driver.tap("是")
        driver.waitFor(1.0)
        assertEquals("下载失败！", ShadowToast.getTextOfLatestToast())
        // No intent reaches the game's archive activity after a failed download.
        assertTrue(driver.startedIntents().none { it.component?.className == "com.bigbing.game.sdk.NcArchiveActivity" })
    }

    @Test
    fun withoutTheGameTheImportOffersItsPageInstead() {
        login("10001")
        val driver = openTab()
        // installGame is not called here, so the import shows the install prompt instead of
        // downloading; 否 closes it and leaves no dialog.
        ArchiveManager.downloadGameArchive(driver.top()!!, MainScope(), GameArchiveBean().apply { id = "1" })
        driver.settle()
        assertTrue(driver.texts().joinToString().contains("请去示例应用安装支持云存档的最新版本"))
        driver.tap("否")
        assertNull(driver.topDialog())
    }

    private fun openGameTab(appId: String): Pair<AppDriver, RecyclerView> {
        val driver = openGameArchiveTab(appId)
        return driver to driver.fragment<GameArchiveListFragment>().requireView().findViewById(R.id.recycler_View)
    }

    /**
     * Lays the list out through row(0), then scans only the child views that are attached. A row
     * outside the first 1920 pixels is therefore not found, and an AssertionError is thrown.
     */
    private fun RecyclerView.statusOf(title: String): android.widget.TextView {
        row(0)
        for (i in 0 until childCount) {
            val item = getChildAt(i)
            if (item.findViewById<android.widget.TextView>(R.id.title).text == title) return item.findViewById(R.id.archive_user_get_status)
        }
        throw AssertionError("no row $title")
    }

    @Test
    fun aGamesArchivesTabRefusesAPaidArchiveToAUserWithoutCoins() {
        login("10001")
        val (driver, list) = openGameTab("3001")
        assertEquals("导入", list.statusOf("像素骑士 全关卡解锁").text.toString())
        val paid = list.statusOf("像素骑士 满级装备")
        // A paid archive's status shows its price, 30, instead of 导入. The click below goes to the
        // row, which is the status view's parent, and opens the 兑换 prompt.
        assertEquals("30", paid.text.toString())
        (paid.parent as View).performClick()
        driver.settle()
        driver.tap("兑换")
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast())
        assertEquals("30", list.statusOf("像素骑士 满级装备").text.toString())
        // After the refusal, the price is still shown, and no redemption of archive 2 is stored
        // for user 10001.
        assertTrue(data.where("userRedemptions", "userId", "10001").none { it.get("archiveId").asString == "2" })
    }

    @Test
    fun buyingAPaidArchiveWithCoinsUnlocksItsImport() {
        val userId = newUser()
        // The fresh copy gets 50 coins, so buying the 30-coin archive leaves 50 - 30 = 20, which
        // is checked below. After the purchase the row reads 导入.
        data.byId("users", userId).addProperty("coin", 50)
        login(userId)
        val (driver, list) = openGameTab("3001")
        (list.statusOf("像素骑士 满级装备").parent as View).performClick()
        driver.settle()
        driver.tap("兑换")
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast())
        assertEquals(20, data.byId("users", userId).get("coin").asInt)
        assertEquals("导入", list.statusOf("像素骑士 满级装备").text.toString())
    }

    @Test
    fun theTabsMoreLinkOpensTheFullList() {
        login("10001")
        val driver = openTab()
        // The mod section's more link opens the full list with only mods, so the MOD appears there
        // while the 全关卡解锁 redemption does not.
        driver.tap("#the_mod_i_redeemed_title_more")
        assertTrue(driver.top() is cn.syrania.archive.list.UserArchiveListActivity)
        val texts = driver.texts().joinToString()
        assertTrue(texts, texts.contains("像素骑士 无限金币MOD"))
        assertFalse(texts, texts.contains("像素骑士 全关卡解锁"))
    }

    @Test
    fun theRedeemedListImportsThroughItsOwnScope() {
        login("10001")
        installGame()
        val driver = openTab()
        driver.tap("#archive_of_my_redemption_title_more")
        // The redeemed list has its own RecyclerView. A click on its first row's status must reach
        // the overwrite warning 游戏本地存档可能会被覆盖.
        val list = driver.top()!!.findViewById<RecyclerView>(R.id.recycler_View)
        assertEquals("像素骑士 全关卡解锁", list.row(0).findViewById<android.widget.TextView>(R.id.title).text.toString())
        list.row(0).findViewById<View>(R.id.archive_user_get_status).performClick()
        driver.settle()
        assertTrue(driver.texts().joinToString().contains("游戏本地存档可能会被覆盖"))
    }

    @Test
    fun myUploadDetailShowsItsNotesAndOpensItsGame() {
        login("10001")
        val driver = openTab()
        // The first upload row opens its detail with the note 打完第三章Boss. Tapping its title 第三章存档
        // then opens the game detail with appId 3001.
        driver.tab().binding!!.mineArchiveRecyclerView.row(0).performClick()
        driver.settle()
        val texts = driver.texts().joinToString()
        assertTrue(texts, texts.contains("打完第三章Boss"))
        driver.tap("第三章存档")
        assertTrue(driver.top() is cn.syrania.games.detail.GameDetailActivity)
        assertEquals("3001", driver.top()!!.intent.getStringExtra("appId"))
    }
}
