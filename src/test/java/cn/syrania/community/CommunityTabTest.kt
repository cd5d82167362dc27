/*
 * Covers the community tab as reached from the main screen. The tests check the topic-type tabs, a
 * row tap opening the detail, a guest on the follow tab, and a like kept in step between list and
 * detail. Each test starts through openCommunity. The class has no After hook, so the last test
 * logs out itself.
 */
package cn.syrania.community

import cn.syrania.community.post.detail.PostDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class CommunityTabTest {

    @Test
    fun recommendShowsOneTabPerTopicTypeWithItsReviewedPosts() {
        val app = openCommunity()
        // The joined texts serve as the failure message, so a failed check shows what was on
        // screen.
        val texts = app.texts().joinToString("\n")
        assertTrue(texts, texts.contains("游戏攻略") && texts.contains("玩家杂谈"))
        assertNotNull(app.find("新手开荒路线"))
        assertNotNull(app.find("通关录像分享"))
        assertNotNull(app.find("周末玩什么好"))
        // A post waiting for review is in no list.
        assertNull(app.find("等待审核的帖子"))
    }

    @Test
    fun tappingAPostOpensItsDetail() {
        val app = openCommunity()
        app.tap("新手开荒路线")
        val detail = app.top() as PostDetailActivity
        // The title 新手开荒路线 belongs to post "1".
        assertEquals("1", detail.mPostDetailBean.id)
        assertTrue(app.texts().any { it.startsWith("新手开荒路线的正文") })
    }

    @Test
    fun attentionAsksAGuestToLogIn() {
        CommunityAccount.logout()
        val app = openCommunity()
        app.tap("关注")
        assertNotNull(app.find("#to_login"))
    }

    @Test
    fun aLikeInTheListAndAnUnlikeInTheDetailKeepTheRowInStep() {
        val app = openCommunity()
        CommunityAccount.fresh()
        // Looked up anew on each call, so it reads whichever view shows that row at that moment.
        fun row() = (app.find("新手开荒路线")!!.parent as android.view.View)
            .findViewById<android.widget.TextView>(cn.syrania.community.R.id.like_count)
        assertEquals("12", row().text.toString())
        // Tapping the like counter in the list likes the post, taking it from 12 to 13.
        row().performClick()
        app.settle()
        assertEquals("13", row().text.toString())

        app.tap("新手开荒路线")
        app.tap("#like")
        assertTrue(app.newToasts().contains("取消点赞"))
        app.back()
        // The unlike made in the detail brings the row back to 12 without reopening the tab.
        assertEquals("12", row().text.toString())
        CommunityAccount.logout()
    }
}
