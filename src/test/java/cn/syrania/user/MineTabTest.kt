package cn.syrania.user

import cn.syrania.comment.mine.MineCommentActivity
import cn.syrania.niucooapp.setting.SettingActivity
import cn.syrania.user.Accounts.shows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        val rows = mapOf(
            "浏览历史" to "cn.syrania.games.history.HistoryActivity",
            "游戏管理" to "cn.syrania.games.manager.GameManagerActivity",
            "充值" to "cn.syrania.funds.shell.MineNiuShellActivity",
            "编辑资料" to "cn.syrania.user.user.UserInformationEditingActivity"
        )
        val mine = app.top()
        for ((row, screen) in rows) {
            app.tap(row)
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
}
