/*
 * Every read and write goes through one private preferences file. The getter asks the Application
 * for it on each call, which Android answers with the same cached instance. Writes use apply, so a
 * new value is readable at once while the disk write happens in the background.
 */
package app.imagebrowser

import android.content.Context
import android.content.SharedPreferences
import cn.syrania.base.CommonUtils

/** The app's key-value store, kept in one SharedPreferences file. */
object PreferenceStore {
    private val prefs: SharedPreferences
        get() = CommonUtils.application.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /**
     * Null when the key was never written.
     */
    @JvmStatic
    fun getString(key: String): String? = prefs.getString(key, null)

    @JvmStatic
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, defValue: Long = 0L): Long = prefs.getLong(key, defValue)

    @JvmStatic
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, defValue: Int = 0): Int = prefs.getInt(key, defValue)

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean = false): Boolean = prefs.getBoolean(key, defValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
