package cn.syrania.community

import app.core.router.AppRouter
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
