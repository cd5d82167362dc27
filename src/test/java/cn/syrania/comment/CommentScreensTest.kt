/*
 * Robolectric tests of the comment screens, run against the in-process Backend server. Fragments
 * built by UserSession.commentRouter() are shown in FragmentHostActivity through its create
 * lambda, and activities are started either directly or through router calls. Tests sign in a
 * fresh TestAccount or sign out. They seed comments, replies and drafts through CommentRepository
 * inside runBlocking. Results are read back from screen texts, from repository calls, or from the
 * server's data while holding that data object's lock. The qualifier gives a 4000 dp tall screen
 * so most lists bind every row without scrolling.
 */
package cn.syrania.comment

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.comment.api.CommentRepository
import app.router.CommentRouter
import app.router.UserSession
import cn.syrania.archive.detail.ArchiveDetailsActivity
import cn.syrania.comment.detail.CommentDetailActivity
import cn.syrania.comment.draft.CommentDraftBoxActivity
import cn.syrania.comment.edit.CommentEditActivity
import cn.syrania.comment.mine.MineCommentActivity
import cn.syrania.community.post.detail.PostDetailActivity
import cn.syrania.widget.NiuRatingBar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** Featured comments, detail and replies, edit, draft box, my comments, post and user comments, the counts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class CommentScreensTest {
    /**
     * Evaluates Backend.server when the test instance is built, so the server is set up before any
     * screen starts.
     */
    init {
        Backend.server
    }

    /**
     * Signs out after each test, so a user signed in by one test is not seen by the next.
     */
    @After
    fun signOut() = TestAccount.logout()

    /**
     * create must be assigned before the activity starts, because the host builds its fragment
     * from it. The default is an empty Fragment, used when a test only needs an activity to open
     * screens from.
     */
    private fun host(make: () -> Fragment = { Fragment() }): AppDriver {
        FragmentHostActivity.create = make
        return AppDriver.start(Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity::class.java))
    }

    /**
     * Keeps only the texts tagged with the given id and strips the tag. For example, "2  #comment"
     * becomes "2".
     */
    private fun texts(app: AppDriver, id: String) = app.texts().filter { it.endsWith("#$id") }.map { it.substringBefore("  #") }

    /**
     * Finds the id of the signed-in user's first level-1 comment on the subject, and throws if
     * there is none. With the default status any status matches, while status 0 matches drafts
     * only. The data object is locked during the read, as the other direct reads in this file do.
     */
    private fun ownComment(subjectType: String, subjectId: String, status: Int = 1): String = synchronized(Backend.server.data()) {
        Backend.server.data().list("comments").first {
            it.get("userId").asString == UserSession.accountService.getUserId() && it.get("subjectType").asString == subjectType &&
                it.get("subjectId").asString == subjectId && it.get("lvl").asInt == 1 && (status != 0 || it.get("status").asInt == 0)
        }.get("id").asString
    }

    @Test
    fun featuredCommentsShowTheThreeHottestAndTheFooterSwitchesToAll() {
        // Signed out, the featured fragment shows the server's comments on game 20001.
        TestAccount.logout()
        var more = 0
        var total = -1
        // Counts footer taps and records the last total the fragment reports.
        val listener = object : CommentRouter.CommentChoiceListener {
            override fun onMoreClicked() { more++ }
            override fun onCommentTotalChanged(total2: Int) { total = total2 }
        }
        val app = host { UserSession.commentRouter().createChoiceCommentFragment("0", "20001", "星海", "", "星海工作室", 0, listener) }

        assertEquals(listOf("画面很精致，剧情也很好，值得一玩。", "欢迎大家来评价这款游戏！", "操作有点难上手，不过玩久了还不错。"),
            texts(app, "user_comment_user_content"))
        // The total comes from the listener callback, not from the screen.
        assertEquals(3, total)
        // The footer label includes the total, here 3. Tapping it only notifies the listener, so
        // more becomes 1.
        app.tap("查看全部3条评价")
        assertEquals(1, more)
    }

    @Test
    fun detailShowsRepliesInOrderAndReversed() {
        TestAccount.logout()
        val app = host()
        UserSession.commentRouter().openCommentDetails(app.top()!!, "0", "1")
        app.settle()

        assertTrue(app.top() is CommentDetailActivity)
        assertEquals(listOf("画面很精致，剧情也很好，值得一玩。"), texts(app, "user_comment_user_content"))
        // Reply texts begin with an @ mention of the replied-to user, which is cut off before
        // comparing.
        assertEquals(listOf("同意，剧情确实很好。", "感谢支持！", "期待续作。"), texts(app, "comment_reply_content").map { it.substringAfter("@纽扣小助手").trim() })
        // The reverse toggle flips the reply order, and the positive toggle restores it.
        app.tap("#comment_reverse")
        assertEquals(listOf("期待续作。", "感谢支持！", "同意，剧情确实很好。"), texts(app, "comment_reply_content").map { it.substringAfter("@纽扣小助手").trim() })
        app.tap("#comment_positive")
        assertEquals("同意，剧情确实很好。", texts(app, "comment_reply_content").first())
    }

    /** A finger drags the view up by [distance] pixels, as when pulling a list past its end. */
    private fun pullUp(view: android.view.View, distance: Int = 600) {
        val x = view.width / 2f
        val y = view.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, dy: Float) = android.view.MotionEvent.obtain(time, android.os.SystemClock.uptimeMillis(), action, x, y - dy, 0)
            .also { view.dispatchTouchEvent(it); it.recycle() }
        send(android.view.MotionEvent.ACTION_DOWN, 0f)
        for (step in 1..40) send(android.view.MotionEvent.ACTION_MOVE, distance * step / 40f)
        send(android.view.MotionEvent.ACTION_UP, distance.toFloat())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun detailLoadsTheSecondPageOfRepliesWhenTheListIsPulledUp() {
        TestAccount.fresh()
        runBlocking { CommentRepository.postComment("0", "9", "有十二条回复的评价", 60) }
        val commentId = ownComment("0", "9")
        runBlocking { (1..12).forEach { CommentRepository.createReply("0", "9", "第${it}楼", "0", commentId) } }
        val app = host()
        UserSession.commentRouter().openCommentDetails(app.top()!!, "0", commentId)
        app.settle()
        pullUp(app.find("#reply_all_smart_refresh_layout")!!, 4000)
        app.settle()
        val replies = app.top()!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.reply_all_recycler_view).adapter
        // The first page holds replies 1 to 10, and the pull appends 11 and 12, giving all twelve
        // in posting order.
        assertEquals((1..12).map { "第${it}楼" }, (replies as app.comment.detail.CommentReplyAdapter).data.map { it.context })
        pullUp(app.find("#reply_all_smart_refresh_layout")!!, 4000) // past the last page nothing is added twice
        app.settle()
        assertEquals(12, replies.data.size)

        // Back to the top before tapping the order toggle.
        app.find("#reply_all_recycler_view")!!.let { (it as androidx.recyclerview.widget.RecyclerView).scrollToPosition(0) }
        app.settle()
        app.tap("#comment_reverse") // the other order starts again from its first page
        // The reversed first page is again ten replies, 12 down to 3. The pull below adds 2 and 1.
        assertEquals((12 downTo 3).map { "第${it}楼" }, replies.data.map { it.context })
        pullUp(app.find("#reply_all_smart_refresh_layout")!!, 4000)
        app.settle()
        assertEquals((12 downTo 1).map { "第${it}楼" }, replies.data.map { it.context })
    }

    @Test
    fun replyRefusesEmptyTextThenAppearsAndDeleteReturnsResult3() {
        TestAccount.fresh()
        runBlocking { CommentRepository.postComment("0", "3", "这是我的一条新评价", 60) }
        val commentId = ownComment("0", "3")
        val app = host()
        UserSession.commentRouter().openCommentDetails(app.top()!!, "0", commentId)
        app.settle()

        // Whitespace-only text is refused with a toast, and nothing is sent.
        app.type("reply_input", "   ")
        app.tap("#reply_publish")
        assertEquals(listOf("回复内容不能为空"), app.newToasts())
        app.type("reply_input", "自己回复一下")
        app.waitFor(2.0) // the send button takes one tap per 2 s
        app.tap("#reply_publish")
        assertTrue(app.newToasts().contains("回复成功"))
        assertEquals(listOf("自己回复一下"), texts(app, "comment_reply_content").map { it.substringAfter("@纽扣小助手").trim() })
        app.tap("#comment_reply_icon") // reply to the reply
        app.type("reply_input", "再回复楼上")
        app.waitFor(2.0)
        app.tap("#reply_publish")
        assertEquals(2, texts(app, "comment_reply_content").size)
        assertTrue(texts(app, "comment_reply_content").last().endsWith("再回复楼上"))
        // The nested reply records both the user it answers and the comment it hangs under.
        synchronized(Backend.server.data()) {
            val reply = Backend.server.data().find("comments", "context", "再回复楼上")
            assertEquals(UserSession.accountService.getUserId(), reply.get("replyUserId").asString)
            assertEquals(commentId, reply.get("replyCommentId").asString)
        }

        // Kept because deleting finishes the detail screen, and the result code is read from this
        // activity afterwards.
        val detail = app.top()!!
        // The first tap asks for confirmation, and the second confirms the deletion.
        app.tap("删除")
        app.tap("删除")
        assertEquals(3, org.robolectric.Shadows.shadowOf(detail).resultCode)
        // The comment is also gone on the server.
        assertTrue(runBlocking { CommentRepository.getCommentById(commentId) }.data == null)
    }

    @Test
    fun ratePromptOpensTheEditorWhichPublishesTheOwnComment() {
        TestAccount.fresh()
        val app = host { UserSession.commentRouter().createCommentFragment("0", "2", "星海2", "", "", 0) }
        app.tap("#comment_user_icon")
        assertTrue(app.top() is CommentEditActivity)

        (app.find("#comment_user_rating") as NiuRatingBar).rating = 4f
        app.type("comment_edit_input", "四颗星，很好玩的游戏")
        app.tap("#publish")

        assertTrue(app.top() is FragmentHostActivity)
        // The row with a delete button is the user's own comment, and its content view is found
        // through that button's parent.
        assertEquals("四颗星，很好玩的游戏", (app.find("#user_comment_user_content_delete")!!.parent as android.view.ViewGroup)
            .findViewById<android.widget.TextView>(R.id.user_comment_user_content).text.toString())
        synchronized(Backend.server.data()) {
            assertEquals(80, Backend.server.data().byId("comments", ownComment("0", "2")).get("score").asInt)
        }
    }

    @Test
    fun anArchiveCommentReopenedInTheEditorKeepsItsStarsAndPublishes() {
        TestAccount.fresh()
        // The comment tab of archive 2.
        val app = host { UserSession.commentRouter().getArchiveCommentFragment("2", 0, "") }
        // Published from the editor, which leaves the tab as it was: its prompt opens the comment again.
        runBlocking { CommentRepository.postComment("4", "2", "存档能用，推荐", 80) }
        try {
            app.tap("#comment_user_icon")
            assertTrue(app.top() is CommentEditActivity)
            assertEquals(4f, (app.find("#comment_user_rating") as NiuRatingBar).rating)
            app.type("comment_edit_input", "存档能用，再推荐一次")
            app.tap("#publish")
            assertEquals(listOf("评价发表成功，请稍后查看！"), app.newToasts())
        } finally {
            // Removed even if an assertion fails, because the count test expects archive 2 to have
            // no comments.
            runBlocking { CommentRepository.deleteMineById(ownComment("4", "2")) }
        }
    }

    @Test
    fun draftSavedThenPublishedFromTheDraftBoxLeavesIt() {
        TestAccount.fresh()
        // Game list 2, with both optional strings null.
        val app = host { UserSession.commentRouter().createCommentFragment("1", "2", "游戏单2", null, null) }
        app.tap("#comment_user_icon")
        app.type("comment_edit_input", "先存一份草稿再说")
        // Going back from an editor that holds text asks whether to save. Choosing save keeps a
        // draft and returns to the host.
        app.back()
        app.tap("保存")
        assertTrue(app.top() is FragmentHostActivity)
        assertEquals(1, runBlocking { CommentRepository.pageDraftComments(1, 10) }.data.total)

        app.tap("#comment_user_icon")
        // The editor prompt's draft box entry shows the draft count, which is 1 here.
        assertEquals("草稿箱 1", texts(app, "draft_box").single())
        app.tap("草稿箱 1")
        assertTrue(app.top() is CommentDraftBoxActivity)
        app.tap("先存一份草稿再说")
        assertTrue(app.top() is CommentEditActivity)
        app.tap("#publish")

        assertTrue(app.top() is FragmentHostActivity)
        // Publishing from the draft box removes the draft.
        assertEquals(0, runBlocking { CommentRepository.pageDraftComments(1, 10) }.data.total)
    }

    @Test
    fun draftBoxDeletesTheCheckedDraftsAndClearsAll() {
        TestAccount.fresh()
        runBlocking {
            // status 0 makes each of these a draft rather than a published comment.
            CommentRepository.postComment("1", "3", "草稿一号内容", status = 0)
            CommentRepository.postComment("1", "4", "草稿二号内容", status = 0)
            CommentRepository.postComment("1", "5", "草稿三号内容", status = 0)
        }
        val app = AppDriver.start(Intent(RuntimeEnvironment.getApplication(), CommentDraftBoxActivity::class.java))
        // Newest draft first. Check boxes and the delete button appear only in edit mode.
        assertEquals(listOf("草稿三号内容", "草稿二号内容", "草稿一号内容"), texts(app, "comment"))
        assertNull(app.find("#check_box"))
        assertNull(app.find("#delete"))

        app.tap("编辑")
        app.tap("草稿二号内容") // in edit mode a row opens no editor
        assertTrue(app.top() is CommentDraftBoxActivity)
        app.tap("#check_box")
        // The delete label carries the number of checked drafts.
        app.tap("删除(1)")
        assertEquals(listOf("草稿二号内容", "草稿一号内容"), texts(app, "comment"))
        assertEquals(2, runBlocking { CommentRepository.pageDraftComments(1, 10) }.data.total)
        assertNull(app.find("#check_box")) // the delete ends edit mode
        app.tap("编辑")
        // Clear all, then confirm in the dialog.
        app.tap("#clear_all")
        app.tap("清空")
        assertEquals(0, runBlocking { CommentRepository.pageDraftComments(1, 10) }.data.total)
        assertNotNull(app.find("#draft_box_empty_view"))
    }

    @Test
    fun myCommentsListsTheUsersPublishedComments() {
        TestAccount.fresh()
        runBlocking {
            CommentRepository.postComment("0", "6", "我给游戏六的评价", 100)
            CommentRepository.postComment("1", "6", "我给游戏单六的评价")
            // A draft with status 0 must not appear among the published comments.
            CommentRepository.postComment("0", "7", "还没发表的草稿", 40, 0)
        }
        val app = host()
        UserSession.commentRouter().openCommentList(app.top()!!)
        app.settle()

        assertTrue(app.top() is MineCommentActivity)
        assertTrue(app.texts().any { it.startsWith("我给游戏单六的评价") })
        assertTrue(app.texts().any { it.startsWith("我给游戏六的评价") })
        assertTrue(app.texts().none { it.startsWith("还没发表的草稿") })
    }

    @Test
    fun aCommentInMyCommentsOpensItsOwnDetailAndAUsersReplyItsParents() {
        // fresh returns the new account's user id, which is used again for the user comment list.
        val userId = TestAccount.fresh()
        runBlocking {
            CommentRepository.postComment("0", "6", "打开我自己的评价", 100)
            // A reply to comment 1 on game 20001, which is someone else's comment.
            CommentRepository.createReply("0", "20001", "打开上一层的回复", "0", "1")
        }
        var app = host()
        UserSession.commentRouter().openCommentList(app.top()!!)
        app.settle()
        app.tap("打开我自己的评价")
        assertTrue(app.top() is CommentDetailActivity)
        // Opening one of the user's own comments passes that comment's id as commentId.
        assertEquals(ownComment("0", "6"), app.top()!!.intent.getStringExtra("commentId"))

        app = host { UserSession.commentRouter().getUserCommentFragment(userId) } // the home page's list holds replies too
        app.tap("打开上一层的回复")
        assertTrue(app.top() is CommentDetailActivity)
        // A reply opens the detail of the comment it answers, here comment 1.
        assertEquals("1", app.top()!!.intent.getStringExtra("commentId"))
    }

    @Test
    fun postCommentsListTheCommentsOfThePost() {
        TestAccount.logout()
        // Post 1, with the fragment told it has 2 comments.
        val app = host { UserSession.commentRouter().createPostCommentFragment("1", 2) }

        assertEquals(listOf("楼主说得对。", "学到了，谢谢分享。"), texts(app, "post_comment_content"))
        app.tap("#post_comment_reverse")
        assertEquals(listOf("学到了，谢谢分享。", "楼主说得对。"), texts(app, "post_comment_content"))

        // A reply to another user, by an author without a nickname, shows under its comment.
        val data = Backend.server.data()
        // Copies comment 4 without its id, with a null nick, moves it to post 1, and makes it a
        // reply to comment 9 by user 20001. The copy is removed in the finally block.
        val reply = synchronized(data) {
            data.insert("comments", data.byId("comments", "4")!!.deepCopy().apply {
                remove("id"); add("nick", null); addProperty("subjectType", "3"); addProperty("subjectId", "1")
                addProperty("replyCommentId", "9"); addProperty("replyUserId", 20001)
            })
        }
        try {
            // The reply line shows the replied-to user's nickname directly followed by the copied
            // content.
            assertEquals(listOf("风行者同意，剧情确实很好。"), texts(host { UserSession.commentRouter().createPostCommentFragment("1", 2) }, "post_comment_reply_1"))
        } finally {
            synchronized(data) { data.list("comments").remove(reply) }
        }
    }

    @Test
    fun aPostsAndAnArchivesCommentCountsFollowTheirComments() {
        TestAccount.fresh()
        val context = RuntimeEnvironment.getApplication()
        // Collects the post's two comment count labels and the archive's rating label, each from a
        // newly started screen.
        fun counts() = AppDriver.start(Intent(context, PostDetailActivity::class.java).putExtra(PostDetailActivity.KEY_POST_ID, "1")).texts()
            .filter { it.endsWith("#post_comment_all_comments") || it.endsWith("#comment") } +
            AppDriver.start(Intent(context, ArchiveDetailsActivity::class.java).putExtra("archiveId", "2")).texts().filter { it.startsWith("评价") }
        // Starts at 2, 2 and 0. One comment added to each gives 3, 3 and 1, and deleting those two
        // comments brings the counts back.
        assertEquals(listOf("（2）  #post_comment_all_comments", "2  #comment", "评价 0"), counts())

        runBlocking {
            CommentRepository.postComment("3", "1", "第三条评论")
            CommentRepository.postComment("4", "2", "存档能用", 80)
        }
        assertEquals(listOf("（3）  #post_comment_all_comments", "3  #comment", "评价 1"), counts())

        runBlocking {
            CommentRepository.deleteMineById(ownComment("3", "1"))
            CommentRepository.deleteMineById(ownComment("4", "2"))
        }
        assertEquals(listOf("（2）  #post_comment_all_comments", "2  #comment", "评价 0"), counts())
    }

    @Test
    fun userCommentsListTheUsersCommentsAndReplies() {
        val userId = TestAccount.fresh()
        runBlocking {
            CommentRepository.postComment("0", "8", "动态里的一条评价", 80)
            CommentRepository.createReply("0", "20001", "动态里的一条回复", "0", "1")
        }
        // Signed out, so the list is viewed as a visitor to that user's page.
        TestAccount.logout()
        val app = host { UserSession.commentRouter().getUserCommentFragment(userId) }

        // The reply was posted second but is listed first.
        assertEquals("动态里的一条回复", texts(app, "comment_content").first())
        // Scrolls to the second row so it is bound before its text is read.
        app.top()!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_View).scrollToPosition(1)
        app.settle()
        assertEquals("动态里的一条评价", texts(app, "comment_content").last())
    }
}
