/*
 * Drives the update dialog that the app shows on launch when the backend offers a newer version.
 * An optional update downloads to 100 percent, and its second click starts an ACTION_VIEW intent
 * for the apk. A forced update hides the close cross, and a download whose file row was removed
 * ends on the retry label with a 下载失败 toast. offerUpdate prepares the version property and force
 * flag before launching, waitFor polls the button label, and removeTheUpdate restores the
 * property, the flag and any removed file row after each test, and deletes the stored file records
 * for app id 1.
 */
package app.update

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.core.content.FileProvider
import app.core.router.AppRouter
import app.cos.download.store.AppFileDatabase
import app.file.install.AppFileManager
import app.file.install.FileRecordStore
import cn.syrania.niucooapp.BuildConfig
import cn.syrania.niucooapp.R
import cn.syrania.widget.DownloadProgressButton
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.AppDriver
import start.Backend

@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {
    private val server = Backend.server
    /**
     * Holds the appFiles row that the failure test takes out, so that the cleanup can add it back;
     * it stays null in tests that remove nothing.
     */
    private var removedFile: JsonObject? = null

    /** Tells the stand-in to offer the next version (as the start's -Dniucoo.newestVersionCode does) and opens the main screen. */
    private fun offerUpdate(force: Int): UpdateDialog {
        // VERSION_CODE + 1 makes the offered version exactly one above the built one, for example
        // 11 when the build is 10.
        System.setProperty("niucoo.newestVersionCode", "${BuildConfig.VERSION_CODE + 1}")
        // The first appVersions row carries the force flag, which is 1 for forced and 0 for
        // optional in these tests; the cleanup sets it back to 0.
        synchronized(server.data()) { server.data().list("appVersions")[0].addProperty("isForceUpdate", force) }
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        AppRouter.getStore().isAgreed = true
        // The top dialog is cast straight to UpdateDialog, so the launch must leave the update
        // dialog on top; any other dialog, or none, fails the cast.
        return AppDriver.launch().topDialog() as UpdateDialog
    }

    private fun waitFor(button: DownloadProgressButton, text: String) {
        val end = System.currentTimeMillis() + 15000
        // Each round idles the main looper so that posted label and progress updates reach the
        // button, then sleeps 20 ms so that work off the main thread can go on; after fifteen
        // seconds without the label, the test fails and reports the current text.
        while (button.text.toString() != text) {
            if (System.currentTimeMillis() > end) fail("the button still says ${button.text}")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @After
    fun removeTheUpdate() {
        System.clearProperty("niucoo.newestVersionCode")
        synchronized(server.data()) {
            server.data().list("appVersions")[0].addProperty("isForceUpdate", 0)
            removedFile?.let { server.data().list("appFiles").add(it) }
        }
        AppFileManager.findByAppId("1")?.let { AppFileDatabase.delete(it); FileRecordStore.delete(it) }
    }

    @Test
    fun updatingShowsTheProgressThenInstallOpensTheInstaller() {
        val dialog = offerUpdate(0)
        val button = dialog.findViewById<DownloadProgressButton>(R.id.update_immediately)!!
        assertEquals("立即更新", button.text.toString())

        button.performClick()
        waitFor(button, "安装")
        // The 安装 label alone does not pass the test: the progress must also read 100.
        assertEquals(100, button.progress)

        button.performClick()
        // The shadow application records the activities started on it; each poll drains that queue
        // in order until nextStartedActivity returns null, keeping the first ACTION_VIEW intent
        // and skipping any others.
        val started = shadowOf(RuntimeEnvironment.getApplication())
        val end2 = System.currentTimeMillis() + 15000
        var installer: Intent? = null
        while (installer == null) {
            if (System.currentTimeMillis() > end2) fail("no installer opened")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            installer = generateSequence { started.nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
        }
        // Only the end of the data URI is checked, so the directory part of the path does not
        // matter.
        assertTrue(installer.data.toString().endsWith("1_2_0.apk"))
    }

    @Test
    fun aForcedUpdateCannotBeClosed() {
        val dialog = offerUpdate(1)

        assertEquals(View.GONE, dialog.findViewById<ImageView>(R.id.close_cross)!!.visibility)
    }

    @Test
    fun aFailedDownloadSaysSoAndOffersToRetry() {
        val dialog = offerUpdate(0)
        synchronized(server.data()) {
            // Removing the appFiles row for appId 1 after the dialog is already open makes the
            // download fail. The row is kept in removedFile so that the cleanup can put it back
            // for later tests.
            removedFile = server.data().find("appFiles", "appId", "1").also { server.data().list("appFiles").remove(it) }
        }
        val button = dialog.findViewById<DownloadProgressButton>(R.id.update_immediately)!!

        button.performClick()
        // The button must reach 重新下载 within waitFor's fifteen seconds, and the latest toast must
        // be 下载失败.
        waitFor(button, "重新下载")
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast())
    }
}
