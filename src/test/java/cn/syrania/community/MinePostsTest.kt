/*
 * Checks that the user's own post list labels each review state. Three posts with status 0, 1 and
 * 2 are written for a fresh user, each with a later creation time than the one before. The
 * fragment from getPostFragment is hosted in PostRouterHostActivity. The expected order is the
 * reverse of insertion, so the latest creation time comes first.
 */
package cn.syrania.community

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.router.UserSession
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import start.Backend
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class MinePostsTest {
    @After
    fun signOut() = CommunityAccount.logout()

    /**
     * Rows without a title view are skipped, so only post rows are compared.
     */
    private fun rows(list: RecyclerView): List<Pair<String, String>> = (0 until list.childCount).mapNotNull { i ->
        val row = list.getChildAt(i)
        val title = row.findViewById<TextView>(cn.syrania.community.R.id.title) ?: return@mapNotNull null
        title.text.toString() to row.findViewById<TextView>(cn.syrania.community.R.id.status).text.toString()
    }

    @Test
    fun myPostsShowEveryReviewState() {
        Backend.server
        val me = CommunityAccount.fresh()
        synchronized(Backend.server.data()) {
            // The index i gives each post a distinct creation time, later for later entries.
            // Status 0 maps to 待审核, 1 to 审核通过 and 2 to 审核不通过.
            listOf("审核中的帖子" to 0, "已通过的帖子" to 1, "被拒绝的帖子" to 2).forEachIndexed { i, (title, status) ->
                Backend.server.data().insert("posts", JsonObject().apply {
                    addProperty("userId", me); addProperty("postType", 1); addProperty("isPic", 0)
                    addProperty("title", title); addProperty("realContent", title); addProperty("status", status)
                    addProperty("likeCount", 0); addProperty("createTime", "2025-01-0${i + 1} 10:00:00")
                })
            }
        }
        PostRouterHostActivity.create = { UserSession.postRouter.getPostFragment(me) }
        val activity = Robolectric.buildActivity(PostRouterHostActivity::class.java).setup().get()
        // This list's id is recycler_view in lower case, unlike recycler_View in the other list
        // tests.
        val list = activity.findViewById<RecyclerView>(cn.syrania.community.R.id.recycler_view)
        // Waits until all three post rows are laid out.
        settle { rows(list).size == 3 }
        assertEquals(
            listOf("被拒绝的帖子" to "审核不通过", "已通过的帖子" to "审核通过", "审核中的帖子" to "待审核"),
            rows(list)
        )
    }
}
