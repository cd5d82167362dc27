/*
 * Keeps the signed-in user's profile and auth token in one process-wide object. The token is
 * loaded from PreferenceStore the first time the object is used, and saveToken writes it back.
 * Both paths pass the token through sanitize before it reaches userToken. The profile lives only
 * in memory in currentUser, set by setUserResponse or updateUser. Getters fall back to fixed
 * defaults while no user is set, and the QQ and coin setters do nothing in that case.
 */
package app.user

import app.imagebrowser.PreferenceStore
import app.net.errors.AppStatus
import cn.syrania.user.service.UserResponse

object UserSession {
    private const val USER_TOKEN = "user_token"
    private const val USER_ID = "user_id"
    private const val USER_PHONE_REGISTER_TIME = "user_phone_register_time"
    private const val USER_DISPLAY_PHONE = "user_display_phone"
    private const val USER_BRIEF = "user_brief"
    private const val USER_NICK = "user_nick"
    private const val USER_BIRTH = "user_birth"
    private const val USER_HEAD_IMG = "user_head_img"
    private const val USER_REGISTER_TIME = "user_register_time"
    private const val USER_SEX = "user_sex"
    private const val USER_SYRANIA_LAST_LOGIN_TIME = "user_syrania_last_login_time"
    private const val USER_IS_DEL = "user_is_del"
    private const val USER_IS_SILENCED = "user_is_silenced"
    private const val USER_REGISTER_STATUS = "user_register_status"
    private const val USER_EDIT_HEAD_STATUS = "user_edit_head_status"
    private const val USER_EDIT_HEAD_IMG = "user_edit_head_img"
    private const val USER_EDIT_HEAD_COUNT = "user_edit_head_count"
    private const val USER_REGISTER_APP = "user_register_app"
    private const val USER_DEVICE_ID = "user_device_id"
    private const val USER_DEVICE_MODEL = "user_device_model"

    private val userInfo: MutableMap<String, String> = mutableMapOf()
    /**
     * Null until setUserResponse or updateUser supplies a user, and only those two methods assign
     * it.
     */
    private var currentUser: UserResponse? = null
    /**
     * Stays empty when the store has nothing, so getToken may return an empty string but never
     * null.
     */
    private var userToken: String = ""

    /**
     * Kotlin runs this once, on first access to UserSession, so the token is loaded before any
     * getToken call.
     */
    init {
        // 初始化时从持久化存储恢复 token
        restoreToken()
    }

    private fun restoreToken() {
        // A null from the store leaves the empty default. A stored value is filtered again, so
        // getToken follows the same character rule as a freshly saved token.
        PreferenceStore.getString(USER_TOKEN)?.let {
            userToken = sanitize(it)
        }
    }

    fun getUserResponse(): UserResponse? {
        return currentUser
    }

    /**
     * Replaces the user without touching AppStatus; updateUser also refreshes the registration
     * flag.
     */
    fun setUserResponse(userResponse: UserResponse?) {
        currentUser = userResponse
    }

    fun getToken(): String {
        return userToken
    }

    fun getSex(): Int {
        return currentUser?.sex ?: 0
    }

    fun getUserId(): String {
        // Returns the string "0", not an empty string, when no user is set.
        return currentUser?.id ?: "0"
    }

    fun getDelFlag(): Int {
        return currentUser?.isDel ?: 0
    }

    fun getSilencedFlag(): Int {
        return currentUser?.isSilenced ?: 0
    }

    fun updateUser(userResponse: UserResponse) {
        currentUser = userResponse
        // Only registerStatus 1 counts as registered; 0, 2 or any other value sets false.
        AppStatus.setRegistered(userResponse.registerStatus == 1)
    }

    fun getDisplayPhone(): String {
        return currentUser?.displayPhone ?: ""
    }

    fun getQqNick(): String {
        return currentUser?.qqNick ?: ""
    }

    fun isBindingQq(): Boolean {
        return currentUser?.isBindingQq == 1
    }

    /**
     * With no current user the flag is not recorded, and isBindingQq keeps returning false.
     */
    fun setBindingQq(isBinding: Boolean) {
        if (isBinding) {
            currentUser?.isBindingQq = 1
        } else {
            currentUser?.isBindingQq = 0
        }
    }

    fun setQqNick(qqNick: String) {
        currentUser?.qqNick = qqNick
    }

    fun getNick(): String {
        return currentUser?.nick ?: ""
    }

    fun getPhone(): String {
        return currentUser?.phone ?: ""
    }

    fun getRegisterStatus(): Int {
        return currentUser?.registerStatus ?: 0
    }

    fun isRegistered(): Boolean {
        return currentUser?.registerStatus == 1
    }

    fun isRite(): Boolean {
        return currentUser?.isRite == 1
    }

    fun getRegisterType(): Int {
        // Defaults to 1, unlike the other numeric getters, which default to 0.
        return currentUser?.registerType ?: 1
    }

    fun getPoints(): Long {
        return currentUser?.userPoints ?: 0L
    }

    fun isSilenced(): Boolean {
        return currentUser?.isSilenced == 1
    }

    fun getFollowCount(): Int {
        // -1 lets callers tell "no user loaded" apart from a real count of 0; the fans and like
        // counts use the same rule.
        return currentUser?.userFollowCount ?: -1
    }

    fun getFansCount(): Int {
        return currentUser?.userFansCount ?: -1
    }

    fun getLikeCount(): Int {
        return currentUser?.userLikeCount ?: -1
    }

    fun getBrief(): String? {
        return currentUser?.brief
    }

    fun getBirth(): String? {
        return currentUser?.birth
    }

    fun getRegisterTime(): String? {
        return currentUser?.registerTime
    }

    fun getLastLoginTime(): String? {
        return currentUser?.syraniaLastLoginTime
    }

    fun getPhoneRegisterTime(): String? {
        return currentUser?.phoneRegisterTime
    }

    fun getDisplayPhoneCache(): String? {
        return currentUser?.displayPhone
    }

    fun getHeadImg(): String? {
        return currentUser?.headImg
    }

    fun getEditHeadStatus(): Int {
        return currentUser?.editHeadStatus ?: 0
    }

    fun getEditHeadImg(): String? {
        return currentUser?.editHeadImg
    }

    fun getEditHeadCount(): Int {
        // Without a user this reports 3, not 0.
        return currentUser?.editHeadCount ?: 3
    }

    fun getRegisterApp(): Int {
        return currentUser?.registerApp ?: 0
    }

    fun getDeviceId(): String? {
        return currentUser?.deviceId
    }

    fun getDeviceModel(): String? {
        return currentUser?.deviceModel
    }

    fun getCoin(): Long {
        return currentUser?.coin ?: 0L;
    }

    fun setCoin(coin: Long) {
        currentUser?.coin = coin;
    }

    /**
     * 保存 token
     */
    fun saveToken(token: String) {
        // Filtering first keeps the in-memory token and the stored copy identical.
        userToken = sanitize(token)
        PreferenceStore.putString(USER_TOKEN, userToken)
    }

    // 只保留制表符和可打印的 ASCII 字符
    fun sanitize(token: String): String {
        // Example: "ab\ncd" yields "abcd", "a\tb" is kept whole, and an empty token yields "".
        val sb = StringBuffer()
        for (i in 0 until token.length) {
            val c = token[i]
            if (c == '\t' || (c in ' '..'~')) {
                sb.append(c)
            } else {
                sb.append("")
            }
        }
        return sb.toString()
    }
}
