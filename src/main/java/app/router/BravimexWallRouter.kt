/*
 * Declares navigation entry points for the wall feature, either returning embeddable fragments or
 * launching wall and mini-app screens from a Context.
 */
package app.router

import android.content.Context
import androidx.fragment.app.Fragment

interface BravimexWallRouter {
    fun getBravimexWallFragment(): Fragment
    fun openWallList(context: Context)
    /**
     * Shares its six-parameter list with openMiniAppDetails, so callers can pass the same values
     * to either.
     */
    fun openMiniApp(
        context: Context,
        appId: String,
        appIcon: String,
        isMod: Int,
        appName: String,
        status: Int
    )
    fun openBravimexWall(context: Context, bravimexWallId: String, newTask: Boolean = false)
    fun openMiniAppDetails(
        context: Context,
        appId: String,
        appIcon: String,
        isMod: Int,
        appName: String,
        status: Int
    )

    fun getUserFragment(userId: String): Fragment
}
