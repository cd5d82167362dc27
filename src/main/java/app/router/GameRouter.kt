package app.router

import android.content.Context

/** Opens the screens of the games area. */
interface GameRouter {
    fun gotoGameDetail(context: Context, appId: String)

    /** Opens a cloud save of a game. */
    fun quicklyJumpGameRole(context: Context, archiveId: String)
}
