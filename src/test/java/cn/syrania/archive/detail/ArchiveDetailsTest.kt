/*
 * Robolectric tests of the archive detail screen, run against the shared data of the in-process
 * Backend server. Each test signs in user 10001 and then reaches ArchiveDetailsActivity in one of
 * two ways: by tapping a row in the cloud tab or the game tab, or by starting the activity
 * directly with an archiveId extra. AppDriver taps views by label or "#id", settles pending work
 * and records started intents. Imports are therefore checked through the last intent's component
 * and its operation_type extra. FileProvider's static cache of roots is emptied both before and
 * after each test.
 */
package cn.syrania.archive.detail

import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.core.router.AppRouter
import app.net.errors.AppStatus
import app.user.UserSession
import cn.syrania.archive.R
import cn.syrania.archive.fragment
import cn.syrania.archive.game.GameArchiveListFragment
import cn.syrania.archive.main.ArchiveMainFragment
import cn.syrania.archive.openCloudArchiveTab
import cn.syrania.archive.openGameArchiveTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.AppDriver
import start.Backend

/**
 * Runs on Robolectric, so the activities, toasts and the package manager are all shadows inside
 * the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class ArchiveDetailsTest {
    /**
     * This is the server's live data set, shared with every other test that reads Backend.server.
     * Any change made here has to be undone, as theArchivePictureOpensTheImageBrowser does in its
     * finally block.
     */
    private val data = Backend.server.data()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Agreement, a session token issued for user 10001 and registered status are all set
        // before any screen starts, because every test opens screens straight away.
        AppRouter.getStore().isAgreed = true
        UserSession.saveToken(data.issueToken(data.byId("users", "10001")))
        AppStatus.instance.setRegistered(true)
        // Calling the @After method here as well clears any cache left behind by a test class that
        // ran earlier without clearing it.
        forgetFileProviderRoots()
    }

    /** FileProvider keeps the folders of the first application it served; each test's files are elsewhere. */
    @After
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * A RecyclerView that is not attached to a window has no bound rows. Measuring it at exactly
     * 1080 wide and at most 1920 tall, then laying it out, makes the adapter bind its visible
     * holders. The !! throws if position is not among the holders bound in that 1920 px.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun openFromGameTab(title: String): AppDriver {
        // Opens the game tab for game 3001.
        val driver = openGameArchiveTab("3001")
        val list = driver.fragment<GameArchiveListFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_View)
        // Called only to force a layout so the children exist. The rows are then searched by their
        // title text, and first throws if no bound row shows the title.
        list.row(0)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.title).text == title }.performClick()
        driver.settle()
        return driver
    }

    @Test
    fun aRedemptionRowOpensItsDetailWhoseImportHandsTheSaveToTheGame() {
        // Registers the game's archive activity with the shadow package manager, so the import
        // intent has a component to resolve to. That same component is asserted below.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("com.example.pixelknight", "com.bigbing.game.sdk.NcArchiveActivity"))
        val driver = openCloudArchiveTab()
        val tab = driver.fragment<ArchiveMainFragment>()
        // binding is nullable and is non-null here only while the fragment's view exists.
        tab.binding!!.redemptionRecyclerView.row(0).performClick()
        driver.settle()
        assertTrue(driver.top() is ArchiveDetailsActivity)
        val texts = driver.texts().joinToString()
        // The joined texts are passed as the failure message, so a failure shows everything that
        // was on screen. The "  #app_name" suffix is how AppDriver tags a text with the id of the
        // view that shows it.
        assertTrue(texts, texts.contains("像素骑士 全关卡解锁") && texts.contains("通关后的完整进度") && texts.contains("评价 0") && texts.contains("像素骑士  #app_name"))
        // Import, then confirm in the dialog that follows.
        driver.tap("导入")
        driver.tap("是")
        // Gives the import's asynchronous steps time to finish before the last started intent is
        // read.
        driver.waitFor(1.0)
        val intent = driver.startedIntents().last()
        assertEquals(ComponentName("com.example.pixelknight", "com.bigbing.game.sdk.NcArchiveActivity"), intent.component)
        assertEquals("Import", intent.getStringExtra("operation_type"))
    }

    @Test
    fun aPaidArchiveStaysLockedWhenTheServerRefusesTheExchange() {
        val driver = openFromGameTab("像素骑士 满级装备")
        assertTrue(driver.top() is ArchiveDetailsActivity)
        // Tapping the price starts the exchange, and the second tap confirms it. The server
        // refuses, and the refusal surfaces only as a toast.
        driver.tap("30")
        driver.tap("兑换")
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast())
        // The status view still shows the price 30, so the archive was not unlocked.
        assertEquals("30", (driver.top() as ArchiveDetailsActivity).mBinding.userGetStatus.text.toString())
    }

    @Test
    fun theArchivePictureOpensTheImageBrowser() {
        val archive = data.byId("archives", "1")
        // Gives archive 1 a cover so the picture list has one item. The finally block resets it,
        // so later tests see the record without this cover.
        archive.addProperty("coverUrl", "cover-1")
        try {
            val driver = AppDriver.start(Intent(app, ArchiveDetailsActivity::class.java).putExtra("archiveId", "1"))
            // Forces a layout of the picture list and clicks its first picture.
            driver.find("#image_browser_recycler_view").let { (it as RecyclerView).row(0) }.performClick()
            driver.settle()
            assertTrue(driver.top() is com.maning.imagebrowserlibrary.MNImageBrowserActivity)
            // The counter "1/1" shows that the browser received exactly one picture.
            assertTrue(driver.texts().contains("1/1"))
        } finally {
            archive.addProperty("coverUrl", "")
        }
    }

    @Test
    fun anArchiveTheServerDoesNotKnowEndsTheScreen() {
        // Archive 999 does not exist in the server data. The screen shows a dialog, and confirming
        // it finishes the activity.
        val driver = AppDriver.start(Intent(app, ArchiveDetailsActivity::class.java).putExtra("archiveId", "999"))
        assertTrue(driver.texts().joinToString().contains("存档不存在"))
        driver.tap("确定")
        assertTrue(driver.top() !is ArchiveDetailsActivity)
    }
}
