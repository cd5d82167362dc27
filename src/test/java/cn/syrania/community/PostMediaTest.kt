/*
 * Runs post screens and the tag parser under Robolectric against the in-process Backend.server. A
 * video post opens its detail and share card, and tagged text becomes clickable user spans, link
 * text and one image span. A post whose content holds tags shows the rendered text in its detail.
 * A picture post opens the full-screen browser, which saves through the Gallery provider once the
 * write permission is granted. Tests that add posts write to the server's store under its data
 * lock and remove those rows at the end, so other tests see the seeded set.
 */
package cn.syrania.community

import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.widget.TextView
import cn.syrania.community.post.detail.PostDetailActivity
import cn.syrania.community.post.detail.PostVideoDetailActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend
import widget.span.SpanHtmlParser
import widget.span.SpanTagParser

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class PostMediaTest {

    @Test
    fun aVideoPostOpensItsDetailAndSharesThroughUmeng() {
        val app = openCommunity()
        app.tap("通关录像分享")
        // The cast fails the test with a ClassCastException if tapping the title opened any other
        // screen.
        val detail = app.top() as PostVideoDetailActivity
        assertEquals("4", detail.mPostDetailBean.id)
        // startsWith is used because texts() entries can carry a view id after two spaces, which
        // other tests strip with substringBefore("  #").
        assertTrue(app.texts().any { it.startsWith("通关录像分享的正文") })

        app.tap("#common_title_right_icon")
        val card = app.topDialog()!!
        // The card's views come from the share module, so their id is taken from
        // cn.syrania.share.R, not from the community R.
        assertEquals("通关录像分享", card.findViewById<TextView>(cn.syrania.share.R.id.title).text.toString())
        app.tap("微信")
        // The host has no such app installed, so the share reports it in a toast and leaves the
        // card open, which the next assertion checks.
        assertEquals(listOf("未安装该应用"), app.newToasts())
        assertTrue(card.isShowing)
    }

    @Test
    fun aTaggedTextShowsUsersAndLinksAndLeavesGamesOut() {
        // The parser is built on the Robolectric application context so it can resolve resources
        // for its spans.
        val parser = SpanTagParser(org.robolectric.RuntimeEnvironment.getApplication())
        val clicked = mutableListOf<String>()
        // The listener receives the user id as its second argument; each click appends it so the
        // assertion further down can check it.
        parser.listener = SpanTagParser.OnSpanClickListener { _, userId -> clicked += userId }
        val text = SpanHtmlParser.buildSpannedText(
            "一起玩<at userid=\"20001\">@风行者</at>，看<nlink url=\"https://example.com/a\">攻略</nlink>" +
                "<game appid=\"7\" appicon=\"i.png\" appname=\"跑跑\">跑跑</game>吧", parser
        )
        // The at and nlink tags keep their inner text and the game tag's text is replaced by copy;
        // the whole text is expected to hold exactly one ImageSpan.
        assertEquals("一起玩@风行者，看攻略copy吧", text.toString())
        // 一起玩 is three characters, so the user span starts at offset 3; filtering on the start
        // leaves out the link span that starts later.
        val at = text.getSpans(0, text.length, ClickableSpan::class.java).first { text.getSpanStart(it) == 3 }
        assertEquals("@风行者", text.subSequence(text.getSpanStart(at), text.getSpanEnd(at)).toString())
        at.onClick(android.view.View(org.robolectric.RuntimeEnvironment.getApplication()))
        assertEquals(listOf("20001"), clicked)
        assertEquals(1, text.getSpans(0, text.length, ImageSpan::class.java).size)
        // The game tag is not rendered as a link. Its appid, appicon and appname are recorded in
        // the parser's links, in that order.
        assertEquals(listOf("7", "i.png", "跑跑"), parser.links.single().toList())
    }

    @Test
    fun aPostsTaggedContentRendersInItsDetail() {
        // Touching Backend.server makes sure the server exists before its data is read.
        Backend.server
        val id = synchronized(Backend.server.data()) {
            Backend.server.data().insert("posts", JsonObject().apply {
                addProperty("userId", "10001"); addProperty("postType", 1); addProperty("isPic", 0); addProperty("status", 1)
                addProperty("title", "带标签的帖子"); addProperty("realContent", "找@风行者组队")
                // content holds the tagged markup and realContent the plain text; the detail must
                // render content with one clickable span while showing the same plain text.
                addProperty("content", "找<at userid=\"20001\">@风行者</at>组队"); addProperty("likeCount", 0)
            }).get("id").asString
        }
        val app = start.AppDriver.start(android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), PostDetailActivity::class.java).putExtra("postId", id))
        val content = app.find("#content") as TextView
        assertEquals("找@风行者组队", content.text.toString())
        assertEquals(1, (content.text as Spanned).getSpans(0, content.length(), ClickableSpan::class.java).size)
        synchronized(Backend.server.data()) { Backend.server.data().list("posts").removeIf { it.get("id").asString == id } }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ImageBrowserTest {
    @Test
    fun aPostsPictureOpensFullScreenAndIsSavedOnceWritingIsAllowed() {
        Backend.server
        // A picture in the COS store, as an uploaded one is.
        val png = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val url = Backend.server.baseUrl() + "/cos/test/browser.png"
        // The PUT stores the bytes at the server's cos path, so the post's pic1 url resolves. The
        // response is closed at once.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).put(okhttp3.RequestBody.create(null, png)).build()).execute().close()
        val id = synchronized(Backend.server.data()) {
            Backend.server.data().insert("posts", JsonObject().apply {
                addProperty("userId", "10001"); addProperty("postType", 1); addProperty("isPic", 1); addProperty("status", 1)
                addProperty("title", "一张图"); addProperty("realContent", "一张图的正文"); addProperty("likeCount", 0); addProperty("pic1", url)
            }).get("id").asString
        }
        val app = start.AppDriver.start(android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), PostDetailActivity::class.java).putExtra("postId", id))
        val pager = app.find("#image_views") as androidx.viewpager2.widget.ViewPager2
        // Child 0 of the ViewPager2 is its internal RecyclerView, and that RecyclerView's child 0
        // is the first picture's page.
        val page = (pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).getChildAt(0)
        page.performClick()
        // Settling lets the click's activity start finish before the top screen is checked.
        app.settle()
        assertEquals("com.maning.imagebrowserlibrary.MNImageBrowserActivity", app.top()!!.javaClass.name)
        // With a single picture the browser's counter reads 1/1.
        assertTrue(app.texts().any { it.startsWith("1/1") })

        // The permission is granted before tapping save, because the test expects saving to
        // proceed only once writing is allowed.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Gallery is registered under MediaStore.AUTHORITY, so the browser's media-store inserts
        // and file opens land in it.
        val gallery = org.robolectric.Robolectric.setupContentProvider(Gallery::class.java, android.provider.MediaStore.AUTHORITY)
        app.tap("保存")
        // The two-second wait gives the picture download and the write time to finish before the
        // toast is read.
        app.waitFor(2.0)
        assertEquals(listOf("保存图片成功"), app.newToasts())
        // Exactly one picture must have been inserted, and its file must hold bytes.
        assertTrue(gallery.pictures.single().length() > 0)

        // A picture that the store no longer has is not saved, and the browser says so.
        synchronized(Backend.server.data()) { Backend.server.data().byId("posts", id).addProperty("pic1", "$url-missing") }
        // A fresh detail screen reads the post again and so picks up the changed pic1.
        val missing = start.AppDriver.start(android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), PostDetailActivity::class.java).putExtra("postId", id))
        ((missing.find("#image_views") as androidx.viewpager2.widget.ViewPager2).getChildAt(0) as androidx.recyclerview.widget.RecyclerView).getChildAt(0).performClick()
        missing.settle()
        missing.tap("保存")
        missing.waitFor(2.0)
        assertEquals(listOf("保存图片失败"), missing.newToasts())
        synchronized(Backend.server.data()) { Backend.server.data().list("posts").removeIf { it.get("id").asString == id } }
    }
}

/** The device's media store, which the host lacks: each inserted picture is written to a file of its own. */
class Gallery : android.content.ContentProvider() {
    /**
     * A picture's index in this list is the id appended to the Uri that insert returns; openFile
     * parses it back to find the file.
     */
    val pictures = mutableListOf<java.io.File>()

    override fun onCreate() = true
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri {
        pictures += java.io.File.createTempFile("picture", ".jpg")
        // The id is the new file's index, so the first insert returns id 0.
        return android.content.ContentUris.withAppendedId(uri, pictures.size - 1L)
    }
    /**
     * parseMode turns the mode string, such as "w" or "rw", into the open flags for the file.
     */
    override fun openFile(uri: android.net.Uri, mode: String): android.os.ParcelFileDescriptor =
        android.os.ParcelFileDescriptor.open(pictures[android.content.ContentUris.parseId(uri).toInt()], android.os.ParcelFileDescriptor.parseMode(mode))
    override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 1
    override fun query(uri: android.net.Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) = null
    override fun delete(uri: android.net.Uri, selection: String?, args: Array<out String>?) = 0
    override fun getType(uri: android.net.Uri) = "image/jpeg"
}
