/*
 * Walks the signed-in Mine tab: its head counts, each row's target screen, archive submission's
 * membership check across users, and the points pages with their token query. Row targets are
 * checked by the intent the driver recorded, so screens outside the build still pass. When the
 * driver did open a screen, its top activity is checked too. Each test signs in through Accounts
 * and opens the tab, and Accounts.reset runs after each.
 */
package cn.syrania.user

import android.webkit.WebView
import app.user.UserSession
import cn.syrania.archive.ArchiveLauncher
import cn.syrania.archive.mine.MineArchiveListActivity
import cn.syrania.archive.upload.UploadSelectGameActivity
import cn.syrania.comment.mine.MineCommentActivity
import cn.syrania.points.PointsConfig
import cn.syrania.points.PointsMainActivity
import community.mine.MinePostActivity
import message.center.ui.MessageCenterActivity
import cn.syrania.niucooapp.setting.SettingActivity
import cn.syrania.user.Accounts.shows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    @org.junit.After
    fun forgetSession() = Accounts.reset()
    @Test
    fun theSignedInUsersHeadCountsAndPointsShow() {
        Accounts.signIn("13900000001")
        // Other test classes may follow this user on the shared server: the head shows the server's counts now.
        val (follows, fans) = synchronized(Accounts.server.data()) {
            val userFollows = Accounts.server.data().list("userFollows").filter { it.get("type").asInt == 1 }
            userFollows.count { it.get("userId").asString == "10001" } to userFollows.count { it.get("contentId").asString == "10001" }
        }
        val app = Accounts.mineTab()
        assertTrue(app.shows("纽扣小助手"))
        assertTrue(app.shows("$follows 关注"))
        assertTrue(app.shows("$fans 粉丝"))
    }

    @Test
    fun eachRowOpensTheScreenItNames() {
        Accounts.signIn("13900000001")
        val app = Accounts.mineTab()
        // Maps each row's text to the expected activity class name as a string, so rows whose
        // screen is not in this build can still be checked by the started intent.
        val rows = mapOf(
            "浏览历史" to "cn.syrania.games.history.HistoryActivity",
            "游戏管理" to "cn.syrania.games.manager.GameManagerActivity",
            "充值" to "cn.syrania.funds.shell.MineNiuShellActivity",
            "编辑资料" to "cn.syrania.user.user.UserInformationEditingActivity"
        )
        // Kept to check by identity that back returns to this same Mine tab activity.
        val mine = app.top()
        for ((row, screen) in rows) {
            app.tap(row)
            // startedIntents records every start, whether followed or not, so the last entry
            // belongs to this row; its component must be explicit.
            assertEquals(screen, app.startedIntents().last().component!!.className)
            // A screen in the build opens (the driver follows it): back to the Mine tab for the next row.
            if (app.top() !== mine) {
                assertEquals(screen, app.top()!!.javaClass.name)
                app.back()
                assertTrue(app.top() === mine)
            }
        }
        app.tap("我的评论")
        assertTrue(app.top() is MineCommentActivity)
        app.back()
        app.tap("#user_setting")
        assertTrue(app.top() is SettingActivity)
    }

    @Test
    fun theMessageArchiveAndCreationRowsOpenTheirScreens() {
        Accounts.signIn("13900000001")
        val app = Accounts.mineTab()
        val mine = app.top()

        app.tap("消息中心")
        assertTrue(app.top() is MessageCenterActivity)
        app.back()
        app.tap("我的存档")
        assertTrue(app.top() is MineArchiveListActivity)
        app.back()
        // My creation: the user's own posts, the one still under review among them.
        app.tap("我的创作")
        assertTrue(app.top() is MinePostActivity)
        assertTrue(app.shows("等待审核的帖子"))
        app.back()
        assertTrue(app.top() === mine)
    }

    @Test
    fun archiveSubmissionFollowsTheSignedInUsersMembershipAcrossLogoutAndRestart() {
        Accounts.signIn("13900000091")
        // The first user taps the submission row and then the offer button in the dialog it shows.
        Accounts.mineTab().apply { tap("存档投稿"); tap("立即领取") }
        // Another user signs in on this device: not a member, so offered the trial, not the game choice.
        Accounts.signIn("13900000092")
        var app = Accounts.mineTab()
        app.tap("存档投稿")
        assertNotNull(app.topDialog())
        assertTrue(app.shows("立即领取"))
        app.topDialog()!!.dismiss()
        // The member again after a restart (nothing held in memory): the server's status opens the game choice.
        Accounts.signIn("13900000091")
        // Zero clears the status the launcher holds, so the next tap has to learn it from the
        // server.
        ArchiveLauncher.instance.memberStatus = 0
        app = Accounts.mineTab()
        app.tap("存档投稿")
        assertTrue(app.top() is UploadSelectGameActivity)
    }

    @Test
    fun eachPointsRowOpensItsPointsPageWithTheUsersToken() {
        Accounts.signIn("13900000001")
        val app = Accounts.mineTab()
        val rows = mapOf(
            "#user_sign_in" to (PointsConfig.signInUrl to "每日签到"),
            "赚积分" to (PointsConfig.makeCooUrl to "赚积分"),
            "兑换商城" to (PointsConfig.exchangeStoreUrl to "兑换商城"),
            "邀请好友" to (PointsConfig.inviteFriendUrl to "邀请好友"),
            "填写邀请码" to (PointsConfig.inviteCodeUrl to "填写邀请码")
        )
        for ((row, page) in rows) {
            app.tap(row)
            // The cast fails if the row opened anything other than the points screen.
            val points = app.top() as PointsMainActivity
            assertEquals(page.first, points.intent.getStringExtra("url"))
            assertEquals(page.second, points.intent.getStringExtra("title"))
            val web = points.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
            // The page loads the row's URL with the session token and user id appended, e.g.
            // url?token=T&userId=10001. It may carry more parameters after that.
            assertTrue(shadowOf(web).lastLoadedUrl.startsWith(page.first + "?token=" + UserSession.getToken() + "&userId=10001"))
            // Goes back before the next row so that its tap searches the Mine tab again.
            app.back()
        }
    }
}
