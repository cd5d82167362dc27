package app.file.common

import android.os.Build

object SdkVersion {

    /** Android 10 (Q) or later. */
    fun isAndroidQ(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
