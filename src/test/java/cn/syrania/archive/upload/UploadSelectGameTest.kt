/*
 * Robolectric tests of the upload game picker. Packages are installed into the shadow package
 * manager at chosen versions, then InstalledPackageProvider is set up and UploadSelectGameActivity
 * is started. The joined on-screen texts show which games are offered. A game at version 12 is
 * offered while another game at version 10 is not, and the first game at version 11 is not offered
 * either.
 */
package cn.syrania.archive.upload

import android.content.Intent
import android.content.pm.PackageInfo
import app.core.router.AppRouter
import app.file.install.InstalledPackageProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.Backend

@RunWith(RobolectricTestRunner::class)
class UploadSelectGameTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = Backend.server

    /**
     * Sets both the deprecated int code and the long code, so either reading sees the same
     * version.
     */
    private fun install(packageName: String, versionCode: Int) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            @Suppress("DEPRECATION")
            this.versionCode = versionCode
            longVersionCode = versionCode.toLong()
        })
    }

    /**
     * Must be called after install(), because the provider is set up here from the packages
     * already installed.
     */
    private fun pickerTexts(): String {
        AppRouter.getStore().isAgreed = true
        InstalledPackageProvider.install(app)
        return AppDriver.start(Intent(app, UploadSelectGameActivity::class.java)).texts().joinToString()
    }

    @Test
    fun onlyInstalledGamesWhoseInstalledVersionSupportsSavesAreOffered() {
        install("com.example.pixelknight", 12)
        install("com.niucoo.starsea", 10)
        val texts = pickerTexts()
        assertTrue(texts, texts.contains("像素骑士"))
        assertFalse(texts, texts.contains("星海远征"))
    }

    @Test
    fun anotherInstalledVersionOfTheGameIsNotOffered() {
        install("com.example.pixelknight", 11)
        assertFalse(pickerTexts().contains("像素骑士"))
    }
}
