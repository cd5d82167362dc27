/*
 * Checks that the follow tab lists a followed author's posts. A follow record for user 10001 with
 * type 1 is written straight into the store for a fresh user. The tab is tapped only afterwards.
 */
package cn.syrania.community

import com.google.gson.JsonObject
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AttentionFeedTest {
    @After
    fun signOut() = CommunityAccount.logout()

    @Test
    fun attentionShowsThePostsOfFollowedUsers() {
        val app = openCommunity()
        // Signs in after the screen is open. The tab still reads the new session when it is
        // tapped.
        val me = CommunityAccount.fresh()
        synchronized(Backend.server.data()) {
            Backend.server.data().insert("userFollows", JsonObject().apply {
                addProperty("userId", me)
                addProperty("contentId", "10001")
                addProperty("type", 1)
            })
        }
        app.tap("关注")
        app.waitFor(1.0)
        // No login prompt means the tab used the signed-in user.
        assertNull(app.find("#to_login"))
        assertNotNull(app.find("周末玩什么好"))
    }
}
