/*
 * Gives the device an ID that stays the same across runs, along with the build's manufacturer and
 * model. initDeviceId must run before deviceId is read. resolveDeviceId takes the stored ID first,
 * then ANDROID_ID, then a random UUID, and saves the result to PreferenceStore. The hex and Base64
 * helpers only build the compressed UUID form.
 */
package app.imagebrowser

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Base64
import java.util.UUID

/**
 * 设备信息与唯一 ID 初始化。
 *
 * 负责生成/持久化设备 ID，并暴露设备基础信息。
 */
object DeviceInfo {
    /*设备品牌*/
    val manufacturer: String = Build.MANUFACTURER ?: "未知设备"

    /*设备型号*/
    val deviceModel: String = Build.MODEL ?: "未知型号"

    // 持久化存储键
    private const val KEY_DEVICE_ID = "syrania_device_id"
    private const val KEY_SUBSCRIBER_ID = "syrania_subscriber_id"

    //获取一次设备的id
    lateinit var deviceId: String

    /**
     * Base64转码
     */
    private fun encodeUuidBase64(uuid: String): String {
        // A 36-character UUID becomes 32 hex digits here, which decode to 16 bytes and encode to
        // 22 URL-safe characters with no padding.
        val compact = uuid.replace("-", "")
        val bytes = decodeHex(compact)
        return Base64.encode(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP).toString(Charsets.UTF_8)
    }

    /**
     * 持久化存储 - 读取
     */
    private fun readPref(context: Context, key: String): String? {
        return PreferenceStore.getString(key)
    }

    /**
     * 持久化存储 - 写入
     */
    private fun writePref(context: Context, key: String, value: String) {
        PreferenceStore.putString(key, value)
    }

    /**
     * 设备ID生成策略
     * 1.从持久化存储读取
     * 2.从ANDROID_ID读取
     * 3.生成新UUID
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    private fun resolveDeviceId(context: Context): String {
        var id = readPref(context, KEY_DEVICE_ID)
        if (id.isNullOrEmpty()) {
            id = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            if (id.isNullOrEmpty()) {
                id = generateUuid()
            }
        }
        // The value is written back even when it came from the store, so the stored ID always
        // matches the one returned.
        writePref(context, KEY_DEVICE_ID, id)
        return id
    }

    /**
     * UUID生成
     */
    private fun generateUuid(
        compress: Boolean = false
    ): String {
        val raw = UUID.randomUUID().toString()
        return if (compress) encodeUuidBase64(raw) else raw
    }

    // 仅处理数字与小写十六进制字符
    private fun hexDigitValue(b: Byte): Int {
        // Digits map by subtracting '0' (48) and letters by subtracting 'a' (97) and adding 10, so
        // 'a' gives 10 and 'f' gives 15.
        return if (b <= 57) b - 48 else b - 97 + 10
    }

    private fun decodeHex(hex: String?): ByteArray {
        if (hex.isNullOrEmpty()) return ByteArray(0)
        val chars = hex.toByteArray(Charsets.UTF_8)
        // An odd-length input drops its last character: five characters give two bytes.
        val result = ByteArray(chars.size shr 1)
        var i = 0
        while (i < result.size) {
            // Each byte takes two characters, high nibble first: "0a" gives 0 shl 4 or 10, which
            // is 10.
            val high = hexDigitValue(chars[i shl 1]) shl 4
            val low = hexDigitValue(chars[(i shl 1) + 1])
            result[i] = (high or low).toByte()
            i++
        }
        return result
    }

    fun initDeviceId(context: Context) {
        deviceId = resolveDeviceId(context)
    }

}
