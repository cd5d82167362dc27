package app.update

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.core.content.FileProvider
import app.core.router.AppRouter
import cn.syrania.niucooapp.BuildConfig
import cn.syrania.niucooapp.R
import cn.syrania.widget.DownloadProgressButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.Backend

@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {
    private val server = Backend.server

    /** Puts a newer version of the app on the server, its file among the served ones, and opens the main screen. */
    private fun offerUpdate(force: Int): UpdateDialog {
        synchronized(server.data()) {
            val newer = server.data().list("appVersions")[0].deepCopy()
            val file = server.data().find("appFiles", "appId", "1")
            newer.addProperty("id", "2")
            newer.addProperty("versionCode", BuildConfig.VERSION_CODE + 1)
            newer.addProperty("versionName", "2.0")
            newer.addProperty("appSize", "20KB")
            newer.addProperty("md5", file.get("md5").asString)
            newer.addProperty("stationUrl", server.baseUrl() + "/files/" + file.get("path").asString)
            newer.addProperty("isForceUpdate", force)
            server.data().insert("appVersions", newer)
        }
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        AppRouter.getStore().isAgreed = true
        return AppDriver.launch().topDialog() as UpdateDialog
    }

    @After
    fun removeTheUpdate() {
        synchronized(server.data()) {
            server.data().list("appVersions").removeIf { it.get("versionCode").asInt > BuildConfig.VERSION_CODE }
        }
    }

    @Test
    fun updatingShowsTheProgressThenInstallOpensTheInstaller() {
        val dialog = offerUpdate(0)
        val button = dialog.findViewById<DownloadProgressButton>(R.id.update_immediately)!!
        assertEquals("立即更新", button.text.toString())

        button.performClick()
        val end = System.currentTimeMillis() + 15000
        while (button.text.toString() != "安装") {
            if (System.currentTimeMillis() > end) fail("the button still says ${button.text}")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(100, button.progress)

        button.performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication())
        val end2 = System.currentTimeMillis() + 15000
        var installer: Intent? = null
        while (installer == null) {
            if (System.currentTimeMillis() > end2) fail("no installer opened")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            installer = generateSequence { started.nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
        }
        assertTrue(installer.data.toString().endsWith("2_2_0.apk"))
    }

    @Test
    fun aForcedUpdateCannotBeClosed() {
        val dialog = offerUpdate(1)

        assertEquals(View.GONE, dialog.findViewById<ImageView>(R.id.close_cross)!!.visibility)
    }
}
