/*
 * Exercises the post wall end to end against the backend: the paged wall list and its 最热 sort, a
 * post with its paged replies, and a missing post. It also covers liking, replying and deleting, a
 * game's recommender count and wall, creating and editing posts, and the review labels on the
 * user's own posts. Screens open either through a router, whose recorded intent route() replays in
 * an AppDriver, or from an activity intent started directly. Tests that write sign in first, and
 * signOut clears the account after each test. Expected values are read back from the backend's
 * tables while holding its data lock.
 */
package bravimex

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.bravimex.view.BravimexWallItemProvider
import app.bravimex.view.MineBravimexActivity
import app.bravimex.wall.BravimexWallActivity
import app.bravimex.wall.BravimexWallAdapter
import app.bravimex.wall.BravimexWallFragment
import app.router.UserSession
import app.user.UserSession as Account
import bravimex.detail.BravimexWallDetailViewModel
import bravimex.detail.CommentReplyAdapter
import app.core.amway.AmwayNavigator
import cn.syrania.bravimex.create.BravimexCreateActivity
import cn.syrania.bravimex.create.BravimexSelectGameActivity
import cn.syrania.bravimex.create.GuessYouWantBravimexFragment
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.bravimex.detail.BravimexWallDetailActivity
import cn.syrania.bravimex.service.BravimexWall
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import cn.syrania.niucooapp.R
import cn.syrania.user.service.UserResponse
import com.google.gson.Gson
import com.google.gson.JsonObject
import game.bravimex.GameBravimexActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.Backend

@RunWith(RobolectricTestRunner::class)
class BravimexWallTest {
    private val server = Backend.server
    private val app = RuntimeEnvironment.getApplication()

    private fun signIn(userId: String) {
        // Reads the user row under the data lock, then stores a token issued for that row and the
        // same row parsed as a UserResponse, so the token and the cached user agree.
        val user = synchronized(server.data()) { server.data().byId("users", userId) }
        Account.saveToken(server.data().issueToken(user))
        Account.updateUser(Gson().fromJson(user, UserResponse::class.java))
    }

    /** The signed-in account is process-wide: later test classes start signed out. */
    @After
    fun signOut() = UserSession.accountService.clearUserData()

    /** Runs the route on the application and opens the screen it started. */
    private fun route(open: () -> Unit): AppDriver {
        open()
        // The router starts its screen on the application, so the shadow records the intent. The
        // recorded starts are then cleared so that a later route or check does not see this intent
        // again.
        val intent = shadowOf(app).nextStartedActivityForResult.intent
        shadowOf(app).clearNextStartedActivities()
        return AppDriver.start(intent)
    }

    /**
     * Returns a deep copy, so each call gives a snapshot of the row as it is now; calling it again
     * after an action reads the new values.
     */
    private fun post(id: String): JsonObject = synchronized(server.data()) { server.data().byId("bravimexWalls", id).deepCopy() }

    @Test
    fun theWallShowsShownPostsNewestFirstAndLoadsTheSecondPageOnce() {
        val driver = route { UserSession.bravimexRouter().openWallList(app) }
        val fragment = (driver.top() as BravimexWallActivity).supportFragmentManager.fragments.filterIsInstance<BravimexWallFragment>().single()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as BravimexWallAdapter
        // The first row is post 514 and the second is post 12, so the shown posts begin at 12
        // right after the first row.
        assertEquals("514", adapter.currentList!![0]!!.id)
        assertEquals("12", adapter.currentList!![1]!!.id)
        assertTrue(driver.texts().any { it.contains("像素农场") })

        // Asking the paged list for the item at its last index makes it fetch the next page, and
        // settle lets that page arrive.
        adapter.currentList!!.loadAround(adapter.currentList!!.size - 1)
        driver.settle()
        val ids = adapter.currentList!!.map { it.id }
        // The exact list comparison fails on a missing post and also on a post loaded twice.
        // Between the first and last rows, the ids must run 12 down to 1, and the last row must be
        // -513.
        assertEquals((12 downTo 1).map { it.toString() }, ids.drop(1).dropLast(1))
        assertEquals("-513", ids.last())

        driver.tap("最热")
        // The expected value is the largest likeCount among posts with status 1. Row 1 must hold
        // it, and no row between row 2 and the last row may exceed it.
        val most = synchronized(server.data()) { server.data().list("bravimexWalls").filter { it.get("status").asInt == 1 }.maxOf { it.get("likeCount").asLong } }
        assertEquals(most, adapter.currentList!![1]!!.likeCount)
        assertTrue(adapter.currentList!!.drop(2).dropLast(1).all { it.likeCount <= most })
    }

    @Test
    fun aWallRowOpensThePostWithItsRepliesAndLoadMoreAddsEachReplyOnce() {
        val driver = route { UserSession.bravimexRouter().openBravimexWall(app, "1") }
        val detail = driver.top() as BravimexWallDetailActivity
        // The post's reason is read from backend post 1, so the check follows whatever text the
        // data holds.
        assertTrue(driver.texts().any { it.contains(post("1").get("reason").asString) })
        // Post 1 has twelve replies in all, shown as （12）, while the first page binds only ten.
        assertTrue(driver.texts().any { it.contains("（12）") })
        val replies = (detail.findViewById<RecyclerView>(R.id.bravimex_detail_recycler_view).adapter as CommentReplyAdapter)
        assertEquals(10, replies.data.size)

        val viewModel = ViewModelProvider(detail)[BravimexWallDetailViewModel::class.java]
        // loadMore is called twice with a settle after each. The exact list from 第1条回复 to 第12条回复
        // shows that both pages arrived in order and that no reply was added twice.
        viewModel.loadMore()
        driver.settle()
        viewModel.loadMore()
        driver.settle()
        assertEquals((1..12).map { "第${it}条回复" }, replies.data.map { it.context })
    }

    @Test
    fun aMissingPostTellsSoAndClosesTheScreen() {
        val driver = route { UserSession.bravimexRouter().openBravimexWall(app, "9999") }
        assertTrue(driver.texts().any { it.contains("该安利不存在或已经删除") })
        driver.tap("确定")
        assertNotNull(driver)
        // After 确定, the screen may already be gone or may still be finishing, and either state
        // passes.
        assertTrue(driver.top() == null || driver.top()!!.isFinishing)
    }

    @Test
    fun likeThenUnlikeChangesTheCountOnScreenAndOnTheServer() {
        signIn("10001")
        // The count is read before the screen opens, so both later checks compare against the
        // count as it stood then.
        val before = post("5").get("likeCount").asInt
        val driver = route { UserSession.bravimexRouter().openBravimexWall(app, "5") }
        driver.tap("#bravimex_detail_like_count")
        assertTrue(driver.newToasts().contains("点赞成功"))
        // The label and the backend row must each rise by exactly one after the first tap.
        assertEquals("${before + 1}", (driver.find("#bravimex_detail_like_count") as TextView).text.toString())
        assertEquals(before + 1, post("5").get("likeCount").asInt)

        driver.waitFor(1.1)
        driver.tap("#bravimex_detail_like_count")
        assertTrue(driver.newToasts().contains("取消点赞"))
        // After the second tap, only the toast and the backend count are checked, and the count
        // must be back to its starting value.
        assertEquals(before, post("5").get("likeCount").asInt)
    }

    @Test
    fun aReplyAppearsUnderThePostAndItsAuthorCanDeleteIt() {
        signIn("10001")
        val driver = route { UserSession.bravimexRouter().openBravimexWall(app, "7") }
        driver.tap("#reply_publish")
        // An empty reply is refused with a toast before anything is sent.
        assertTrue(driver.newToasts().contains("回复内容不能为空"))

        driver.type("reply_input", "一起来玩")
        driver.waitFor(2.1)
        driver.tap("#reply_publish")
        assertTrue(driver.newToasts().contains("回复成功"))
        val list = driver.top()!!.findViewById<RecyclerView>(R.id.bravimex_detail_recycler_view)
        // The new reply must be the only one under post 7, and the backend's replyCount must read
        // 1.
        assertEquals(listOf("一起来玩"), (list.adapter as CommentReplyAdapter).data.map { it.context })
        list.scrollToPosition(1)
        driver.settle()
        assertEquals("1", post("7").get("replyCount").asString)

        // The first 删除 tap is on the reply row and the second is on the confirmation that follows,
        // since both carry the same label.
        driver.tap("删除")
        driver.tap("删除")
        assertTrue((list.adapter as CommentReplyAdapter).data.isEmpty())
        // Deleting empties the adapter and brings replyCount back to 0 on the backend.
        assertEquals("0", post("7").get("replyCount").asString)
    }

    @Test
    fun aGamesDetailCountsItsRecommendersAndItsWallShowsItsPostsWithAtMostThreeRepliesEach() {
        // gotoGameDetail starts its screen on the application, and the driver opens it from the
        // recorded intent.
        UserSession.gameRouter().gotoGameDetail(app, "20001")
        val driver = AppDriver.start(shadowOf(app).nextStartedActivity)
        // posts 1-3 on 星海远征, by 10012 twice and 10001
        driver.tap("共2人安利了该游戏，查看安利理由>>>")
        assertTrue(driver.top() is GameBravimexActivity)
        val list = driver.top()!!.findViewById<RecyclerView>(R.id.game_bravimex_recycler_view)
        // Scrolling to the last item and settling binds the rows at the end, so texts() includes
        // the replies shown under the last post.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        driver.settle()
        val texts = driver.texts()
        // With at most three replies per post, post 1 shows 第10条回复 to 第12条回复 and not 第9条回复.
        assertTrue(texts.any { it.contains("第12条回复") })
        assertTrue(texts.any { it.contains("第10条回复") })
        assertFalse(texts.any { it.contains("第9条回复") })
        // 像素农场 is another game, so none of its posts may appear on this game's wall.
        assertFalse(texts.any { it.contains("像素农场") })
    }

    @Test
    fun aPostOnAGameIsCheckedThenSentForReview() {
        signIn("10012")
        // The create screen opens already tied to game 20002 (像素农场), so only the reason is
        // missing.
        val driver = route { UserSession.bravimexRouter().openMiniApp(app, "20002", "", 0, "像素农场", 1) }
        assertTrue(driver.top() is BravimexCreateActivity)
        driver.tap("发布")
        // Publishing with an empty reason only raises the toast.
        assertTrue(driver.newToasts().contains("请填写安利理由"))

        driver.type("bravimex_edit_input", "种田种到停不下来")
        driver.tap("发布")
        assertTrue(driver.newToasts().contains("发布成功，等待审核"))
        // The new post is found by its reason text. It must be about 20002, have status 0 while it
        // waits for review, and belong to the signed-in user 10012.
        val created = synchronized(server.data()) { server.data().find("bravimexWalls", "reason", "种田种到停不下来") }
        assertEquals("20002", created.get("subjectId").asString)
        assertEquals(0, created.get("status").asInt)
        assertEquals("10012", created.get("userId").asString)
    }

    @Test
    fun aGamePickedInTheGamePickerIsTheOneThePostIsAbout() {
        signIn("10012")
        val driver = AppDriver.start(Intent(app, BravimexCreateActivity::class.java))
        driver.tap("选择游戏")
        val picker = driver.top() as BravimexSelectGameActivity
        assertTrue(picker.supportFragmentManager.fragments.any { it is GuessYouWantBravimexFragment })
        // Hands game 20001 to AmwayNavigator.openAppDetail with the picker as context. The create
        // screen must then be back on top with that game chosen, which is checked through the
        // post's subjectId and appName.
        AmwayNavigator.openAppDetail(picker, AppBaseInfo().apply { id = "20001"; appName = "星海远征" })
        driver.settle()
        assertTrue(driver.top() is BravimexCreateActivity)
        driver.type("bravimex_edit_input", "太空题材做得很好")
        driver.tap("发布")
        val created = synchronized(server.data()) { server.data().find("bravimexWalls", "reason", "太空题材做得很好") }
        assertEquals("20001", created.get("subjectId").asString)
        assertEquals("星海远征", created.get("appName").asString)
    }

    @Test
    fun theWallsCreateButtonAsksForAGameFirst() {
        signIn("10012")
        val driver = route { UserSession.bravimexRouter().openWallList(app) }
        // Coming from the wall, the create screen has no game yet, so publishing with only a
        // reason is refused with 请选择要安利的游戏.
        driver.tap("#bravimex_wall_create_bravimex")
        assertTrue(driver.top() is BravimexCreateActivity)
        driver.type("bravimex_edit_input", "好玩")
        driver.tap("发布")
        assertTrue(driver.newToasts().contains("请选择要安利的游戏"))
    }

    /** The review label a row of the user's posts shows for this status, as the row's provider writes it. */
    private fun reviewLabel(driver: AppDriver, status: Int): String {
        // Builds one row with BravimexWallItemProvider, binds a post that carries only the given
        // status, and reads the status label. This way the test takes the label text from the
        // provider instead of spelling it out.
        val provider = BravimexWallItemProvider().apply { context = driver.top()!! }
        val row = android.view.LayoutInflater.from(provider.context).inflate(provider.layoutId, null)
        provider.convert(BaseViewHolder(row), BravimexWall(status = status))
        return row.findViewById<TextView>(R.id.bravimex_status).text.toString()
    }

    @Test
    fun myPostsShowTheirReviewStateAndARefusedOneCanBeEdited() {
        signIn("10001")
        val driver = AppDriver.start(Intent(app, MineBravimexActivity::class.java))
        val texts = driver.texts()
        // Statuses 0 and 2 must each give a label that is not empty and appears somewhere on the
        // user's list screen.
        listOf(0, 2).map { reviewLabel(driver, it) }.forEach { label -> assertTrue(label.isNotEmpty() && texts.any { it.contains(label) }) }

        // The 编辑 tap opens the create screen for post 14. After publishing, that post holds the
        // new reason and its status is back to 0.
        driver.tap("编辑")
        assertTrue(driver.top() is BravimexCreateActivity)
        driver.type("bravimex_edit_input", "改过的理由")
        driver.tap("发布")
        assertEquals("改过的理由", post("14").get("reason").asString)
        assertEquals(0, post("14").get("status").asInt)
    }
}
