/*
 * Robolectric tests of the list of games offered in the archive section. ArchiveGameActivity is
 * started directly, and its RecyclerView is measured and laid out by hand so that row holders
 * exist. One test checks which games from the Backend server's data appear, and that a row opens
 * GameDetailActivity with that game's appId extra. The other test reports download progress
 * through AppFileManager and reads it back from the row's DownloadProgressButton. Only the
 * agreement flag is set, so no user is signed in.
 */
package cn.syrania.archive.game

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.router.AppRouter
import app.file.install.AppFileManager
import cn.syrania.games.R
import cn.syrania.games.detail.GameDetailActivity
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.widget.DownloadProgressButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppDriver
import start.Backend

@RunWith(RobolectricTestRunner::class)
class ArchiveGameActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = Backend.server

    @Before
    fun setUp() {
        AppRouter.getStore().isAgreed = true
    }

    /**
     * Returns the driver together with a list that has already been laid out at 1080 by up to 1920
     * px. Without that layout, findViewHolderForAdapterPosition returns null.
     */
    private fun open(): Pair<AppDriver, RecyclerView> {
        val driver = AppDriver.start(Intent(app, ArchiveGameActivity::class.java))
        val list = (driver.top() as ArchiveGameActivity).viewBinding.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        return driver to list
    }

    @Test
    fun listsOnlyGamesWhoseSavesGoToTheCloudAndOpensTheirDetail() {
        val (driver, list) = open()
        val texts = driver.texts().joinToString()
        assertTrue(texts, texts.contains("像素骑士"))
        // The other game in the server data must be absent from the list, while the first game is
        // present.
        assertFalse(texts, texts.contains("星海远征"))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        driver.settle()
        assertTrue(driver.top() is GameDetailActivity)
        // The detail screen receives the game's id as the appId string extra.
        assertEquals("3001", driver.top()!!.intent.getStringExtra("appId"))
    }

    @Test
    fun aRowsDownloadButtonFollowsTheEngine() {
        val (driver, list) = open()
        // Describes game 3001 with its package, name, md5, suffix and size, so that
        // obtainAppFileParams yields the same params the row's button follows.
        val info = AppBaseInfo().apply { id = "3001"; packageName = "com.example.pixelknight"; appName = "像素骑士"; md5 = "NONE"; suffix = "apk"; appSize = "1M" }
        val params = AppFileManager.obtainAppFileParams(info)
        // Reports 40 percent for that download, and settle delivers the update to the bound row.
        AppFileManager.onDownloadProgress(params, 40)
        driver.settle()
        val button = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<DownloadProgressButton>(R.id.common_app_base_info_status)
        // The button in row 0 now shows the same 40 that was reported.
        assertEquals(40, button.progress)
    }
}
