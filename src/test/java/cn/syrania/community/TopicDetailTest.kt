/*
 * Opens topic detail screens through TopicNavigator and checks them against the server's store.
 * The tests check the topic name and post titles in hot and newest order, following and
 * unfollowing, and the share card. openTopic takes the intent the navigator started and builds
 * that activity with AppDriver. Follow counts are read straight from userFollows. The account is
 * logged out after each test.
 */
package cn.syrania.community

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.syrania.topic.TopicNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows
import start.AppDriver
import start.Backend

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class TopicDetailTest {
    @After
    fun signOut() = CommunityAccount.logout()

    private fun openTopic(topicId: String): AppDriver {
        Backend.server
        val app = RuntimeEnvironment.getApplication()
        // navigateToTopic only starts an activity on the application; Robolectric records the
        // intent, and nextStartedActivity hands it to AppDriver to build.
        TopicNavigator.navigateToTopic(app, topicId)
        return AppDriver.start(Shadows.shadowOf(app).nextStartedActivity)
    }

    private fun titles(app: AppDriver): List<String> {
        val list = app.find("#recycler_view") as RecyclerView
        // Rows without a title view, such as headers, are skipped by mapNotNull.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(cn.syrania.community.R.id.title)?.text?.toString() }
    }

    private fun topicFollows(userId: String) = synchronized(Backend.server.data()) {
        // Counts follows of type 2 whose contentId is "2", which are the follows of the topic
        // opened by the follow test.
        Backend.server.data().where("userFollows", "userId", userId).count { it.get("type").asInt == 2 && it.get("contentId").asString == "2" }
    }

    @Test
    fun topicShowsItsPostsHottestOrNewestFirst() {
        // Raising post 2's likeCount to 20 makes the hot order differ from the newest order, as
        // the two assertions below expect.
        synchronized(Backend.server.data()) { Backend.server.data().byId("posts", "2").addProperty("likeCount", 20) }
        val app = openTopic("2")
        assertEquals("高分技巧", (app.find("#topic_name") as TextView).text.toString())
        assertEquals(listOf("三招提高命中率", "通关录像分享"), titles(app))
        app.tap("最新")
        assertEquals(listOf("通关录像分享", "三招提高命中率"), titles(app))
    }

    @Test
    fun followingATopicThenUnfollowingIt() {
        val me = CommunityAccount.fresh()
        val app = openTopic("2")
        app.tap("关注")
        assertEquals("已关注", (app.find("#follow") as TextView).text.toString())
        assertEquals(1, topicFollows(me))
        app.tap("已关注")
        assertEquals("关注", (app.find("#follow") as TextView).text.toString())
        assertEquals(0, topicFollows(me))
    }

    @Test
    fun sharingATopicShowsItsCardAndSaysWhenTheAppIsMissing() {
        val app = openTopic("1")
        app.tap("#detail_share")
        val card = app.topDialog()!!
        assertEquals("新手入门", card.findViewById<TextView>(cn.syrania.share.R.id.topic).text.toString())
        app.tap("微信")
        assertEquals(listOf("未安装该应用"), app.newToasts())
        assertTrue(card.isShowing)
    }
}
