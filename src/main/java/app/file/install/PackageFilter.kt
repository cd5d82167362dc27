package app.file.install

/** Installed packages that are never asked about as games: this app itself and the system's own. */
object PackageFilter {
    fun isExcluded(packageName: String?): Boolean =
        packageName == null || packageName.startsWith("cn.syrania.") || packageName == "android" ||
            packageName.startsWith("com.android.") || packageName.startsWith("com.google.android.")
}
