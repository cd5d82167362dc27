/*
 * Checks the post page of the user's collections. Two collect records of type 3 are written for a
 * fresh user. The test reaches the page through the main screen's tabs, checks one row, deletes it
 * and compares the store. titles reads only rows the RecyclerView has laid out, so settle waits
 * for the expected count before each assertion.
 */
package cn.syrania.community

import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.router.AppRouter
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppDriver
import start.Backend

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class CollectedPostsTest {
    @After
    fun signOut() = CommunityAccount.logout()

    private fun titles(list: RecyclerView) = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(cn.syrania.community.R.id.title).text.toString()
    }

    /**
     * Ids of the posts this user still has collected, limited to type 3 as seeded below.
     */
    private fun collectedPostIds(me: String) = synchronized(Backend.server.data()) {
        Backend.server.data().where("collects", "userId", me).filter { it.get("type").asInt == 3 }.map { it.get("appId").asString }
    }

    @Test
    fun myCollectedPostsAreListedAndTheCheckedOnesDeleted() {
        Backend.server
        val me = CommunityAccount.fresh()
        synchronized(Backend.server.data()) {
            listOf("1", "2").forEach { postId ->
                Backend.server.data().insert("collects", JsonObject().apply {
                    addProperty("userId", me); addProperty("type", 3); addProperty("appId", postId)
                })
            }
        }
        // Set before launch, as openCommunity also does.
        AppRouter.getStore().isAgreed = true
        val app = AppDriver.launch()
        app.tap("我的")
        app.tap("我的收藏")
        app.tap("帖子")
        val list = app.find("#recycler_View") as RecyclerView
        settle { titles(list).size == 2 }
        assertEquals(listOf("三招提高命中率", "新手开荒路线"), titles(list))

        app.tap("编辑")
        // The first row is post 2, so after the delete only post 1 remains, both on screen and in
        // the store.
        list.getChildAt(0).findViewById<CheckBox>(cn.syrania.community.R.id.collect_check_box).performClick()
        app.tap("#collect_delete")
        settle { titles(list).size == 1 }
        assertEquals(listOf("新手开荒路线"), titles(list))
        assertEquals(listOf("1"), collectedPostIds(me))
    }
}
