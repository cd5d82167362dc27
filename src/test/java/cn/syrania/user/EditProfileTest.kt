/*
 * Tests the profile editing screen: an avatar change through the album picker and cropper together
 * with a new nick, the nick input filters, and the camera permission dialogs. MediaProvider is
 * registered under the MediaStore authority, and insertMediaStoreImage puts one generated PNG into
 * it. The picker therefore lists that image, with its bytes served from a temp file. Each test
 * signs a phone in first, and the After hook clears the session.
 */
package cn.syrania.user

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.widget.EditText
import app.permission.PermissionRationaleDialog
import app.permission.PermissionSettingsDialog
import cn.syrania.user.Accounts.shows
import cn.syrania.user.user.UserInformationEditingActivity
import com.ralrafen.ucrop.UCropActivity
import com.ralrafen.ui.MatisseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    private val app = RuntimeEnvironment.getApplication()

    @org.junit.After
    fun forgetSession() = Accounts.reset()

    /** The device's media store: images inserted by the test, listed and read as MediaStore's provider does. */
    class MediaProvider : ContentProvider() {
        // Holds id, MIME type and file path columns; query ignores its projection, selection and
        // order and always returns this same cursor.
        private val rows = MatrixCursor(arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA))
        // Maps each id to its file path; its size gives the next id.
        private val files = mutableMapOf<String, String>()
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor = rows
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Ids count from 1, so the first insert returns the given URI with /1 appended.
            val id = (files.size + 1).toString()
            // The DATA value is the file path the row points at.
            files[id] = values!!.getAsString(MediaStore.MediaColumns.DATA)
            rows.addRow(arrayOf<Any?>(id.toLong(), values.getAsString(MediaStore.MediaColumns.MIME_TYPE), files[id]))
            return Uri.withAppendedPath(uri, id)
        }
        override fun getType(uri: Uri): String? = null
        // Deletes and updates change nothing and report zero rows.
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private fun insertMediaStoreImage() {
        // Registering under the MediaStore authority routes the content resolver's media queries
        // and inserts to MediaProvider.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        // A 300 by 200 RGB image written as PNG gives the picker and the cropper real image bytes.
        val file = File.createTempFile("album", ".png").also { ImageIO.write(BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", it) }
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png"); put(MediaStore.MediaColumns.DATA, file.absolutePath)
        })!!
        // Its bytes, as the media provider's openFile gives them.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
    }

    @Test
    fun anAlbumImagePickedAndCroppedAndANewNickShowOnTheMineTab() {
        Accounts.signIn("13900000066")
        // Read permission is granted up front so opening the album needs no permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        insertMediaStoreImage()
        val driver = Accounts.mineTab()
        driver.tap("编辑资料")
        assertTrue(driver.top() is UserInformationEditingActivity)
        // The nick is typed before the avatar flow, so it must survive the picker and cropper
        // screens opening and returning.
        driver.type("user_nike_edit", "改过的昵称")
        driver.tap("#user_head_img")
        driver.tap("从相册选择")
        assertTrue(driver.top() is MatisseActivity)
        driver.tap("#media_thumbnail")
        // The confirm label shows the selection count, 1 of 1 here.
        driver.tap("使用(1/1)")
        assertTrue(driver.top() is UCropActivity)
        driver.tap("完成")
        assertTrue(driver.top() is UserInformationEditingActivity)
        driver.tap("保存")
        assertTrue(driver.shows("改过的昵称"))
        val user = synchronized(Accounts.server.data()) { Accounts.server.data().find("users", "phone", "13900000066") }
        assertEquals("改过的昵称", user.get("nick").asString)
        // The stored head image URL now contains the server's /cos/ path.
        assertTrue(user.get("headImg").asString.contains("/cos/"))
    }

    private fun editScreen() = Accounts.mineTab().also {
        it.tap("编辑资料")
        assertTrue(it.top() is UserInformationEditingActivity)
    }

    @Test
    fun theNickDropsQuotesKeepsElevenCharactersAndMustNotBeBlank() {
        Accounts.signIn("13900000067")
        val driver = editScreen()
        val nick = driver.find("#user_nike_edit") as EditText
        // Text that contains a quote is rejected whole: a'b leaves the field empty.
        nick.setText("a'b")
        assertEquals("", nick.text.toString())
        // Twelve characters are cut back to the first eleven.
        nick.setText("一二三四五六七八九十百千")
        assertEquals("一二三四五六七八九十百", nick.text.toString())
        // Blank input passes the filters, but saving refuses it with a toast and stays on the
        // screen.
        driver.type("user_nike_edit", "   ")
        driver.tap("保存")
        // takeLast(1) checks only the latest toast, whatever was shown earlier.
        assertEquals(listOf("请输入昵称！"), driver.newToasts().takeLast(1))
        assertTrue(driver.top() is UserInformationEditingActivity)
    }

    @Test
    fun aDeniedCameraPermissionShowsTheRationaleThenTheSettingsDialog() {
        Accounts.signIn("13900000067")
        val driver = editScreen()
        driver.tap("#user_head_img")
        driver.tap("拍照")
        // Before asking the system, the screen shows its own rationale dialog naming the camera
        // permission.
        assertTrue(driver.topDialog() is PermissionRationaleDialog)
        assertTrue(driver.shows("相机-相机"))
        driver.tap("确定")
        val activity = driver.top()!!
        // The request the activity made once the rationale was confirmed; its code is passed back
        // below.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // Answers the request as denied, which makes the screen offer the settings dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        driver.settle()
        assertTrue(driver.topDialog() is PermissionSettingsDialog)
        assertTrue(driver.shows("该功能需要权限，请到系统设置开启"))
        driver.tap("去设置")
        // The last started intent opens the app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, driver.startedIntents().last().action)
    }
}
