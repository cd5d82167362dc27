/*
 * Seeds the signed-in device's user with three unread messages: one of msgType 1 and two of
 * msgType 2. It then drives the message center, started directly. The tab labels carry the unread
 * counts, and tapping a message opens its subject and marks it read. Read-all clears only the
 * shown type.
 */
package message.center.ui

import android.content.Intent
import app.core.router.AppRouter
import app.user.UserSession
import cn.syrania.games.detail.GameDetailActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppDriver
import start.Backend

@RunWith(RobolectricTestRunner::class)
class MessageCenterTest {
    private val server = Backend.server

    /**
     * Builds one unread message row. Its redirectId 3001 is the app id the first test expects on
     * the game detail screen.
     */
    private fun message(userId: String, msgType: Int, text: String, redirectId: String) = JsonObject().apply {
        addProperty("userId", userId)
        addProperty("msgType", msgType)
        addProperty("readStatus", 0)
        addProperty("createTime", "2024-06-01 10:00:00")
        add("content", JsonObject().apply {
            addProperty("title", "纽扣大冒险")
            addProperty("context", text)
            addProperty("nick", "小纽")
            addProperty("redirectType", "0")
            addProperty("redirectId", redirectId)
        })
    }

    private fun messagesOfSignedInDevice(): String {
        AppRouter.getStore().isAgreed = true
        AppDriver.launch()
        // Polls every 50 ms for up to 5 seconds until the background sign-in has set a user
        // response; past the deadline it goes on anyway.
        val deadline = System.currentTimeMillis() + 5000
        while (UserSession.getUserResponse() == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val userId = UserSession.getUserId()
        synchronized(server.data()) {
            // Drops the user's older messages so the counts come only from the three rows inserted
            // below.
            server.data().list("messages").removeIf { it.get("userId").asString == userId }
            server.data().insert("messages", message(userId, 1, "这个游戏真好玩", "3001"))
            server.data().insert("messages", message(userId, 2, "赞了", "3001"))
            server.data().insert("messages", message(userId, 2, "又赞了", "3001"))
        }
        return userId
    }

    @Test
    fun theListsShowEachTypeWithItsUnreadCountAndATapReadsTheMessageAndOpensItsSubject() {
        val userId = messagesOfSignedInDevice()
        val center = AppDriver.start(Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity::class.java))

        // One type-1 message gives (1), and two type-2 messages give (2).
        assertTrue(center.texts().any { it.startsWith("回复(1)") })
        assertTrue(center.texts().any { it.startsWith("点赞(2)") })

        center.tap("这个游戏真好玩")

        assertTrue(center.top() is GameDetailActivity)
        assertEquals("3001", center.top()!!.intent.getStringExtra("appId"))
        synchronized(server.data()) {
            // The tapped type-1 row is now read on the server.
            assertEquals(1, server.data().where("messages", "userId", userId).first { it.get("msgType").asInt == 1 }.get("readStatus").asInt)
        }
    }

    @Test
    fun readAllClearsTheShownTypesUnreadCount() {
        val userId = messagesOfSignedInDevice()
        val center = AppDriver.start(Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity::class.java))
        center.tap("点赞(2)")

        center.tap("全部已读")

        // With no messages of this type unread, the label shows without its count.
        assertTrue(center.texts().contains("点赞"))
        synchronized(server.data()) {
            assertTrue(server.data().where("messages", "userId", userId).filter { it.get("msgType").asInt == 2 }.all { it.get("readStatus").asInt == 1 })
            assertEquals(0, server.data().where("messages", "userId", userId).first { it.get("msgType").asInt == 1 }.get("readStatus").asInt)
        }
    }
}
