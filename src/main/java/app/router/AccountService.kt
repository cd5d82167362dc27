package app.router

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import app.cms.CmsService
import cn.syrania.service.response.CsmSignatureResponse
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

interface AccountService {
    fun getFollowFragment(hideFollow: Boolean): Fragment

    fun getTaskCount(): Int

    fun getSessionId(): String

    fun getUserId(): String

    fun getNickName(): String

    /** The account's avatar URL ("" when it has none). */
    fun getHeadImg(): String

    fun getUserName(): String

    fun getUserLevel(): Int

    fun getToken(): String

    fun getPhoneNumber(): String

    fun isLoggedIn(): Boolean

    fun isPhoneBound(): Boolean

    /**
     * Both of these suspend, so they can only be called from a coroutine or another suspend
     * function.
     */
    suspend fun isLoginExpired(): Boolean

    suspend fun isFollowing(userId: String): Boolean

    @Throws(IOException::class)
    fun readUserInfo(): String

    fun clearUserData()

    fun needLogin(context: Context): Boolean

    fun loginThen(context: Context, canDoNext: () -> Unit)

    /**
     * The callback defaults to null, so callers may leave it out.
     */
    fun silentLogin(callback: (() -> Unit)? = null)

    fun startLoginForResult(activity: Activity, requestCode: Int)

    fun showPrivacyDialog(context: Context)

    fun logout(context: Context)

    fun getUnreadCount(): Int

    fun getLastLoginTime(): Long

    fun openLoginForResult(context: Context, requestCode: Int)

    fun openLoginPage(context: Context)

    fun openAccountSettings(context: Context)

    /**
     * Callers going through this interface get 98 when they omit the request code. An override
     * cannot restate a default value, so changing it means changing it here.
     */
    fun toCancelAccount(activity: Activity, requestCode: Int = 98)

    fun getCoinCount(): Long

    fun setCoinCount(coinCount: Long)

    fun openUserProfile(context: Context, userId: String, nickName: String, headImg: String)

    fun reportPost(
        context: Context,
        userId: String,
        nickName: String,
        headImg: String,
        postId: String,
        reportTips: String
    )
    
    fun reportComment(
        context: Context,
        userId: String,
        nickName: String,
        headImg: String,
        commentId: String,
        reportTips: String
    )
    
    fun reportBravimex(
        context: Context,
        userId: String,
        nickName: String,
        headImg: String,
        bravimexId: String,
        reportTips: String
    )

    /** Whether the account is silenced and may not publish; tells the user so when it is. */
    fun isRestricted(context: Context): Boolean {
        if (!app.user.UserSession.isSilenced()) return false
        android.widget.Toast.makeText(context, "您已被禁言", android.widget.Toast.LENGTH_SHORT).show()
        return true
    }

    /**
     * 打开聊天详情界面
     * @param context 上下文
     * @param userId 聊天对象用户ID
     */
    fun openChat(context: Context, userId: String)

    /**
     * The caller passes in the coroutine scope, so any work launched with it follows that scope's
     * lifetime.
     */
    fun updateFollowStatus(coroutineScope: CoroutineScope, context: Context, userId: String, userFollowStatus: Int)

    fun addFollowListener(userFollowListener: FollowListener)

    fun removeFollowListener(userFollowListener: FollowListener)

    fun clearCache(context: Context)
    
    /**
     * 显示欢迎界面
     * @param context 上下文
     */
    fun showWelcome(context: Context)
    
    /**
     * 绑定设备Token
     * @param deviceToken 设备Token
     */
    fun bindDeviceToken(deviceToken: String)

    /** Remembers that the user passed the exam page (a web page tells it through the bridge's passTheExam). */
    fun markExamPassed() = app.imagebrowser.PreferenceStore.putBoolean("exam_passed", true)

    interface FollowListener {
        fun onFollowChanged(userId: String, userFollowStatus: Int)
    }

    interface ResultCallback {
        fun onSuccess()

        fun onFailure()
    }

    interface SearchListener {
        fun onSearch(searchTerm : String)
    }

    /**
     * 打开档案查看界面
     * @param context 上下文
     * @param archiveId 档案ID
     */
    fun openArchive(context: Context, archiveId: String)

    /** The temporary COS keys that uploads of this account go out with. */
    fun getCosConfig(): CsmSignatureResponse? = CmsService.getCsmSignature().data
}
