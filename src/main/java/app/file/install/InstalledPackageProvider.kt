package app.file.install

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import cn.syrania.service.response.AppBaseInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * The packages installed on the device, read once from the PackageManager by install() (at the
 * splash screen) and kept current by InstalledApkReceiver.
 */
object InstalledPackageProvider {

    private val packages = ConcurrentHashMap<String, PackageInfo>()

    @Volatile
    private var loaded = false

    fun install(context: Context) {
        packages.clear()
        context.packageManager.getInstalledPackages(0).forEach { packages[it.packageName] = it }
        loaded = true
    }

    fun addPackage(context: Context, packageName: String) {
        try {
            packages[packageName] = context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // removed again before the broadcast arrived
        }
    }

    fun removePackage(packageName: String) {
        packages.remove(packageName)
    }

    fun isInstalled(packageName: String?): Boolean {
        return packageName != null && packages.containsKey(packageName)
    }

    fun getInstalledPackages(): List<PackageInfo> {
        return ArrayList(packages.values)
    }

    /**
     * The installed package of the app, or null. A context loads the list first when install()
     * has not run yet; without one only the loaded list is searched.
     */
    fun findInstalledPackage(context: Context?, appBaseInfo: AppBaseInfo): PackageInfo? {
        if (!loaded && context != null) {
            install(context)
        }
        val packageName = appBaseInfo.packageName ?: return null
        return packages[packageName]
    }
}
