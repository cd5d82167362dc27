/*
 * Robolectric tests of the save upload flow. Setup signs in an account, shadow-installs the game
 * at version 12, sets up InstalledPackageProvider, starts UploadSelectGameActivity and picks the
 * game, which leaves the slot list on top. The first test goes through upload and naming, checks
 * the export intent sent to the game's archive activity, and feeds back a faked export result. It
 * then finds the save in MineArchiveListActivity, imports it back, and reads the zip the import
 * points to. The second test counts a non-member's free slots and follows the locked slot to the
 * member center.
 */
package cn.syrania.archive.upload

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.content.pm.PackageInfo
import androidx.core.content.FileProvider
import app.file.install.InstalledPackageProvider
import cn.syrania.archive.member.MemberCenterActivity
import cn.syrania.archive.mine.MineArchiveListActivity
import cn.syrania.user.Accounts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shared.app.archive.manager.UploadArchiveManager
import shared.app.archive.upload.UploadSelectAdapter
import shared.app.archive.vip.VipHelper
import start.AppDriver
import java.io.File
import java.util.zip.ZipInputStream

@RunWith(RobolectricTestRunner::class)
class UploadArchiveTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Also forgets FileProvider's folders, which are this test's application's, not the next one's. */
    @After
    fun signOut() {
        // Signs the account out so the next test starts with no session.
        Accounts.reset()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Signed in, the game installed at its save-supporting version, picked in step 1: step 2's slot list. */
    private fun slotsOfPickedGame(phone: String): AppDriver {
        // Signs in with the phone number the test passes in.
        Accounts.signIn(phone)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.pixelknight"
            // The deprecated int field and the long field are both set to 12, so the package reads
            // as version 12 through either one.
            @Suppress("DEPRECATION")
            versionCode = 12
            longVersionCode = 12
        })
        // Called after the shadow install so the package is already in the package manager when
        // the provider is set up.
        InstalledPackageProvider.install(app)
        // Tapping the game's name completes step 1 and opens step 2.
        return AppDriver.start(Intent(app, UploadSelectGameActivity::class.java)).also { it.tap("像素骑士") }
    }

    @Test
    fun theGamesExportedSaveIsUploadedAndListedInMyArchives() {
        val driver = slotsOfPickedGame("13900000071")
        // Upload, confirm, type a name into archive_name_input, then confirm with the dialog's
        // right button.
        driver.tap("上传")
        driver.tap("确定")
        driver.type("archive_name_input", "第五章存档")
        driver.tap("#niu_alert_bottom_right")
        // The last started intent is the export request sent to the game.
        val export = driver.startedIntents().last()
        assertEquals("com.example.pixelknight/com.bigbing.game.sdk.NcArchiveActivity", export.component?.flattenToString())
        assertEquals("Export", export.getStringExtra("operation_type"))

        // Stands in for the file the game would export. Its content is checked again after the
        // round trip.
        val save = File(app.cacheDir, "save.dat").apply { writeText("level=5") }
        // Delivers the game's answer directly to the top activity, with the file path under the
        // exportFilePath extra and the manager's export request code.
        shadowOf(driver.top()).callOnActivityResult(UploadArchiveManager.REQUEST_CODE_EXPORT, Activity.RESULT_OK,
            Intent().putExtra("exportFilePath", save.path))
        // Gives the upload two seconds to finish before the list is opened.
        driver.waitFor(2.0)

        val mine = AppDriver.start(Intent(app, MineArchiveListActivity::class.java))
        // startsWith is used because a row's text can carry more after the name, such as the "
        // #id" tag.
        assertTrue(mine.texts().toString(), mine.texts().any { it.startsWith("第五章存档") })

        // Downloaded again into the game: the same save comes back.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("com.example.pixelknight", "com.bigbing.game.sdk.NcArchiveActivity"))
        // A claim step comes between the two import taps. The second import then asks for
        // confirmation.
        mine.tap("导入")
        mine.tap("立即领取")
        mine.tap("导入")
        mine.tap("是")
        mine.waitFor(1.0)
        val import = mine.startedIntents().last()
        assertEquals("Import", import.getStringExtra("operation_type"))
        // The zip sits in the "archive" folder of the external files dir, under the last path
        // segment of the filePathUri extra.
        val zip = File(File(app.getExternalFilesDir(null), "archive"), import.getParcelableExtra<Uri>("filePathUri")!!.lastPathSegment!!)
        // The first entry of the zip must hold exactly the text that was exported, which shows the
        // save made the full round trip.
        ZipInputStream(zip.inputStream()).use { it.nextEntry; assertEquals("level=5", it.readBytes().decodeToString()) }
    }

    @Test
    fun aNonMemberHasOnlyTheFreeSlotsAndTheLockedOneLeadsToMembership() {
        val driver = slotsOfPickedGame("13900000072")
        val list = (driver.top() as UploadSelectActivity).viewBinding.recyclerView
        // currentList may be null, and orEmpty turns that into an empty list.
        val slots = (list.adapter as UploadSelectAdapter).currentList.orEmpty()
        // Empty slots (isNull 1), leaving out those with isMode -105, must number exactly
        // VipHelper.FREE_SLOT_COUNT.
        assertEquals(VipHelper.FREE_SLOT_COUNT, slots.count { it.isNull == 1 && it.isMode != -105 })
        // Scrolls to the last slot so the locked slot's label is bound and can be tapped.
        list.scrollToPosition(slots.size - 1)
        driver.settle()
        driver.tap("开通会员解锁更多存档位")
        assertEquals(MemberCenterActivity::class.java.name, driver.startedIntents().last().component?.className)
        // The tap goes straight to the member center, with no dialog left open.
        assertNull(driver.topDialog())
    }
}
