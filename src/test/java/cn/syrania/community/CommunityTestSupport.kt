package cn.syrania.community

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.core.router.AppRouter
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import app.net.errors.AppStatus
import app.user.SessionManager
import app.user.UserSession
import app.user.api.UserApi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import start.AppDriver
import start.Backend

/** Signs in through the phone-code login of the stand-in server, as the login screen does. */
object CommunityAccount {
    private var next = 0

    /** A new registered user, signed in; its user id. */
    fun fresh(): String {
        val phone = "1370000%04d".format(++next)
        val send = Request.Builder()
            .url(Backend.server.baseUrl() + "/push/sms/sendVerificationCode?phone=" + phone)
            .post(ByteArray(0).toRequestBody()).build()
        val key = OkHttpClient().newCall(send).execute().use { JSONObject(it.body!!.string()).getString("data") }
        // Without the device's guest token the server makes a new user, rather than turning the
        // device's guest into this phone's user for the tests that come after.
        UserSession.saveToken("")
        val token = runBlocking { UserApi.loginByPhoneCode(phone, Backend.server.smsCode(phone), key) }.data
        UserSession.saveToken(token)
        UserSession.updateUser(UserApi.getCurrentUser()!!)
        AppStatus.setRegistered(true)
        return UserSession.getUserId()
    }

    fun logout() = SessionManager.instance.clearUserData()
}

/** The main screen with the Community tab shown. */
fun openCommunity(): AppDriver {
    Backend.server
    AppRouter.getStore().isAgreed = true
    val app = AppDriver.launch()
    app.tap("社区")
    app.waitFor(1.0)
    return app
}

/** Hosts a fragment the post router hands out, as the screens of other areas do. */
class PostRouterHostActivity : AppCompatActivity() {
    companion object {
        var create: () -> Fragment = { Fragment() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(cn.syrania.niucooapp.R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
        val frame = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(frame)
        supportFragmentManager.beginTransaction().add(frame.id, create()).commitNow()
    }
}

/** Runs the main looper until the condition holds, at most five seconds. */
fun settle(until: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!until() && System.currentTimeMillis() < end) {
        Thread.sleep(30)
        ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS)
    }
}
