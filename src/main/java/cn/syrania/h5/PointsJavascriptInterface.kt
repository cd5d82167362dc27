/*
 * Exposes methods to web page JavaScript through a WebView bridge, so the page can read session
 * data and drive native screens. Calls arrive on the WebView's bridge thread. Getters such as the
 * refresh token, user info and status bar height answer directly on that thread. Every UI action
 * is wrapped in a Runnable and handed to MainThreadExecutor.post. The URL and status bar actions
 * use the activity given to the constructor, held weakly, while the copy and profile tasks resolve
 * TopActivityHolder's top activity when they run.
 */
package cn.syrania.h5

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import app.imagebrowser.ThreadUtils as MainThreadExecutor
import app.imagebrowser.TopActivityHolder
import app.router.UserSession
import cn.syrania.points.AlertDialogTask
import cn.syrania.points.ToastTask
import com.gyf.immersionbar.ImmersionBar
import org.json.JSONObject
import java.lang.ref.WeakReference

@Keep
class PointsJavascriptInterface(activity: Activity) {
    /**
     * Held weakly, so the bridge does not keep the activity reachable; tasks that read it skip
     * their work once it has been collected.
     */
    private val mActivity = WeakReference(activity)

    @Keep
    @JavascriptInterface
    fun asyncRefreshToken() {
    }

    @Keep
    @JavascriptInterface
    fun syncRefreshToken(): String {
        // Runs on the calling bridge thread, so the page gets the token back synchronously as a
        // string.
        return UserSession.refreshToken()
    }

    @Keep
    @JavascriptInterface
    fun toLogin() {
        MainThreadExecutor.post(LoginTask)
    }

    @Keep
    @JavascriptInterface
    fun openUrlByBrowser(url: String) {
        MainThreadExecutor.post(object : Runnable {
            override fun run() {
                // An empty URL is ignored instead of being parsed into an empty Uri.
                if (0 < url.length) {
                    val uri = Uri.parse(url)
                    val it = Intent(Intent.ACTION_VIEW, uri)
                    try {
                        // If no app can handle the view intent, the exception is swallowed and the
                        // page gets no signal; a collected activity also makes this a no-op.
                        mActivity.get()?.startActivity(it)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }
        })
    }

    @Keep
    @JavascriptInterface
    fun getUserInfo(): String {
        // Built on the bridge thread and returned as a JSON string with the keys userToken, userId
        // and userIcon; org.json's put drops a key whose value is null.
        val jsonObject = JSONObject()

        jsonObject.put("userToken", UserSession.accountService.getToken())
        jsonObject.put("userId", UserSession.accountService.getUserId())
        jsonObject.put("userIcon", UserSession.accountService.getHeadImg())
        return jsonObject.toString()
    }

    @Keep
    @JavascriptInterface
    fun showAlertDialog(message: String) {
        MainThreadExecutor.post(AlertDialogTask(message))
    }

    @Keep
    @JavascriptInterface
    fun showToast(message: String) {
        MainThreadExecutor.post(ToastTask(message))
    }

    @Keep
    @JavascriptInterface
    fun finishCurrentActivity() {
        MainThreadExecutor.post(FinishActivityTask)
    }

    @Keep
    @JavascriptInterface
    fun getStatusBarHeight(): Int {
        // Reads the current top activity rather than the weakly held one, and answers directly on
        // the bridge thread.
        return ImmersionBar.getStatusBarHeight(TopActivityHolder.topActivity()!!)
    }

    @Keep
    @JavascriptInterface
    fun setStatusBarColor(color: String) {
        // The outer task only resolves the weakly held activity; the styling is then posted once
        // more, so it runs on a later task after that check.
        MainThreadExecutor.post(object : Runnable {
            override fun run() {
                mActivity.get()?.let {
                    MainThreadExecutor.post(object : Runnable {
                        override fun run() {
                            // The colour string comes straight from the page, and dark status bar
                            // icons are always forced on.
                            ImmersionBar.with(it)
                                    .statusBarDarkFont(true)
                                    .statusBarColor(color)
                                    .init()
                        }
                    })
                }
            }
        })
    }

    @Keep
    @JavascriptInterface
    fun toUserHomePage(userId: String) {
        // The task resolves the top activity itself when it runs, not when the page calls.
        MainThreadExecutor.post(OpenUserHomeTask(userId))
    }

    @Keep
    @JavascriptInterface
    fun inviteFriends(invitationCode: String) {
        // Inviting here only copies the code to the clipboard through CopyTextTask.
        MainThreadExecutor.post(CopyTextTask(invitationCode))
    }

    @Keep
    @JavascriptInterface
    fun passTheExam() {
        MainThreadExecutor.post(PassExamTask)

    }
}
