package cn.syrania.comment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.net.errors.AppStatus
import app.user.SessionManager
import app.user.UserSession
import app.user.api.UserApi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import start.Backend

/** Signs in through the phone-code login of the stand-in server, as the login screen does. */
object TestAccount {
    private var next = 0

    /** A new registered user, signed in; its user id. */
    fun fresh(): String = login("1380000%04d".format(++next))

    fun login(phone: String): String {
        val send = Request.Builder()
            .url(Backend.server.baseUrl() + "/push/sms/sendVerificationCode?phone=" + phone)
            .post(ByteArray(0).toRequestBody()).build()
        val key = OkHttpClient().newCall(send).execute().use { JSONObject(it.body!!.string()).getString("data") }
        val token = runBlocking { UserApi.loginByPhoneCode(phone, Backend.server.smsCode(phone), key) }.data
        UserSession.saveToken(token)
        UserSession.updateUser(UserApi.getCurrentUser()!!)
        AppStatus.setRegistered(true)
        return UserSession.getUserId()
    }

    fun logout() = SessionManager.instance.clearUserData()
}

/** Hosts the fragment a router call makes, where no screen of the build hosts it yet. */
class FragmentHostActivity : AppCompatActivity() {
    companion object {
        var create: () -> Fragment = { Fragment() }
    }

    lateinit var fragment: Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(cn.syrania.niucooapp.R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
        val frame = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(frame)
        fragment = create()
        supportFragmentManager.beginTransaction().add(frame.id, fragment).commitNow()
    }
}
