/*
 * Drives the launched main screen through AppDriver against the shared Backend server. It covers
 * the five navigation bars, fragment switching, the task page's calls into the game bridge, the
 * unread badge, a double back to exit, the update dialog and launch redirects. openMain sets the
 * agreement flag first, so the launch skips the agreement dialog. Tests that seed server data
 * change it inside synchronized(data) and undo the change in finally, because every test class
 * shares that data object.
 */
package cn.syrania.niucooapp

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.core.router.AppRouter
import app.update.UpdateDialog
import cn.syrania.niucooapp.main.MainActivity
import cn.syrania.niucooapp.main.MainViewModel
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppDriver
import start.Backend

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val server = Backend.server

    private fun openMain(): AppDriver {
        AppRouter.getStore().isAgreed = true
        return AppDriver.launch()
    }

    @Test
    fun mainShowsItsBarsAndTheFirstBarsPage() {
        val app = openMain()
        val main = app.top() as MainActivity
        val bars = main.findViewById<android.view.ViewGroup>(R.id.navigation_bar_container)

        // Reads each bar's label in child order, so the expected list also fixes the order of the
        // bars.
        val titles = (0 until bars.childCount).map { bars.getChildAt(it).findViewById<TextView>(R.id.main_navigation_bar_text).text.toString() }
        assertEquals(listOf("发现", "排行", "社区", "任务", "我的"), titles)
        assertTrue(bars.getChildAt(0).isSelected)
        // Fragments are looked up by their bar's title, which serves as the fragment tag.
        assertTrue(main.supportFragmentManager.findFragmentByTag("发现")!!.isVisible)
    }

    @Test
    fun switchingBarsHidesTheLastPageAndKeepsOneInstancePerBar() {
        val app = openMain()
        val fragments = (app.top() as MainActivity).supportFragmentManager
        val find = fragments.findFragmentByTag("发现")!!

        app.tap("社区")
        val community = fragments.findFragmentByTag("社区")!!
        assertTrue(community.isVisible)
        assertTrue(find.isHidden)
        // A hidden fragment stays STARTED rather than stopped, so switching back reuses it without
        // recreating it.
        assertEquals(Lifecycle.State.STARTED, find.lifecycle.currentState)

        app.tap("发现")
        assertSame(find, fragments.findFragmentByTag("发现"))
        assertTrue(find.isVisible)
        assertTrue(community.isHidden)
        // Exactly one fragment with that tag exists after returning, so tapping a bar again does
        // not add a second instance.
        assertEquals(1, fragments.fragments.count { it.tag == "发现" })
    }

    @Test
    fun theTasksBarLoadsTheServedTaskPageWhoseCallsTheGameBridgeHas() {
        val app = openMain()
        app.tap("任务")
        // The task fragment's root view is the WebView itself, and the bridge is the object
        // registered under the name game.
        val web = org.robolectric.Shadows.shadowOf((app.top() as MainActivity).supportFragmentManager.findFragmentByTag("任务")!!.requireView() as android.webkit.WebView)
        val bridge = web.getJavascriptInterface("game")
        // Fetches the page the WebView was asked to load with a separate OkHttp client, so its
        // script text can be read.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(web.lastLoadedUrl).build()).execute().use { page ->
            assertEquals(200, page.code)
            // Collects each name the page calls as game.name( ; for example, the text
            // game.openGame( adds openGame to the set.
            val calls = Regex("game\\.(\\w+)\\(").findAll(page.body!!.string()).map { it.groupValues[1] }.toSet()
            assertTrue(calls.isNotEmpty())
            // Every called name needs a public bridge method of that name carrying the
            // JavascriptInterface annotation, since only such methods are reachable from page
            // script; the name is used as the failure message.
            calls.forEach { name -> assertTrue(name, bridge.javaClass.methods.any { it.name == name && it.isAnnotationPresent(android.webkit.JavascriptInterface::class.java) }) }
        }
    }

    @Test
    fun theBadgeStateFollowsTheServersUnreadCount() {
        val data = server.data()
        // The returned row is kept so that finally removes exactly this message.
        val message = synchronized(data) {
            data.insert("messages", JsonObject().apply {
                addProperty("userId", "10012"); addProperty("msgType", 3); addProperty("readStatus", 0); add("content", JsonObject())
            })
        }
        // Signs in as the user the message belongs to, so the unread state the server reports
        // covers this message.
        app.user.UserSession.saveToken(data.issueToken(data.byId("users", "10012")))
        try {
            val app = openMain()
            // Gives the view model's unread request time to return; hasUnread is then true because
            // the inserted message has readStatus 0.
            app.waitFor(1.0)
            assertEquals(true, androidx.lifecycle.ViewModelProvider(app.top() as MainActivity).get(MainViewModel::class.java).hasUnread.value)
        } finally {
            synchronized(data) { data.list("messages").remove(message) }
            // Clears the user data so later tests do not start signed in as this user.
            app.router.UserSession.accountService.clearUserData()
        }
    }

    @Test
    fun leavingTheMainScreenTakesASecondBack() {
        val app = openMain()
        val main = app.top()!!

        app.back()
        // The first back only shows the exit hint toast and keeps the activity alive.
        assertFalse(main.isFinishing)
        assertTrue(app.newToasts().contains("再按一次退出"))

        app.back()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aNewerVersionOnTheServerOffersTheUpdate() {
        synchronized(server.data()) {
            // Copies the first version row and gives it a new id and a versionCode one above the
            // build's, so the server lists a newer version.
            val newer = server.data().list("appVersions")[0].deepCopy()
            newer.addProperty("id", "2")
            newer.addProperty("versionCode", BuildConfig.VERSION_CODE + 1)
            newer.addProperty("lastUpdateContent", "新版本")
            server.data().insert("appVersions", newer)
        }
        try {
            val app = openMain()
            assertTrue(app.topDialog() is UpdateDialog)
            // The dialog text is the update content followed by a space, hence the prefix check.
            assertTrue(app.texts().any { it.startsWith("新版本 ") })
        } finally {
            synchronized(server.data()) {
                // Removes every row newer than the build, which takes out the inserted row
                // whatever its id.
                server.data().list("appVersions").removeIf { it.get("versionCode").asInt > BuildConfig.VERSION_CODE }
            }
        }
    }

    @Test
    fun aLaunchIntentWithRedirectExtrasOpensTheNamedScreen() {
        AppRouter.getStore().isAgreed = true
        val context = RuntimeEnvironment.getApplication()
        // The launcher intent carries the redirect extras; type 0 routes to the game detail
        // screen, with the id passed on as appId.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .putExtra("redirectType", "0").putExtra("redirectId", "3001")

        val app = AppDriver.start(launch)

        val opened = app.top()!!
        assertEquals("cn.syrania.games.detail.GameDetailActivity", opened.javaClass.name)
        assertEquals("3001", opened.intent.getStringExtra("appId"))
    }

    @Test
    fun noUpdateWhenTheServerHasNoNewerVersion() {
        val app = openMain()
        assertTrue(app.top() is MainActivity)
        assertFalse(app.topDialog() is UpdateDialog)
    }
}
