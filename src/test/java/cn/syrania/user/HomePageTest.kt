/*
 * Tests another user's home page and the follow list, both reached from the Mine tab, against the
 * shared server data. userFollows counts the type 1 rows of the userFollows table whose given
 * field equals an id. So fans counts followers through contentId, while passing userId counts the
 * users someone follows. Tests compare these counts before and after tapping follow controls, and
 * the last test puts back the seeded follow rows after changing them.
 */
package cn.syrania.user

import app.router.UserSession
import cn.syrania.user.Accounts.shows
import cn.syrania.user.follow.UserFollowActivity
import cn.syrania.user.homepage.HomePageActivity
import cn.syrania.user.report.ReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

@RunWith(RobolectricTestRunner::class)
class HomePageTest {
    private val server = Accounts.server

    @org.junit.After
    fun forgetSession() = Accounts.reset()

    /** The user follows (type 1) the server holds whose field is the id. */
    private fun userFollows(field: String, id: String) =
        synchronized(server.data()) { server.data().where("userFollows", field, id).count { it.get("type").asInt == 1 } }

    private fun fans(userId: String) = userFollows("contentId", userId)

    /** Another user's home page as the comment area opens it (account.openUserProfile). */
    private fun homePageOf(userId: String): AppDriver {
        val app = Accounts.mineTab()
        // Opens the profile through the account service with empty trailing arguments, then
        // settles so the home page is on top.
        UserSession.accountService.openUserProfile(app.top()!!, userId, "", "")
        app.settle()
        assertTrue(app.top() is HomePageActivity)
        return app
    }

    @Test
    fun followThenUnfollowFromTheHomePageChangesTheFanCounts() {
        Accounts.signIn("13900000003")
        val before = fans("10002")
        val app = homePageOf("10002")
        assertTrue(app.shows("小明爱玩游戏"))
        assertTrue(app.shows("喜欢动作游戏"))
        // The fan label begins with the count read from the server before following.
        assertTrue(app.texts().any { it.startsWith("$before 粉丝") })

        app.tap("+ 关注")
        assertTrue(app.shows("已关注"))
        // Following adds one type 1 row for this user on the server, and unfollowing below removes
        // it again.
        assertEquals(before + 1, fans("10002"))

        app.tap("已关注")
        assertTrue(app.shows("+ 关注"))
        assertEquals(before, fans("10002"))
    }

    @Test
    fun theDynamicsTabListsTheCommentsAndItsCountsSwitchToWallPostsAndPosts() {
        Accounts.signIn("13900000003")
        val app = homePageOf("10001")
        assertTrue(app.shows("第12条回复"))
        // Tapping a count switches the list to that kind of content.
        app.tap("#bravimex_count")
        assertTrue(app.shows("画面精致，剧情跌宕起伏，值得一玩。"))
        app.tap("#post_count")
        assertTrue(app.shows("通关录像分享"))
    }

    @Test
    fun aGuestIsAskedToLogInBeforeFollowing() {
        Accounts.signedOut()
        val app = homePageOf("10001")
        app.tap("+ 关注")
        // A guest who taps follow is sent to the verification login screen instead.
        assertEquals("cn.syrania.user.login.verification.VerificationLoginActivity", app.top()!!.javaClass.name)
    }

    @Test
    fun thePlayedTabListsTheUsersGamesWithTheirCountOrSaysThereAreNone() {
        Accounts.signedOut()
        val app = homePageOf("10003")
        app.tap("玩过")
        app.waitFor(1.0)
        // the seed's appDownloads of 10003: 像素牧场 and 荒岛求生
        assertTrue(app.shows("共2款游戏"))
        assertTrue(app.shows("像素牧场") && app.shows("荒岛求生"))

        // A new launch opens a user with no played games, so the empty text shows.
        val none = homePageOf("10002")
        none.tap("玩过")
        none.waitFor(1.0)
        assertTrue(none.shows("还没有玩过的游戏"))
    }

    @Test
    fun theMoreMenuReportsTheUser() {
        Accounts.signIn("13900000003")
        val app = homePageOf("10002")
        app.tap("#common_title_right_icon")
        app.tap("举报")
        assertTrue(app.top() is ReportActivity)
        assertEquals("1", app.top()!!.intent.getStringExtra("report_type"))
        assertEquals("10002", app.top()!!.intent.getStringExtra("userId"))
    }

    @Test
    fun theMineTabsFollowCountOpensTheFollowListWhereAUserIsUnfollowed() {
        Accounts.signIn("13900000002")
        // Deep copies of the follow rows, taken before the unfollow, are put back at the end so
        // later tests see the original follows.
        val seeded = synchronized(server.data()) { server.data().list("userFollows").map { it.deepCopy() } }
        val app = Accounts.mineTab()
        // The signed-in user follows two users in the seed, and that count label is tapped by its
        // text below.
        assertTrue(app.texts().any { it.startsWith("2 关注") })
        app.tap("2 关注")
        assertTrue(app.top() is UserFollowActivity)
        assertTrue(app.shows("纽扣小助手"))
        assertTrue(app.shows("游戏达人"))

        app.tap("已关注")

        // Unfollowing from the list removes one of this user's two follow rows on the server.
        assertEquals(1, userFollows("userId", "10002"))
        app.back()
        // Going back, the Mine tab shows the lowered count.
        assertTrue(app.texts().any { it.startsWith("1 关注") })
        synchronized(server.data()) {
            server.data().list("userFollows").clear()
            server.data().list("userFollows").addAll(seeded)
        }
    }
}
