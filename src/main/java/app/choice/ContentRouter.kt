package app.choice

import android.app.Activity
import cn.syrania.h5.WebViewActivity
import cn.syrania.service.response.AppContent

/** Opens what a configured button points at (missing from the first commit): its content is a web address. */
object ContentRouter {
    fun route(activity: Activity, content: AppContent) {
        val link = content.content
        if (!link.isNullOrEmpty() && (link.startsWith("http://") || link.startsWith("https://"))) {
            WebViewActivity.start(activity, link)
        }
    }
}
