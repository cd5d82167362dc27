package app.base

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Bundle

/**
 * What a screen with a title bar offers: the loading dialog and message dialogs. [instance] is the
 * host of the whole app: it tracks the live activities (started by [Host.init]) and hands each call
 * to the top one that is a TitleBarHost.
 */
interface TitleBarHost {
    fun showLoading()

    fun dismissLoading()

    fun showMessageDialog(message: String, listener: DialogInterface.OnClickListener?)

    fun showMessageDialogWithButton(message: String, button: String, listener: DialogInterface.OnClickListener?)

    companion object {
        @JvmStatic
        val instance = Host()
    }

    class Host : TitleBarHost, Application.ActivityLifecycleCallbacks {
        private val activities = mutableListOf<Activity>()

        fun init(application: Application) {
            application.registerActivityLifecycleCallbacks(this)
        }

        /** The live activities, oldest first. */
        fun activities(): List<Activity> = activities.toList()

        private fun top(): TitleBarHost? = activities.lastOrNull { it is TitleBarHost && !it.isFinishing } as TitleBarHost?

        override fun showLoading() { top()?.showLoading() }

        override fun dismissLoading() { top()?.dismissLoading() }

        override fun showMessageDialog(message: String, listener: DialogInterface.OnClickListener?) {
            top()?.showMessageDialog(message, listener)
        }

        override fun showMessageDialogWithButton(message: String, button: String, listener: DialogInterface.OnClickListener?) {
            top()?.showMessageDialogWithButton(message, button, listener)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { activities.add(activity) }

        override fun onActivityDestroyed(activity: Activity) { activities.remove(activity) }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
