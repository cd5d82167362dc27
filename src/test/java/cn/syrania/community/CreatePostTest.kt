/*
 * Drives post creation from the community tab. openCreate signs in a fresh user and opens the
 * create screen. Each test then fills the title and content through AppDriver.type, publishes, and
 * reads the stored post back by title. myPosts matches the title exactly, so each test uses its
 * own title to find only its own post. The toasts from app.newToasts() show whether publishing was
 * accepted or refused.
 */
package cn.syrania.community

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.widget.TextView
import cn.syrania.widget.MixedEditText
import com.ralrafen.ui.MatisseActivity
import community.release.publish.CreatePostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.AppDriver
import start.Backend
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class CreatePostTest {
    @After
    fun signOut() = CommunityAccount.logout()

    private fun openCreate(): AppDriver {
        // The sign-in happens before the screen opens, so publishing runs as this user.
        CommunityAccount.fresh()
        val app = openCommunity()
        app.tap("#recommend_create")
        app.tap("发布图文")
        assertTrue(app.top() is CreatePostActivity)
        return app
    }

    private fun myPosts(title: String) = synchronized(Backend.server.data()) {
        Backend.server.data().where("posts", "title", title).toList()
    }

    @Test
    fun aPostWithTopicAndPictureIsUploadedAndWaitsForReview() {
        val app = openCreate()
        app.type("title_edit_input", "新手求带")
        app.type("content_edit_input", "哪位大佬带带我")
        app.tap("#add_topic")
        app.tap("新手入门")
        // Picking a topic relabels the button with a leading hash.
        assertEquals("#新手入门", (app.find("#add_topic") as TextView).text.toString())

        // The picker hands back a picture file, as it does after one is chosen.
        app.tap("添加图片")
        assertTrue(app.top() is MatisseActivity)
        // Writes a real 4×4 PNG to the cache, so the upload has actual bytes to send.
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "pick.png")
        picture.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The result is set on the picker before it finishes, so the path reaches the create
        // screen, and settle then delivers it.
        app.top()!!.setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, arrayListOf(picture.path)))
        app.top()!!.finish()
        app.settle()

        app.tap("发布")
        app.waitFor(1.0)
        assertEquals(listOf("发布成功，等待审核"), app.newToasts())
        val post = myPosts("新手求带").single()
        // New posts are stored with status 0, which MinePostsTest shows as waiting for review.
        assertEquals(0, post.get("status").asInt)
        // The topic 新手入门 is stored as id "1".
        assertEquals("1", post.get("topicId").asString)
        // Fetches the uploaded picture back from its stored URL and compares its size with the
        // local file.
        assertEquals(picture.length(), URL(post.get("pic1").asString).readBytes().size.toLong())
    }

    @Test
    fun aLinkPutInsideAUserLabelFollowsTheLabel() {
        val app = openCreate()
        app.type("title_edit_input", "带链接的帖子")
        app.type("content_edit_input", "看这里")
        val content = app.find("#content_edit_input") as MixedEditText
        // Moves the cursor to the end, so the user label lands after the typed text.
        content.setSelection(content.length())
        content.insertUser("20001", "风行者")
        content.setSelection(4) // inside "@风行者"
        // A link inserted inside the label is placed after it. The at tag stays whole and the
        // nlink tag follows, as the expected content shows.
        content.insertLink("https://example.com/a")

        app.tap("发布")
        app.waitFor(1.0)
        assertEquals(listOf("发布成功，等待审核"), app.newToasts())
        // The expected markup ends with two spaces after the link tag.
        assertEquals("看这里<at userid=\"20001\">@风行者</at><nlink url=\"https://example.com/a\">网页链接</nlink>  ",
            myPosts("带链接的帖子").single().get("content").asString)
    }

    @Test
    fun aShortTitleOrContentIsRefused() {
        val app = openCreate()
        app.type("title_edit_input", "短")
        app.type("content_edit_input", "足够长的正文内容")
        app.tap("发布")
        // The title must have at least 3 characters. It is checked first, so the content rule
        // shows only on the second attempt.
        assertEquals(listOf("标题至少3个字"), app.newToasts())
        app.type("title_edit_input", "够长的标题")
        app.type("content_edit_input", "短")
        app.tap("发布")
        assertEquals(listOf("内容至少5个字"), app.newToasts())
        // Neither refused attempt stored a post, and the create screen stays open.
        assertTrue(myPosts("够长的标题").isEmpty())
        assertTrue(app.top() is CreatePostActivity)
    }
}
