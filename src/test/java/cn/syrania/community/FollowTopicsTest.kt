/*
 * Checks the followed-topics list that the post router builds for a user. Two follow records of
 * type 2, for topics 1 and 3, are written for a fresh user. The fragment is hosted in
 * PostRouterHostActivity. Unfollowing from a row must update both its button and the store. rows
 * pairs each laid-out row's topic name with its button text.
 */
package cn.syrania.community

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.router.UserSession
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class FollowTopicsTest {
    @After
    fun signOut() = CommunityAccount.logout()

    private fun rows(list: RecyclerView): List<Pair<String, String>> = (0 until list.childCount).map { i ->
        val row = list.getChildAt(i)
        row.findViewById<TextView>(cn.syrania.community.R.id.topic_name).text.toString() to
            row.findViewById<TextView>(cn.syrania.community.R.id.follow).text.toString()
    }

    @Test
    fun followedTopicsListUnfollowsFromItsRow() {
        Backend.server
        val me = CommunityAccount.fresh()
        synchronized(Backend.server.data()) {
            for (topicId in listOf("1", "3")) {
                Backend.server.data().insert("userFollows", JsonObject().apply {
                    addProperty("userId", me); addProperty("contentId", topicId); addProperty("type", 2)
                })
            }
        }
        // The factory must be set before the activity is built, because its onCreate calls it.
        PostRouterHostActivity.create = { UserSession.postRouter.getTopicFragment(me) }
        val activity = Robolectric.buildActivity(PostRouterHostActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(cn.syrania.community.R.id.recycler_View)
        // Waits until both followed topics are laid out as rows.
        settle { list.childCount == 2 }
        assertEquals(listOf("新手入门" to "已关注", "今天玩什么" to "已关注"), rows(list))

        // Tapping the second row's button unfollows topic 3. The row stays in the list, and its
        // label goes back to 关注.
        list.getChildAt(1).findViewById<TextView>(cn.syrania.community.R.id.follow).performClick()
        settle { rows(list)[1].second == "关注" }
        assertEquals(listOf("新手入门" to "已关注", "今天玩什么" to "关注"), rows(list))
        synchronized(Backend.server.data()) {
            // Only topic 1 is still followed in the store.
            assertEquals(listOf("1"), Backend.server.data().where("userFollows", "userId", me).map { it.get("contentId").asString })
        }
    }
}
