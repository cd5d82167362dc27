/*
 * Robolectric tests of the game manager screen, reached from the Mine tab and backed by the
 * Accounts helper's server. book inserts booking rows for a seeded user and remembers each row, so
 * cleanUp can remove exactly those rows after every test. cleanUp also drops the download record
 * of 21001 and resets the signed-in state. install puts a package into Robolectric's package
 * manager with a chosen version. Whether a game then counts as installed only or as an update
 * depends on that version compared with the store's.
 */
package cn.syrania.games

import android.content.pm.PackageInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cos.download.store.AppFileDatabase
import app.file.install.AppFileManager
import app.file.install.FileRecordStore
import cn.syrania.games.manager.GameManagerActivity
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.user.Accounts
import cn.syrania.user.Accounts.shows
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver

/** The game manager (游戏管理), opened from the Mine tab: downloads, bookings, updates and installed games. */
@RunWith(RobolectricTestRunner::class)
class GameManagerTest {
    private val server = Accounts.server
    /**
     * Holds the rows that book inserted, so cleanUp removes only those and leaves the seeded
     * bookings in place.
     */
    private val bookings = mutableListOf<JsonObject>()

    @After
    fun cleanUp() {
        synchronized(server.data()) { server.data().list("bookings").removeAll(bookings) }
        FileRecordStore.findByAppId("21001")?.let { AppFileDatabase.delete(it); FileRecordStore.delete(it) }
        Accounts.reset()
    }

    /** Installs the package on the device as the launcher would see it. */
    private fun install(packageName: String, versionCode: Int) {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            // versionName is derived from the code, so 10 gives "0.10"; versionCode and
            // longVersionCode both carry the number, so either reader sees the same value.
            this.versionName = "0.$versionCode"
            @Suppress("DEPRECATION")
            this.versionCode = versionCode
            longVersionCode = versionCode.toLong()
        })
    }

    private fun book(appId: String) = synchronized(server.data()) {
        // The booking carries the id of the user found by phone, so it belongs to the same user
        // that Accounts.signIn signs in with that number.
        val user = server.data().find("users", "phone", "13900000002")
        bookings += server.data().insert("bookings", JsonObject().apply {
            addProperty("userId", user.get("id").asString)
            addProperty("appId", appId)
            addProperty("bookingTime", "2024-06-01 10:00:00")
        })
    }

    private fun managerFromMineTab(): AppDriver {
        val app = Accounts.mineTab()
        app.tap("游戏管理")
        assertTrue(app.top() is GameManagerActivity)
        return app
    }

    @Test
    fun theManagersTabsShowADownloadABookingAnUpdateAndTheInstalledGames() {
        Accounts.signIn("13900000002")
        install("com.niucoo.starsea", 10)   // as new as the store's: installed only
        install("com.niucoo.pixelfarm", 3)  // older than the store's 10: an update
        book("20003")
        val app = managerFromMineTab()
        // The download record is saved after the manager has opened once, and the test then backs
        // out and reopens it, so the download tab lists 21001 (龙骑远征) from a fresh load.
        FileRecordStore.save(AppFileManager.createAppFileParams(AppBaseInfo().apply {
            id = "21001"; packageName = "com.niucoo.dragonride"; stationUrl = "/cos/niucoo/apk-21001"; appSize = "1M"; suffix = "apk"
        }))
        app.back()
        app.tap("游戏管理")

        assertTrue(app.shows("龙骑远征"))
        // Each tab tap switches the list to bookings, then updates, then installed games; 星海远征 at
        // version 10 is absent from updates but listed as installed beside 像素农场.
        app.tap("预约")
        assertTrue(app.shows("龙之谷物语"))
        app.tap("更新")
        assertTrue(app.shows("像素农场"))
        assertFalse(app.shows("星海远征"))
        app.tap("已安装")
        assertTrue(app.shows("星海远征"))
        assertTrue(app.shows("像素农场"))
    }

    @Test
    fun withNothingDownloadedTheDownloadTabShowsItsEmptyView() {
        Accounts.signedOut()
        // Deletes every download record, so the download tab has nothing to list.
        FileRecordStore.getAllDownloads().forEach { FileRecordStore.delete(it) }
        val app = managerFromMineTab()
        // The empty view sits in the list's parent page, so the lookup goes through the parent of
        // the download tab's RecyclerView.
        val page = app.top()!!.findViewById<RecyclerView>(R.id.recycler_View).parent as View
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.empty_view).visibility)
        assertTrue(app.shows("暂无下载"))
    }

    @Test
    fun aBookedGameShowsBookedAndATapCancelsTheBooking() {
        Accounts.signIn("13900000002")
        book("20003")
        val app = managerFromMineTab()
        app.tap("预约")
        assertTrue(app.shows("龙之谷物语"))

        // Tapping "已预约" cancels the booking, after which the row reads "预约" and none of the rows
        // this test inserted remain in the store.
        app.tap("已预约")
        assertTrue(app.shows("预约"))
        assertFalse(app.shows("已预约"))
        assertTrue(synchronized(server.data()) { server.data().list("bookings").none { it in bookings } })
    }
}
