package app.storage.files

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Opens an installed app at its launcher activity. */
object AppLauncher {

    /** Does nothing when the package has no launcher activity (or is not installed). */
    fun launch(context: Context, packageName: String) {
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
