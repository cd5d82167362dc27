package app.file.install

import app.imagebrowser.PreferenceStore

/** The choices of the download settings screen, kept in PreferenceStore. */
object DownloadSettings {

    private const val KEY_AUTO_DELETE = "download_auto_delete"

    /** Delete an app's downloaded file once the app is installed (off unless the user turns it on). */
    var autoDelete: Boolean
        get() = PreferenceStore.getBoolean(KEY_AUTO_DELETE)
        set(value) = PreferenceStore.putBoolean(KEY_AUTO_DELETE, value)
}
