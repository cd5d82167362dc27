/*
 * Bridge object whose annotated methods page scripts call. Because these calls arrive off the UI
 * thread, work that touches screens is wrapped in a task and posted through MainThread, while the
 * getters answer directly on the calling thread. It keeps only a weak reference to its own
 * activity and otherwise uses ActivityStack's current activity.
 */
package cn.syrania.points

import android.app.Activity
import android.webkit.JavascriptInterface

import androidx.annotation.Keep

import app.core.common.MainThread
import app.core.common.ActivityStack
import app.core.common.StatusBarUtils
import app.core.user.UserRouter

import ui.status.bar.StatusBarStyler

import org.json.JSONException
import org.json.JSONObject

import java.io.IOException
import java.lang.ref.WeakReference

@Keep
class PointsJavascriptInterface(activity: Activity) {
    private val mActivity: WeakReference<Activity> = WeakReference(activity)

    @Keep
    @JavascriptInterface
    fun finishCurrentActivity() {
        MainThread.post(FinishActivityTask)
    }


    @Keep
    @Throws(JSONException::class)
    @JavascriptInterface
    fun getUserInfo(): String {
        // Keys are userToken, userId and userIcon; org.json drops a key whose value is null, so a
        // null value leaves that field out.
        val jsonObject = JSONObject()
        jsonObject.put("userToken", UserRouter.instance.service().getToken())
        jsonObject.put("userId", UserRouter.instance.service().getUserId())
        jsonObject.put("userIcon", UserRouter.instance.service().getUserIcon())
        return jsonObject.toString()
    }

    @Keep
    @JavascriptInterface
    fun asyncRefreshToken() {
    }

    @Keep
    @JavascriptInterface
    fun showToast(message: String) {
        MainThread.post(ToastTask(message))
    }

    @Keep
    @JavascriptInterface
    fun toLogin() {
        MainThread.post(LoginTask)
    }

    @Keep
    @JavascriptInterface
    fun toUserHomePage(userId: String) {
        MainThread.post(UserHomePageTask(userId))
    }

    @Keep
    @Throws(IOException::class)
    @JavascriptInterface
    fun syncRefreshToken(): String {
        // Not posted: runs on the calling thread, so the script receives the refreshed token
        // string as the return value.
        return UserRouter.instance.service().refreshTokenSync()
    }

    @Keep
    @JavascriptInterface
    fun inviteFriends(invitationCode: String) {
        MainThread.post(InviteFriendsTask(invitationCode))
    }

    @Keep
    @JavascriptInterface
    fun showAlertDialog(message: String) {
        MainThread.post(AlertDialogTask(message))
    }

    @Keep
    @JavascriptInterface
    fun setStatusBarColor(color: String) {
        MainThread.post(Runnable {
            // Resolved when the outer task runs; if the activity has been collected nothing is
            // styled, and the inner post defers the styling once more.
            val activity = mActivity.get()
            if (activity != null) {
                MainThread.post(Runnable {
                    StatusBarStyler.with(activity)
                            .darkFont(true)
                            .color(color)
                            .applyStyle()
                })
            }
        })
    }


    @Keep
    @JavascriptInterface
    fun getStatusBarHeight(): Int {
        return StatusBarUtils.getHeight(ActivityStack.instance.currentActivity())
    }

}
