/*
 * Turns a JSON navigation config into a list of items, falling back to defaults whenever no usable
 * config exists. loadNavigationBarHelper fetches on the IO dispatcher and keeps or restores the
 * config text in PreferenceStore. It then switches to Main, where it parses the config and hands
 * the result to callback.
 */
package app.imagebrowser

import app.router.UserSession
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.reflect.Type

/**
 * 导航栏配置解析辅助工具。
 *
 * 将远程 JSON 配置解析为导航项列表，并在需要时回退到默认配置。
 */
//适应于所有列表配置
private fun <T ,R> loadNavigationBarConfig(navigationBarConfig: String, createNavigationBar:(list: List<R>) -> List<T>, loadDefaultConfig: () -> List<T>,typeOfT: Type):List<T> {
    val gson = UserSession.gsonHolder().get() as Gson
    var dockStateBarBeanList: ArrayList<R>? = null
    try {
        // Any exception from parsing or from the cast is swallowed, which leaves the list null so
        // the defaults are used.
        dockStateBarBeanList = gson.fromJson(
            navigationBarConfig, typeOfT
        ) as ArrayList<R>?
    } catch (e: Exception) {
        // 配置文件异常，按默认加载
    }
    // A JSON "[]" parses to an empty list and also takes the default path.
    return if (dockStateBarBeanList.isNullOrEmpty()) {
        //配置文件为空，按照默认加载
        loadDefaultConfig()
    } else {
        //配置文件不为空，按照配置文件加载
        createNavigationBar(dockStateBarBeanList)
    }
}
suspend fun <T ,R> loadNavigationBarHelper(decodeKeys: String, createNavigationBar:(list: List<R>) -> List<T>, loadRemoteConfig: suspend () -> String?, loadDefaultConfig: () -> List<T>, callback: (List<T>) -> Unit, typeOfT: Type) {
        withContext(Dispatchers.IO) {
            var remoteNavigationBarConfig: String? = loadRemoteConfig()
            // A fetched config is kept under decodeKeys; when none can be fetched, the kept one is used.
            if (remoteNavigationBarConfig.isNullOrEmpty()) {
                remoteNavigationBarConfig = PreferenceStore.getString(decodeKeys)
            } else {
                PreferenceStore.putString(decodeKeys, remoteNavigationBarConfig)
            }
            if (remoteNavigationBarConfig.isNullOrEmpty()) {
                // 拿不到配置文件，按照默认的加载
                withContext(Dispatchers.Main) {
                    callback(loadDefaultConfig())
                }

            } else {
                withContext(Dispatchers.Main){
                // Parsing runs here on the main dispatcher; a config that fails to parse still
                // yields the defaults rather than an error.
                callback(loadNavigationBarConfig(remoteNavigationBarConfig!!, createNavigationBar, loadDefaultConfig, typeOfT))
                }
            }
    }
}
