package app.core.router

import android.content.Intent
import app.imagebrowser.PreferenceStore

/** Routes of the app shell and its small persistent store. */
object AppRouter {
    private val store = Store()

    @JvmStatic
    fun getStore(): Store = store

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
