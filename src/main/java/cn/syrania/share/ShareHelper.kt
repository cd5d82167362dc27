package cn.syrania.share

import android.app.Application
import com.umeng.socialize.UMShareAPI

/** Sharing through the share SDK, set up at start. */
object ShareHelper {
    val instance: ShareHelper
        get() = this

    fun init(application: Application) {
        UMShareAPI.get(application)
    }
}
