/*
 * Runs the comment tab end to end under Robolectric, for a game, an album and an archive. Each
 * test first sets the account with TestAccount. It then builds the fragment through the comment
 * router inside FragmentHostActivity with open, and acts through AppDriver. Results are checked on
 * screen and, where it matters, in the backend store or through CommentRepository. On-screen texts
 * come from app.texts(), where each entry is the view's text followed by two spaces and a "#id"
 * tag. rows reads the comment rows from those entries.
 */
package cn.syrania.comment

import android.content.Intent
import android.widget.TextView
import app.comment.api.CommentRepository
import app.router.UserSession
import cn.syrania.comment.detail.CommentDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.AppDriver
import start.Backend

/** The comment tab of a game, an album and an archive, made by the comment router. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class CommentTabTest {
    /**
     * Reads Backend.server once per test instance, before any login request or screen reaches it.
     */
    init {
        Backend.server
    }

    /**
     * Clears the session after every test, so a test that does not sign in starts as a guest.
     */
    @After
    fun signOut() = TestAccount.logout()

    /**
     * FragmentHostActivity calls create during onCreate, so the factory must be stored before the
     * activity starts. The factory lives in a companion object, so whichever open ran last decides
     * what the next host shows.
     */
    private fun open(make: () -> androidx.fragment.app.Fragment): AppDriver {
        FragmentHostActivity.create = make
        return AppDriver.start(Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity::class.java))
    }

    /**
     * Passes the same first two arguments, "0" and "20001", that postComment and
     * listSubjectComments receive further down.
     */
    private fun gameTab() = open { UserSession.commentRouter().createCommentFragment("0", "20001", "星海", "", "星海工作室", 0) }

    /**
     * Example: the entry "欢迎大家来评价这款游戏！  #user_comment_user_content" becomes "欢迎大家来评价这款游戏！".
     * Entries with other tags, such as the rating, are dropped.
     */
    private fun rows(app: AppDriver) = app.texts().filter { it.endsWith("#user_comment_user_content") }.map { it.substringBefore("  #") }

    @Test
    fun gameTabSortsNewestAndHottestShowsTheRatingAndThePrompt() {
        // As a guest there is no own-comment card, so all three seeded comments appear as list
        // rows and no delete button exists.
        TestAccount.logout()
        val app = gameTab()

        assertEquals(listOf("操作有点难上手，不过玩久了还不错。", "欢迎大家来评价这款游戏！", "画面很精致，剧情也很好，值得一玩。"), rows(app))
        assertTrue(app.texts().contains("8.0  #game_rating_rating"))
        assertTrue(app.texts().contains("3人评价  #game_rating_rating_number"))
        assertNull(app.find("#user_comment_user_content_delete"))

        // Each sort tab reorders the list. Tapping the first tab again restores the top row of the
        // default order.
        app.tap("最热")
        assertEquals("画面很精致，剧情也很好，值得一玩。", rows(app).first())
        app.tap("最新")
        assertEquals("操作有点难上手，不过玩久了还不错。", rows(app).first())

        app.tap("#comment_user_icon") // the "rate it" prompt asks for a login first
        assertTrue(app.startedIntents().any { it.component?.className == "cn.syrania.user.login.LoginActivity" })
    }

    @Test
    fun ownCommentShowsInItsCardNotInTheList() {
        // This seeded phone's user wrote the 画面很精致 comment, which therefore moves into the card.
        TestAccount.login("13900020001")
        val app = gameTab()

        // The delete button appears only in the own-comment card, so its parent's content view
        // holds this user's own text.
        assertEquals("画面很精致，剧情也很好，值得一玩。", (app.find("#user_comment_user_content_delete")!!.parent as android.view.ViewGroup)
            .findViewById<TextView>(R.id.user_comment_user_content).text.toString())
        // the card first, then the list without it
        assertEquals(listOf("画面很精致，剧情也很好，值得一玩。", "操作有点难上手，不过玩久了还不错。", "欢迎大家来评价这款游戏！"), rows(app))
    }

    @Test
    fun likeThenUnlikeReturnsToTheFirstCount() {
        TestAccount.fresh()
        val app = gameTab()
        // find returns the first like counter, which belongs to the top row, comment "2" in the
        // store, as the final check shows.
        val like = app.find("#comment_like_count") as TextView
        val before = like.text.toString().toInt()

        app.tap("#comment_like_count")
        assertEquals((before + 1).toString(), (app.find("#comment_like_count") as TextView).text.toString())
        // Gives the first like time to complete before the second tap undoes it.
        app.waitFor(1.0)
        app.tap("#comment_like_count")
        assertEquals(before.toString(), (app.find("#comment_like_count") as TextView).text.toString())
        // Reads the store under its own lock, the same one every test here holds when it reads or
        // writes the backend data.
        synchronized(Backend.server.data()) {
            assertEquals(before, Backend.server.data().byId("comments", "2").get("likeCount").asInt)
        }
    }

    @Test
    fun deleteOwnCommentRemovesItAndBringsBackThePrompt() {
        val userId = TestAccount.fresh()
        // Posting before open means the tab loads with this user's comment already in its card.
        runBlocking { CommentRepository.postComment("0", "20001", "我的评价，五个字以上", 80) }
        val app = gameTab()

        // The delete button asks for confirmation, and tapping the 删除 label confirms.
        app.tap("#user_comment_user_content_delete")
        app.tap("删除")

        assertNull(app.find("#user_comment_user_content_delete"))
        synchronized(Backend.server.data()) {
            assertTrue(Backend.server.data().where("comments", "userId", userId).isEmpty())
        }
        // Checks the listing call as well as the store, so the comment is gone from both.
        assertTrue(runBlocking { CommentRepository.listSubjectComments("0", "20001", 1, 1, 20, 0) }.data.records.none { it.userId == userId })
    }

    @Test
    fun reportOpensTheReportScreenAndARowOpensTheDetail() {
        TestAccount.fresh()
        val app = gameTab()

        // The first report label belongs to the top row, so the started intent carries comment "2"
        // as its id.
        app.tap("举报")
        val report = app.startedIntents().last()
        assertEquals("cn.syrania.user.report.ReportActivity", report.component!!.className)
        assertEquals("5", report.getStringExtra("report_type"))
        assertEquals("2", report.getStringExtra("report_id"))
        assertEquals("cn.syrania.user.report.ReportActivity", app.top()!!.javaClass.name)
        // Leaves the report screen before tapping a row of the tab.
        app.back()

        app.tap("操作有点难上手，不过玩久了还不错。")
        assertTrue(app.top() is CommentDetailActivity)
        assertEquals("2", app.top()!!.intent.getStringExtra("commentId"))
    }

    @Test
    fun albumTabHidesTheRatingAndArchiveTabListsArchiveComments() {
        TestAccount.logout()
        // The album tab is built with nulls where the game tab passes strings, and it shows no
        // rating block.
        var app = open { UserSession.commentRouter().createCommentFragment("1", "1", "好游戏单", null, null) }
        assertEquals(listOf("这个游戏单收录的都是好游戏。"), rows(app))
        assertNull(app.find("#game_rating_rating"))

        // The archive tab comes from a different router method, yet it still shows the rating
        // count.
        app = open { UserSession.commentRouter().getArchiveCommentFragment("5", 1, "") }
        assertEquals(listOf("存档很好用，直接通关了。"), rows(app))
        assertTrue(app.texts().contains("1人评价  #game_rating_rating_number"))
    }
}
