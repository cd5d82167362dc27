package app.net.errors

import app.user.UserSession

/**
 * What every request tells the server about this install (device, model, version, channel) and the
 * session's state: the token a login saved and whether the account is a registered one.
 */
object AppStatus {
    private var deviceId = ""
    private var deviceModel = ""
    private var versionCode = ""
    private var channelValue = ""
    private var registered = false

    @JvmStatic
    val instance: AppStatus
        get() = this

    @JvmStatic
    fun init(deviceId: String, deviceModel: String, versionCode: String, channelValue: String) {
        this.deviceId = deviceId
        this.deviceModel = deviceModel
        this.versionCode = versionCode
        this.channelValue = channelValue
    }

    @JvmStatic
    fun deviceId() = deviceId

    @JvmStatic
    fun deviceModel() = deviceModel

    @JvmStatic
    fun versionCode() = versionCode

    @JvmStatic
    fun channelValue() = channelValue

    @JvmStatic
    fun setRegistered(registered: Boolean) {
        this.registered = registered
    }

    /** True once a registered (phone) account is signed in; the device's guest account is not. */
    @JvmStatic
    fun isLogin() = registered

    /** The saved session token, or null before any login. */
    @JvmStatic
    fun token(): Token? = UserSession.getToken().takeIf { it.isNotEmpty() }?.let { Token(it) }

    class Token(private val accessToken: String) {
        fun accessToken() = accessToken
    }
}
