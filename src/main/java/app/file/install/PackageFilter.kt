package app.file.install

/** Installed packages that are part of the system, not games: never sent to the server. */
object PackageFilter {
    fun isFiltered(packageName: String): Boolean =
        packageName == "android" || packageName.startsWith("com.android.") || packageName.startsWith("com.google.android.")
}
