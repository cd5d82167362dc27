/*
 * Robolectric tests of the download engine (AppFileManager) against the files served by the local
 * Backend. Each test launches the app, clears the engine's in-memory records and the stored
 * records of the three seeded games, and listens for engine events in seen. Tests drive downloads,
 * pauses, resumes, checksum checks, unpacking, storage checks, deletion and install receipts. They
 * wait by polling with waitUntil, then check the file on disk, the state fields and the events.
 */
package app.file.install

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import androidx.core.content.FileProvider
import app.core.router.AppRouter
import app.cos.download.store.AppFileDatabase
import app.download.listener.AppDownloadListener
import cn.syrania.file.install.InstalledApkReceiver
import cn.syrania.file.room.AppFileParams
import cn.syrania.service.response.AppBaseInfo
import java.io.File
import java.net.URL
import java.security.MessageDigest
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.AppDriver
import start.Backend

@RunWith(RobolectricTestRunner::class)
class DownloadEngineTest {
    private val server = Backend.server
    private lateinit var app: AppDriver
    /**
     * Event names in arrival order. Tests check both their presence and their order.
     */
    private val seen = mutableListOf<String>()

    private val events = object : AppDownloadListener {
        override fun onDownloadUpdated(appFileParams: AppFileParams, booked: Boolean) { seen += "updated" }
        override fun onDownloadQueued(appFileParams: AppFileParams) { seen += "queued" }
        override fun onDownloadStart(appFileParams: AppFileParams) { seen += "start" }
        override fun onDownloadProgress(appFileParams: AppFileParams, complete: Int) { seen += "progress" }
        override fun onDownloadComplete(appFileParams: AppFileParams) { seen += "complete" }
        override fun onDownloadPaused(appFileParams: AppFileParams) { seen += "paused" }
        override fun onDownloadCanceled(appFileParams: AppFileParams) { seen += "canceled" }
        override fun onDownloadError(appFileParams: AppFileParams) { seen += "error" }
        override fun onDownloadStateChanged(appFileParams: AppFileParams) { seen += "stateChanged" }
        override fun onUnzipRequested(appFileParams: AppFileParams) { seen += "unzipRequested" }
        override fun onUnzipCompleted(appFileParams: AppFileParams) { seen += "unzipCompleted" }
        override fun onInstallRequested(appFileParams: AppFileParams) { seen += "installRequested" }
        override fun onInstallProgress(appFileParams: AppFileParams) { seen += "installProgress" }
        override fun onInstallFinished(appFileParams: AppFileParams) { seen += "installFinished" }
        override fun onInstallFailed(appFileParams: AppFileParams) { seen += "installFailed" }
        override fun onTaskUpdated(appFileParams: AppFileParams) { seen += "taskUpdated" }
    }

    @Before
    fun openMain() {
        AppRouter.getStore().isAgreed = true
        app = AppDriver.launch()
        // The engine is one object for the whole run: forget what earlier tests left.
        AppFileManager.appFileParamsList.clear()
        for (id in listOf("3001", "3002", "3003")) {
            FileRecordStore.findByAppId(id)?.let { AppFileDatabase.delete(it); FileRecordStore.delete(it) }
        }
        // The listener is removed in stopListening, so listeners do not pile up across tests.
        AppFileManager.addDownloadListener(events)
        // FileProvider keeps the folders of the first application of the run; this run's files are elsewhere.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun stopListening() {
        AppFileManager.removeDownloadListener(events)
    }

    private fun url(path: String) = server.baseUrl() + "/files/" + path

    /** The game record of a seeded app file, as the game screens hand it to the engine. */
    private fun game(appId: String, path: String, outside: String = ""): AppBaseInfo {
        // The seeded row supplies the real size and checksum. The lock keeps reads from
        // overlapping the server's writes.
        val file = synchronized(server.data()) { server.data().find("appFiles", "appId", appId) }
        return AppBaseInfo().apply {
            id = appId
            packageName = "cn.game.g$appId"
            versionName = "1.0"
            versionCode = 1
            suffix = path.substringAfterLast('.')
            // The size rounds up to whole kilobytes. Example: 20000 bytes gives 20000 / 1024 = 19,
            // plus 1, so "20KB".
            appSize = "${file.get("size").asInt / 1024 + 1}KB"
            md5 = file.get("md5").asString
            stationUrl = url(path)
            // An empty outside path means no fallback address.
            outsideStationUrl = if (outside.isEmpty()) "" else url(outside)
        }
    }

    /**
     * The main looper is idled every 20 ms so callbacks posted by the engine run. The wait fails
     * after 15 s, listing the events seen so far.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what; events: $seen")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle runs any callbacks posted after the condition became true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun md5(file: File) =
        MessageDigest.getInstance("MD5").digest(file.readBytes()).joinToString("") { "%02x".format(it) }

    private fun downloaded(info: AppBaseInfo): AppFileParams {
        val params = AppFileManager.obtainAppFileParams(info)
        AppFileManager.download(params)
        // This waits only for the download to finish, not for any install step.
        waitUntil("the download") { "complete" in seen }
        return params
    }

    /** The next intent that opens the system installer, or null. */
    private fun installerIntent(): Intent? {
        val started = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            // Started activities that are not ACTION_VIEW are consumed and skipped. Null means no
            // installer was started.
            val next = started.nextStartedActivity ?: return null
            if (next.action == Intent.ACTION_VIEW) return next
        }
    }

    @Test
    fun aDownloadFetchesTheFileThenItsMd5IsCheckedAndTheInstallerOpens() {
        val info = game("3001", "apps/3001.apk")
        val params = downloaded(info)

        assertEquals(info.md5, md5(AppFileDatabase.fileOf(params)))
        assertEquals(8, params.state)
        assertEquals(100, params.progress)
        // The first three distinct events must be exactly these, in this order.
        assertEquals(listOf("queued", "start", "progress"), seen.distinct().take(3))
        assertEquals(8, FileRecordStore.findByAppId("3001")!!.state)

        // Calling download again on a finished file moves on to the install, as the events awaited
        // below show.
        AppFileManager.download(params)
        waitUntil("the installer") { "installRequested" in seen }
        val installer = installerIntent()!!
        assertEquals(Intent.ACTION_VIEW, installer.action)
        // The intent must carry the standard Android APK MIME type.
        assertEquals("application/vnd.android.package-archive", installer.type)
        assertEquals(12, params.state)
    }

    @Test
    fun anNpkIsUnzippedAndItsApkGoesToTheInstaller() {
        val params = downloaded(game("3002", "apps/3002.npk"))

        AppFileManager.download(params)
        waitUntil("the installer") { "installRequested" in seen }

        // Unpacking must be requested before it completes, and both happen before the installer is
        // awaited.
        assertTrue(seen.indexOf("unzipRequested") < seen.indexOf("unzipCompleted"))
        // The unpacked apk is expected in this folder beside the downloaded npk, with its full
        // 20000 bytes.
        val apk = File(AppFileDatabase.fileOf(params).parentFile, "3002_1_0/3002.apk")
        assertEquals(20000L, apk.length())
        assertTrue(installerIntent()!!.data.toString().endsWith("3002.apk"))
    }

    @Test
    fun aPausedDownloadIsKeptAndResumingFinishesIt() {
        val info = game("3001", "apps/3001.apk")
        val params = AppFileManager.obtainAppFileParams(info)
        AppFileManager.download(params)
        // The pause follows straight after the start, so the download cannot finish first.
        AppFileManager.pause(params)
        waitUntil("the pause") { "paused" in seen }

        assertEquals(7, params.state)
        assertEquals(7, FileRecordStore.findByAppId("3001")!!.state)
        // While paused, only partial data may exist. The final file must not be there yet.
        assertFalse(AppFileDatabase.fileOf(params).exists())
        assertFalse("complete" in seen)

        AppFileManager.download(params)
        waitUntil("the rest") { "complete" in seen }
        assertEquals(info.md5, md5(AppFileDatabase.fileOf(params)))
    }

    @Test
    fun resumingAsksOnlyForTheRestAndKeepsWhatHadArrived() {
        val params = AppFileManager.obtainAppFileParams(game("3001", "apps/3001.apk"))
        // A partial file is faked in the same place the engine uses, named after the final file
        // plus ".tmp".
        val part = File(AppFileDatabase.fileOf(params).path + ".tmp")
        part.parentFile!!.mkdirs()
        part.writeBytes(ByteArray(1000))

        AppFileManager.download(params)
        waitUntil("the rest") { "complete" in seen }

        val served = URL(url("apps/3001.apk")).readBytes()
        val file = AppFileDatabase.fileOf(params).readBytes()
        assertEquals(served.size, file.size)
        // The first 1000 bytes are still the zeros written above, so they were kept rather than
        // fetched again.
        assertArrayEquals(ByteArray(1000), file.copyOf(1000))
        // The bytes from offset 1000 onward match the server's file, so only the rest was
        // requested.
        assertArrayEquals(served.copyOfRange(1000, served.size), file.copyOfRange(1000, file.size))
    }

    @Test
    fun aWrongMd5IsReportedAndTheFileDropped() {
        // The expected checksum is replaced with one that does not match the file.
        val params = downloaded(game("3001", "apps/3001.apk").apply { md5 = "0".repeat(32) })

        AppFileManager.download(params)
        waitUntil("the check") { "error" in seen }

        assertFalse(AppFileDatabase.fileOf(params).exists())
        assertEquals(5, params.state)
        // A file that fails the check never reaches the installer.
        assertNull(installerIntent())
    }

    @Test
    fun aMissingMainFileFallsBackToTheOutsideAddress() {
        val info = game("3003", "apps/3003.apk", outside = "outside/3003.apk")
        val params = downloaded(info)

        // The params now carry the outside address, which shows the engine switched to it.
        assertEquals(url("outside/3003.apk"), params.stationUrl)
        assertEquals(info.md5, md5(AppFileDatabase.fileOf(params)))
        assertFalse("error" in seen)
    }

    @Test
    fun deletingRemovesTheFileAndTheRecord() {
        val params = downloaded(game("3001", "apps/3001.apk"))
        var result: String? = null

        // The callback reports success and a message, joined here into one string.
        AppFileManager.deleteAppFile(params) { ok, msg -> result = "$ok $msg" }
        waitUntil("the delete") { result != null }

        assertEquals("true 删除成功", result)
        assertFalse(AppFileDatabase.fileOf(params).exists())
        // Both the stored record and the in-memory record must be gone.
        assertNull(FileRecordStore.findByAppId("3001"))
        assertNull(AppFileManager.findByAppId("3001"))
    }

    @Test
    fun tooLittleSpaceRefusesAnApkAndAsksBeforeAnNpk() {
        val free = StorageChecker.availableSpace(app.top()!!)
        // The apk claims the whole free space, so the engine refuses it with a toast.
        val apk = AppFileManager.createAppFileParams(game("3001", "apps/3001.apk").apply { appSize = "${free / 1024}KB" })
        AppFileManager.checkStorageAndDownload(apk)
        assertTrue(app.newToasts().contains("存储空间不足，请清理内存后再试"))

        // Room for 1.2 times the file, not for 2.2 times.
        val npk = AppFileManager.createAppFileParams(game("3002", "apps/3002.npk").apply { appSize = "${free / 1024 * 10 / 17}KB" })
        AppFileManager.checkStorageAndDownload(npk)
        app.settle()
        assertNotNull(app.topDialog())
        assertTrue(app.texts().any { it.startsWith("存储空间不足，可能会导致安装失败,是否继续下载？") })
        // Declining the dialog must leave the download unqueued.
        app.tap("否")
        assertFalse("queued" in seen)
    }

    @Test
    fun aPausedRecordIsReadBackFromTheDatabaseByAFreshEngine() {
        val info = game("3001", "apps/3001.apk")
        val params = AppFileManager.obtainAppFileParams(info)
        AppFileManager.download(params)
        AppFileManager.pause(params)
        waitUntil("the pause") { "paused" in seen }

        // What a new start of the app has: no records in memory, only the database.
        AppFileManager.appFileParamsList.clear()
        val again = AppFileManager.obtainAppFileParams(info)

        // A different object shows the record was rebuilt from the database, not found in memory.
        assertTrue(again !== params)
        assertEquals(7, again.state)
        assertEquals(url("apps/3001.apk"), again.stationUrl)
        assertEquals(info.md5, again.md5)
    }

    @Test
    fun theReceiverMarksInstalledAndRemovedPackagesAndAutoDeleteDropsTheFile() {
        // Automatic deletion is switched on so the install below also removes the file.
        DownloadSettings.autoDelete = true
        val params = downloaded(game("3001", "apps/3001.apk"))
        val context = RuntimeEnvironment.getApplication()
        // The package is added to the shadow package manager before the broadcast, so the receiver
        // finds it installed.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "cn.game.g3001" })

        InstalledApkReceiver().onReceive(context, Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:cn.game.g3001")))
        waitUntil("the install") { "installFinished" in seen }

        assertTrue(InstalledPackageProvider.isInstalled("cn.game.g3001"))
        assertEquals(2, params.state)
        assertEquals(1, FileRecordStore.findByAppId("3001")!!.installFlag)
        waitUntil("the file to go") { !AppFileDatabase.fileOf(params).exists() }
        // The toast confirms the file was removed after the install.
        assertEquals("文件已经删除！", ShadowToast.getTextOfLatestToast())

        // The package is removed before the removal broadcast, so the receiver sees it as gone.
        shadowOf(context.packageManager).deletePackage("cn.game.g3001")
        InstalledApkReceiver().onReceive(context, Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:cn.game.g3001")))
        waitUntil("the removal") { "stateChanged" in seen }

        assertFalse(InstalledPackageProvider.isInstalled("cn.game.g3001"))
        assertEquals(5, params.state)
        // The record's install flag goes back to 0 once the package is removed.
        assertEquals(0, FileRecordStore.findByAppId("3001")!!.installFlag)
    }
}
