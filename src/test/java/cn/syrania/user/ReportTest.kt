/*
 * Drives the report screen against the server's reports and feedbacks lists. Each test signs in as
 * 13900000003 first. It then opens the screen either the way the comment area does or by an
 * explicit intent. Finally it checks what the server stored, while holding the server data's lock.
 * Accounts.reset runs after each test.
 */
package cn.syrania.user

import android.widget.RadioGroup
import app.router.UserSession
import cn.syrania.user.report.ReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver

@RunWith(RobolectricTestRunner::class)
class ReportTest {
    private val server = Accounts.server

    @org.junit.After
    fun forgetSession() = Accounts.reset()

    @Before
    fun signIn() = Accounts.signIn("13900000003")

    /** The report screen as the comment area opens it (AccountService.reportComment). */
    private fun reportComment(): AppDriver {
        val app = Accounts.mineTab()
        UserSession.accountService.reportComment(app.top()!!, "10002", "小明爱玩游戏", "", "c77", "这评论不友善")
        // The call only starts the activity; settle lets the driver follow it onto the stack.
        app.settle()
        assertTrue(app.top() is ReportActivity)
        return app
    }

    @Test
    fun aReportWithAReasonIsStored() {
        val app = reportComment()
        // Uses startsWith because each entry from texts can carry a trailing id suffix.
        assertTrue(app.texts().any { it.startsWith("这评论不友善") })
        app.tap("广告或垃圾信息")
        app.type("supplement", "刷屏")
        app.tap("提交")

        assertTrue(app.texts().any { it.startsWith("提交成功") })
        synchronized(server.data()) {
            val stored = server.data().list("reports").last()
            assertEquals("c77", stored.get("beReportedSubjectId").asString)
            assertEquals("10002", stored.get("beReportedUserId").asString)
            // The content is the chosen reason followed directly by the supplement text, with no
            // separator.
            assertEquals("广告或垃圾信息刷屏", stored.get("content").asString)
        }
    }

    @Test
    fun aReportWithoutAReasonIsRefused() {
        val app = reportComment()
        // The count is taken before submitting, to show that the refused submit adds no row.
        val before = synchronized(server.data()) { server.data().list("reports").size }
        // Clears any checked reason, so the submit has none.
        app.top()!!.findViewById<RadioGroup>(R.id.report_instructions_root).clearCheck()
        app.tap("提交")

        assertTrue(app.newToasts().contains("请选择举报原因"))
        assertTrue(app.top() is ReportActivity)
        synchronized(server.data()) { assertEquals(before, server.data().list("reports").size) }
    }

    @Test
    fun typeFourIsAGameProblemFeedback() {
        val app = Accounts.mineTab()
        // Type 4 with id 3001 is stored in feedbacks with subjectId 3001 and subjectType 4, not in
        // reports.
        app.top()!!.startActivity(android.content.Intent(app.top(), ReportActivity::class.java)
            .putExtra("report_type", "4").putExtra("report_id", "3001"))
        app.settle()
        app.tap("玩不了")
        app.tap("提交")

        assertTrue(app.texts().any { it.startsWith("提交成功") })
        synchronized(server.data()) {
            val stored = server.data().list("feedbacks").last()
            assertEquals("玩不了", stored.get("content").asString)
            assertEquals("3001", stored.get("subjectId").asString)
            assertEquals("4", stored.get("subjectType").asString)
        }
    }
}
