package app.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.imagebrowser.PreferenceStore
import app.imagebrowser.ThreadUtils
import app.net.errors.AppStatus
import app.net.errors.buildRequestBody
import app.router.AccountService
import app.user.api.UserApi
import app.user.api.UserApi2
import app.net.errors.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * The account of this install. At start the device signs in silently (a guest account tied to the
 * device id); a phone login replaces it with a registered account. The token and the loaded user
 * live in [UserSession]; screens of the account are opened by class name from here.
 */
object SessionManager : AccountService {
    private const val LAST_LOGIN_TIME = "last_login_time"
    private val followListeners = mutableListOf<AccountService.FollowListener>()
    private var coinCount = 0L
    private var deviceToken: String? = null

    @JvmStatic
    val instance: SessionManager
        get() = this

    /** Signs the device in when no token is saved yet, loads the user, then calls back on the main thread. */
    override fun silentLogin(callback: (() -> Unit)?) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                if (UserSession.getToken().isEmpty()) {
                    val token = UserApi.getToken()
                    if (token.isNotEmpty()) UserSession.saveToken(token)
                }
                loadUser()
                saveDeviceToken()
            } catch (e: Exception) {
            }
            callback?.let { ThreadUtils.runOnMainThread(Runnable { it() }) }
        }
    }

    /** Restores the session of an earlier start: reloads the user of the saved token. */
    fun initSession() = silentLogin(null)

    private fun loadUser() {
        UserApi.getCurrentUser()?.let {
            UserSession.updateUser(it)
            coinCount = it.coin
            PreferenceStore.putLong(LAST_LOGIN_TIME, System.currentTimeMillis())
        }
    }

    /** Loads the user of the saved token (after a login); true when it was loaded. */
    suspend fun syncUserInfo(): Boolean? = kotlinx.coroutines.withContext(Dispatchers.IO) {
        try {
            UserApi.getCurrentUser()?.let {
                UserSession.updateUser(it)
                coinCount = it.coin
                true
            } ?: false
        } catch (e: Exception) {
            false
        }
    }

    fun isRegistered(): Boolean = UserSession.isRegistered()

    /** Signs the account out on the server, then goes back to the device's guest account. */
    suspend fun logout(): Boolean {
        val result = UserApi.logout()
        if (result.isSuccessful) {
            clearUserData()
            silentLogin(null)
        }
        return result.isSuccessful
    }

    /** Signs in again with the saved token; saves and returns the new token, "" when that fails. */
    fun refreshToken(): String {
        val body = JSONObject().put("token", UserSession.getToken()).buildRequestBody()
        val response = kotlinx.coroutines.runBlocking { ApiClient.retrofit().create(UserApi2::class.java).loginByToken(body) }
        val token = response.data
        if (response.isSuccessful && !token.isNullOrEmpty()) {
            UserSession.saveToken(token)
            return UserSession.getToken()
        }
        return ""
    }

    private fun open(context: Context, screen: Class<*>, requestCode: Int = -1, vararg extras: Pair<String, String>) {
        val intent = Intent(context, screen)
        extras.forEach { intent.putExtra(it.first, it.second) }
        if (context is Activity) {
            if (requestCode >= 0) context.startActivityForResult(intent, requestCode) else context.startActivity(intent)
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** The user search list (the search screens' user tab; hideFollow: the "@" picker's). */
    override fun getFollowFragment(hideFollow: Boolean): Fragment =
        cn.syrania.user.search.SearchUserFragment.newInstance(hideFollow)

    override fun getTaskCount(): Int = 0

    override fun getSessionId(): String = UserSession.getToken()

    override fun getUserId(): String = UserSession.getUserId()

    override fun getNickName(): String = UserSession.getNick()

    override fun getUserName(): String = UserSession.getNick()

    override fun getHeadImg(): String = UserSession.getHeadImg().orEmpty()

    override fun getUserLevel(): Int = UserSession.getRegisterType()

    override fun getToken(): String = UserSession.getToken()

    override fun getPhoneNumber(): String = UserSession.getPhone()

    override fun isLoggedIn(): Boolean = AppStatus.isLogin()

    override fun isPhoneBound(): Boolean = UserSession.getPhone().isNotEmpty()

    override suspend fun isLoginExpired(): Boolean = UserSession.getToken().isEmpty() || UserApi.getUserByToken(UserSession.getToken()).code == -2

    override suspend fun isFollowing(userId: String): Boolean = UserApi.isFollow(userId).data == true

    override fun readUserInfo(): String = UserSession.getUserResponse()?.let { com.google.gson.Gson().toJson(it) } ?: ""

    override fun clearUserData() {
        UserSession.saveToken("")
        UserSession.setUserResponse(null)
        AppStatus.setRegistered(false)
    }

    /** True (and the login screen opened) when the user still has to log in. */
    override fun needLogin(context: Context): Boolean {
        if (isLoggedIn()) return false
        openLoginPage(context)
        return true
    }

    override fun loginThen(context: Context, canDoNext: () -> Unit) {
        if (!needLogin(context)) canDoNext()
    }

    override fun startLoginForResult(activity: Activity, requestCode: Int) = openLoginForResult(activity, requestCode)

    override fun showPrivacyDialog(context: Context) =
        open(context, cn.syrania.common.WebViewActivity::class.java, -1, "Title" to "隐私政策", "URL" to "https://app.example/policy/privacy.html")

    override fun logout(context: Context) {
        GlobalScope.launch(Dispatchers.Main) { logout() }
    }

    /** The server's count of unread replies, likes and notices; it waits for the answer, so it is called off the main thread. */
    override fun getUnreadCount(): Int =
        runBlocking { app.message2.MessageApi.unReadCount().data?.run { replyMsgCount + likeMsgCount + sysMsgCount } ?: 0 }

    override fun getLastLoginTime(): Long = PreferenceStore.getLong(LAST_LOGIN_TIME)

    override fun openLoginForResult(context: Context, requestCode: Int) =
        open(context, cn.syrania.user.login.LoginActivity::class.java, requestCode)

    override fun openLoginPage(context: Context) = open(context, cn.syrania.user.login.LoginActivity::class.java)

    override fun openAccountSettings(context: Context) = open(context, cn.syrania.user.ActivityAccountAndSecurity::class.java)

    override fun toCancelAccount(activity: Activity, requestCode: Int) =
        open(activity, cn.syrania.user.cancel.CancelAccountTipsActivity::class.java, requestCode)

    override fun getCoinCount(): Long = coinCount

    override fun setCoinCount(coinCount: Long) {
        this.coinCount = coinCount
        UserSession.setCoin(coinCount)
    }

    override fun openUserProfile(context: Context, userId: String, nickName: String, headImg: String) =
        open(context, cn.syrania.user.homepage.HomePageActivity::class.java, -1, "userId" to userId, "nickName" to nickName, "headImg" to headImg)

    private fun report(context: Context, type: String, userId: String, nickName: String, headImg: String, id: String, tips: String) =
        open(context, cn.syrania.user.report.ReportActivity::class.java, -1, "report_type" to type, "report_id" to id,
            "userId" to userId, "nickName" to nickName, "headImg" to headImg, "report_tips" to tips)

    /** Reports the user (the home page's "more" menu). */
    fun reportUser(context: Context, userId: String, nickName: String, headImg: String) =
        report(context, "1", userId, nickName, headImg, userId, "")

    override fun reportPost(context: Context, userId: String, nickName: String, headImg: String, postId: String, reportTips: String) =
        report(context, "2", userId, nickName, headImg, postId, reportTips)

    override fun reportComment(context: Context, userId: String, nickName: String, headImg: String, commentId: String, reportTips: String) =
        report(context, "5", userId, nickName, headImg, commentId, reportTips)

    override fun reportBravimex(context: Context, userId: String, nickName: String, headImg: String, bravimexId: String, reportTips: String) =
        report(context, "3", userId, nickName, headImg, bravimexId, reportTips)

    override fun openChat(context: Context, userId: String) =
        open(context, cn.syrania.user.homepage.HomePageActivity::class.java, -1, "userId" to userId)

    override fun updateFollowStatus(coroutineScope: CoroutineScope, context: Context, userId: String, userFollowStatus: Int) {
        if (needLogin(context)) return
        coroutineScope.launch {
            val result = if (userFollowStatus == 0) UserApi.follow(userId) else UserApi.cancelFollow(userId)
            if (result.isSuccessful) {
                val status = if (userFollowStatus == 0) 1 else 0
                followListeners.toList().forEach { it.onFollowChanged(userId, status) }
            }
        }
    }

    override fun addFollowListener(userFollowListener: AccountService.FollowListener) {
        followListeners.add(userFollowListener)
    }

    override fun removeFollowListener(userFollowListener: AccountService.FollowListener) {
        followListeners.remove(userFollowListener)
    }

    override fun clearCache(context: Context) {
        context.cacheDir.deleteRecursively()
    }

    override fun showWelcome(context: Context) = openLoginPage(context)

    /** Keeps the push token and saves it for the account once one is loaded. */
    override fun bindDeviceToken(deviceToken: String) {
        this.deviceToken = deviceToken
        if (UserSession.getUserResponse() != null) {
            GlobalScope.launch(Dispatchers.IO) { saveDeviceToken() }
        }
    }

    private suspend fun saveDeviceToken() {
        val token = deviceToken ?: return
        try {
            UserApi.saveDeviceToken(getUserId(), token)
        } catch (e: Exception) {
        }
    }

    override fun openArchive(context: Context, archiveId: String) =
        open(context, cn.syrania.archive.detail.UserArchiveDetailsActivity::class.java, -1, "archiveId" to archiveId)
}
