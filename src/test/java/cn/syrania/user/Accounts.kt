package cn.syrania.user

import app.core.router.AppRouter
import app.message2.MessageApi
import app.user.SessionManager
import app.user.UserSession
import app.user.api.UserApi
import kotlinx.coroutines.runBlocking
import start.AppDriver
import start.Backend

/** Test helpers: the app's account state between tests, and a phone sign-in made the way the code-login screen makes it. */
object Accounts {
    val server = Backend.server

    /** The device's guest only (no registered account), agreement accepted. */
    fun signedOut() {
        AppRouter.getStore().isAgreed = true
        SessionManager.clearUserData()
    }

    /** Forgets the session held in memory, so the next test (of any class) starts as a fresh install. */
    fun reset() = SessionManager.clearUserData()

    /** Signs the phone's account in through the server's code login and loads it. */
    fun signIn(phone: String) = runBlocking {
        signedOut()
        val key = MessageApi.sendVerificationCode(phone).data!!
        val token = UserApi.loginByPhoneCode(phone, server.smsCode(phone), key).data!!
        UserSession.saveToken(token)
        check(SessionManager.syncUserInfo() == true)
    }

    /** Whether the screen shows this text (texts() gives "text  #id"). */
    fun AppDriver.shows(text: String) = texts().any { it == text || it.startsWith("$text  #") }

    /** The main screen on the Mine tab. */
    fun mineTab(): AppDriver = AppDriver.launch().also { it.tap("我的") }
}
