/*
 * Checks the download settings screen against real files in the app's external downloads folder.
 * The screen shows the folder's size and path, and confirming the clear dialog empties the folder
 * while cancelling keeps the files. The auto-delete switch is kept in DownloadSettings and shown
 * again the next time the screen opens.
 */
package cn.syrania.file.setting

import android.content.Intent
import android.os.Environment
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.file.install.DownloadSettings
import cn.syrania.niucooapp.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppDriver
import start.Backend

@RunWith(RobolectricTestRunner::class)
class DownloadSettingActivityTest {
    init {
        // Touching Backend.server in init starts the server before any screen is opened.
        Backend.server
    }

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The getter reads the folder again on each use, so each test sees the current directory.
     */
    private val downloads: File get() = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!

    private fun open() = AppDriver.start(Intent(context, DownloadSettingActivity::class.java))

    private fun text(app: AppDriver, id: Int) = app.top()!!.findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheSizeOfTheDownloadsAndClearingEmptiesTheFolder() {
        File(downloads, "1_1_0.apk").writeBytes(ByteArray(1024 * 1024))
        File(downloads, "2_1_0").mkdirs()
        File(downloads, "2_1_0/2.apk").writeBytes(ByteArray(512 * 1024))

        val app = open()
        // Nested files count too: 1024×1024 + 512×1024 = 1572864 bytes, which is 1.5 × 1048576,
        // shown as 1.5MB.
        assertEquals("1.5MB", text(app, R.id.cache_size))
        assertEquals(downloads.absolutePath, text(app, R.id.download_path_value))

        app.tap("清除缓存")
        assertTrue(app.texts().any { it.startsWith("是否清除缓存？") })
        app.tap("确定")

        // Clearing removes the 2_1_0 subfolder as well, not only the loose apk.
        assertEquals(0, downloads.listFiles()!!.size)
        // After clearing, the size is shown with one decimal as 0.0MB.
        assertEquals("0.0MB", text(app, R.id.cache_size))
        assertTrue(app.newToasts().contains("清除成功"))
    }

    @Test
    fun cancellingTheDialogKeepsTheFiles() {
        File(downloads, "1_1_0.apk").writeBytes(ByteArray(1024))
        val app = open()

        app.tap("清除缓存")
        app.tap("取消")

        assertTrue(File(downloads, "1_1_0.apk").isFile)
    }

    @Test
    fun theAutoDeleteChoiceIsKeptWhenLeavingAndShownNextTime() {
        val app = open()
        val switch = app.top()!!.findViewById<SwitchCompat>(R.id.auto_delete_switch)
        assertFalse(switch.isChecked)

        app.tap("自动删除")
        app.back()
        // Going back must leave the choice in DownloadSettings, which the next screen reads.
        assertTrue(DownloadSettings.autoDelete)

        val again = open()
        assertTrue(again.top()!!.findViewById<SwitchCompat>(R.id.auto_delete_switch).isChecked)
    }
}
