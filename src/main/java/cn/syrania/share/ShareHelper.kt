package cn.syrania.share

import android.app.Activity
import android.app.Application
import android.content.Intent
import cn.syrania.service.response.AppAlbumInfo
import cn.syrania.service.response.AppInfo
import com.umeng.socialize.UMShareAPI

/** Sharing through the share SDK, set up at start. */
object ShareHelper {
    val instance: ShareHelper
        get() = this

    fun init(application: Application) {
        UMShareAPI.get(application)
    }

    /** Shares a game: its name and summary, through the apps that take shared text. */
    fun shareWithInfo(activity: Activity, appInfo: AppInfo?) {
        appInfo ?: return
        share(activity, appInfo.appName.orEmpty(), appInfo.summary.orEmpty())
    }

    /** Shares a game list: its name and summary. */
    fun shareAlbum(activity: Activity, albumInfo: AppAlbumInfo?) {
        albumInfo ?: return
        share(activity, albumInfo.name.orEmpty(), albumInfo.summary.orEmpty())
    }

    /** Hands a share's result back to the share SDK. */
    fun handleResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
    }

    private fun share(activity: Activity, title: String, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, if (text.isEmpty()) title else "$title\n$text")
        activity.startActivity(Intent.createChooser(send, title))
    }

    /** Offers the invitation code to the apps that can send text. */
    fun inviteFriends(activity: Activity, invitationCode: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, invitationCode)
        activity.startActivity(Intent.createChooser(send, null))
    }
}
