package cn.syrania.h5

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import g.i.a.i_2
import lib.core.common.MainThreadExecutor
import lib.core.common.ScreenUtils
import lib.core.common.TopActivityTracker
import lib.core.account.UserManager
import org.json.JSONObject
import java.lang.ref.WeakReference

@Keep
class PointsJavascriptInterface(activity: Activity) {
    private val mActivity = WeakReference(activity)

    @Keep
    @JavascriptInterface
    fun asyncRefreshToken() {
    }

    @Keep
    @JavascriptInterface
    fun syncRefreshToken(): String {
        return UserManager.instance.currentUser().refreshToken()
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
                if (0 < url.length) {
                    val uri = Uri.parse(url)
                    val it = Intent(Intent.ACTION_VIEW, uri)
                    mActivity.get()?.startActivity(it)
                }
            }
        })
    }

    @Keep
    @JavascriptInterface
    fun getUserInfo(): String {
        val jsonObject = JSONObject()

        jsonObject.put("userToken", UserManager.instance.currentUser().token())
        jsonObject.put("userId", UserManager.instance.currentUser().userId)
        jsonObject.put("userIcon", UserManager.instance.currentUser().avatar())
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
        return ScreenUtils.statusBarHeight(TopActivityTracker.holder.current())
    }

    @Keep
    @JavascriptInterface
    fun setStatusBarColor(color: String) {
        MainThreadExecutor.post(object : Runnable {
            override fun run() {
                mActivity.get()?.let {
                    MainThreadExecutor.post(object : Runnable {
                        override fun run() {
                            i_2.Y2(it)
                                    .C2(true)
                                    .s2(color)
                                    .P0()
                        }
                    })
                }
            }
        })
    }

    @Keep
    @JavascriptInterface
    fun toUserHomePage(userId: String) {
        MainThreadExecutor.post(OpenUserHomeTask(userId))
    }

    @Keep
    @JavascriptInterface
    fun inviteFriends(invitationCode: String) {
        MainThreadExecutor.post(CopyTextTask(invitationCode))
    }

    @Keep
    @JavascriptInterface
    fun passTheExam() {
        MainThreadExecutor.post(PassExamTask)

    }
}
