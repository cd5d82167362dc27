package app.core.router

import android.content.Context
import android.content.Intent
import app.imagebrowser.PreferenceStore

/** Routes of the app shell and its small persistent store. */
object AppRouter {
    private val store = Store()

    @JvmStatic
    fun getStore(): Store = store

    val instance: AppRouter
        get() = this

    private fun open(context: Context, screen: Class<*>, vararg extras: Pair<String, String>) {
        val intent = Intent(context, screen)
        extras.forEach { intent.putExtra(it.first, it.second) }
        context.startActivity(intent)
    }

    fun openFeedback(context: Context) = open(context, cn.syrania.user.FeedbackActivity::class.java)

    fun openUserAgreement(context: Context) = open(context, cn.syrania.common.WebViewActivity::class.java,
        "Title" to "用户协议", "URL" to "https://app.example/policy/userAgreement.html")

    fun openPrivacyPolicy(context: Context) = open(context, cn.syrania.common.WebViewActivity::class.java,
        "Title" to "隐私政策", "URL" to "https://app.example/policy/privacy.html")

    class Store {
        /** Whether the user agreed to the user agreement and privacy policy; kept across starts. */
        var isAgreed: Boolean
            get() = PreferenceStore.getBoolean("privacy_agreed")
            set(value) = PreferenceStore.putBoolean("privacy_agreed", value)

        /** Carries a launch intent's extras and data over to the next screen's intent. */
        fun copyIntent(from: Intent, to: Intent) {
            from.extras?.let { to.putExtras(it) }
            from.data?.let { to.data = it }
        }
    }
}
