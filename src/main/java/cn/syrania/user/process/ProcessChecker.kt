/*
 * Tells whether the code runs in the app's main process by passing the context's package name to
 * AppProcessHelper.
 */
package cn.syrania.user.process

import android.content.Context
import cn.syrania.base.AppProcessHelper

object ProcessChecker {
    @JvmStatic
    fun isMainProcess(context: Context): Boolean = AppProcessHelper.isMainProcess(context.packageName, context)
}
