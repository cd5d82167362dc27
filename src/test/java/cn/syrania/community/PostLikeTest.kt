/*
 * Exercises the post detail screens, started directly by intent with a postId extra. The tests
 * cover liking and unliking, a guest's like, following a video post's author, and collecting. Each
 * test touches Backend.server first and then sets the account. It compares what the screen shows
 * with the store, read under its lock.
 */
package cn.syrania.community

import android.content.Intent
import android.widget.TextView
import cn.syrania.community.post.detail.PostDetailActivity
import cn.syrania.community.post.detail.PostVideoDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppDriver
import start.Backend

@RunWith(RobolectricTestRunner::class)
class PostLikeTest {
    @After
    fun signOut() = CommunityAccount.logout()

    /**
     * Reads the count as a Long, so it compares directly with before + 1.
     */
    private fun likeCount(postId: String) = synchronized(Backend.server.data()) {
        Backend.server.data().byId("posts", postId).get("likeCount").asLong
    }

    private fun openPost(postId: String): AppDriver = AppDriver.start(
        Intent(RuntimeEnvironment.getApplication(), PostDetailActivity::class.java).putExtra("postId", postId)
    )

    @Test
    fun likingAndUnlikingInTheDetailMoveTheCountBothHere() {
        Backend.server
        CommunityAccount.fresh()
        val before = likeCount("2")
        val app = openPost("2")
        val like = app.find("#like") as TextView
        // The detail starts out showing the stored count.
        assertEquals("$before", like.text.toString())

        app.tap("#like")
        assertTrue(app.newToasts().contains("点赞成功"))
        // Checked right after the tap: the label and the store both gain one.
        assertEquals("${before + 1}", like.text.toString())
        assertEquals(before + 1, likeCount("2"))

        app.tap("#like")
        assertTrue(app.newToasts().contains("取消点赞"))
        assertEquals("$before", like.text.toString())
        assertEquals(before, likeCount("2"))
    }

    @Test
    fun aGuestsLikeOpensTheLoginAndCountsNothing() {
        Backend.server
        CommunityAccount.logout()
        // As a guest, the like must change nothing in the store.
        val before = likeCount("3")
        val app = openPost("3")
        app.tap("#like")
        assertEquals(before, likeCount("3"))
        // The guest's tap starts the login screen instead of liking.
        assertTrue(app.startedIntents().any { it.component?.className == "cn.syrania.user.login.LoginActivity" })
    }

    @Test
    fun followingTheVideoPostsAuthorTurnsTheButtonToFollowedAndBack() {
        Backend.server
        CommunityAccount.fresh()
        val app = AppDriver.start(Intent(RuntimeEnvironment.getApplication(), PostVideoDetailActivity::class.java).putExtra("postId", "4"))
        // The follow button's label toggles between 关注 and 已关注.
        app.tap("关注")
        assertEquals("已关注", (app.find("#follow") as TextView).text.toString())
        app.tap("已关注")
        assertEquals("关注", (app.find("#follow") as TextView).text.toString())
    }

    @Test
    fun collectingAPostFromItsDetailThenRemovingIt() {
        Backend.server
        val me = CommunityAccount.fresh()
        // App ids of every collect record this user has, of any type.
        fun collected() = synchronized(Backend.server.data()) {
            Backend.server.data().where("collects", "userId", me).map { it.get("appId").asString }
        }
        val app = openPost("1")
        app.tap("收藏")
        // Collecting relabels the button and adds post "1" to the store. Tapping again removes the
        // record.
        assertEquals("已收藏", (app.find("#favorites") as TextView).text.toString())
        assertEquals(listOf("1"), collected())
        app.tap("已收藏")
        assertEquals("收藏", (app.find("#favorites") as TextView).text.toString())
        assertEquals(emptyList<String>(), collected())
    }
}
