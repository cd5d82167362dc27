/*
 * Lets JavaScript in a WebView call into the app. The bridge methods run on a WebView background
 * thread, so the action methods only build a Runnable and hand it to ThreadUtils.post. They return
 * at once, without waiting for it to run. The query methods read UserSession or ImmersionBar
 * directly and return the value to the page. Posted work finds its host Activity in one of two
 * ways: it reads the weak mActivity when it runs, or it asks TopActivityHolder for the top
 * activity. It skips the work when neither is available. @Keep preserves the method names that
 * scripts call.
 */
package cn.syrania.h5

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.annotation.Keep
import app.imagebrowser.TopActivityHolder
import app.imagebrowser.ThreadUtils
import app.router.UserSession
import cn.syrania.points.AlertDialogTask
import cn.syrania.points.ToastTask
import com.gyf.immersionbar.ImmersionBar
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * 评论使用的JavascriptInterface
 */
@Keep
class CommentJavascriptInterface(activity : Activity) {
    /**
     * The reference is weak so that the WebView holding this interface does not keep the Activity
     * alive. get() returns null once the Activity is collected, and every use checks for that.
     */
    private val mActivity : WeakReference<Activity> = WeakReference(activity)

    @JavascriptInterface
    @Keep
    fun showToast(message : String) {
        // Posting means the page gets no result and no error from the toast.
        ThreadUtils.post(ToastTask(message))
    }

    @JavascriptInterface
    @Keep
    fun showAlertDialog(message : String) {
        ThreadUtils.post(AlertDialogTask(message))
    }

    @JavascriptInterface
    @Keep
    fun toLogin() {
        ThreadUtils.post(LoginTask)
    }

    @JavascriptInterface
    @Keep
    fun isLogin() : Boolean {
        // Runs on the calling thread, so the page receives the Boolean as the call's return value.
        return UserSession.accountService.isLoggedIn()
    }

    @JavascriptInterface
    @Keep
    fun finishCurrentActivity() {
        ThreadUtils.post(FinishActivityTask)
    }

    @JavascriptInterface
    @Keep
    fun toMineNiuShellActivity() {
        ThreadUtils.post(MineNiuShellTask)
    }

    @JavascriptInterface
    @Keep
    fun getStatusBarHeight() : Int {
        // Measures against the top activity rather than mActivity. The !! throws
        // NullPointerException when no activity is tracked.
        return ImmersionBar.getStatusBarHeight(TopActivityHolder.topActivity()!!)
    }

    @JavascriptInterface
    @Keep
    fun toUserHomePage(userId : String) {
        ThreadUtils.post(UserHomePageTask(userId))
    }

    @JavascriptInterface
    @Keep
    @Throws(IOException::class)
    fun syncRefreshToken() : String {
        // Returns whatever UserSession.refreshToken() produces, on the calling thread; the @Throws
        // declares the IOException it may raise.
        return UserSession.refreshToken()
    }

    @JavascriptInterface
    @Keep
    fun asyncRefreshToken() {
    }

    @JavascriptInterface
    @Keep
    @Throws(JSONException::class)
    fun getUserInfo() : String {
        // The three fields are packed into one JSON string, e.g.
        // {"userToken":…,"userId":…,"userIcon":…}. The bridge returns strings easily but not
        // objects. userIcon carries the value of getHeadImg().
        val jsonObject = JSONObject()
        jsonObject.put("userToken", UserSession.accountService.getToken())
        jsonObject.put("userId", UserSession.accountService.getUserId())
        jsonObject.put("userIcon", UserSession.accountService.getHeadImg())
        return jsonObject.toString()
    }

    @JavascriptInterface
    @Keep
    fun openUrlByBrowser(url : String) {
        ThreadUtils.post(Runnable {
            // An empty URL ends the task before any intent is built.
            if (url.isEmpty()) {
                return@Runnable
            }

            // ACTION_VIEW lets the system pick any app that handles the URI, such as a browser for
            // an http address.
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                val activity = mActivity.get()
                // If the Activity has been collected, nothing is started and no toast appears.
                activity?.startActivity(browserIntent)
            }catch (e : ActivityNotFoundException) {
                // Reached when no installed app handles the URI. A short toast tells the user to
                // install the app, again only if the Activity still exists.
                val activity = mActivity.get()
                activity?.let {
                    Toast.makeText(it, "未找到指定应用，请先安装指定应用", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    @JavascriptInterface
    @Keep
    fun openUrlByActivity(url: String) {
        ThreadUtils.post(Runnable {
            if(url.isNotEmpty()) {
                // Opens the URL inside the app's WebViewActivity instead of an external app. Empty
                // URLs and a collected Activity are ignored.
                mActivity.get()?.let { WebViewActivity.open(it, url) }
            }
        })
    }

    @JavascriptInterface
    @Keep
    fun passTheExam() {
        ThreadUtils.post(PassExamTask)
    }

    @JavascriptInterface
    @Keep
    fun inviteFriends(invitationCode: String) {
        // The share is started from the top activity, not from mActivity.
        ThreadUtils.post(InviteFriendsTask(invitationCode))
    }

    @JavascriptInterface
    @Keep
    fun setStatusBarColor(color: String) {
        // The first posted task checks that the host still exists. The second posted task applies
        // dark status bar text and the color string given by the page.
        ThreadUtils.post(Runnable {
            val host = mActivity.get()
            if (host != null) {
                ThreadUtils.post(Runnable {
                    ImmersionBar.with(host)
                        .statusBarDarkFont(true)
                        .statusBarColor(color)
                        .init()
                })
            }
        })
    }
}
