package cn.syrania.share

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.umeng.socialize.UMShareAPI

/** Sharing through the share SDK, set up at start. */
object ShareHelper {
    val instance: ShareHelper
        get() = this

    fun init(application: Application) {
        UMShareAPI.get(application)
    }
    /** Hands the result of a share screen back to the share SDK. */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
    }

    /** Offers the invitation code to the apps that can send text. */
    fun inviteFriends(activity: Activity, invitationCode: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, invitationCode)
        activity.startActivity(Intent.createChooser(send, null))
    }
}
