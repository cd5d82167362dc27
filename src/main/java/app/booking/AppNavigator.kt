package app.booking

import android.content.Context
import app.router.UserSession
import cn.syrania.service.response.AppBaseInfo

/** Opens games from booking lists; handed to the locator. */
object AppNavigator {
    /** Opens the game's detail screen. */
    fun openAppDetail(context: Context, info: AppBaseInfo) {
        UserSession.gameRouter().gotoGameDetail(context, info.id)
    }

    /** Opens a game from a list row: its detail screen; nothing for a row without a game. */
    fun openApp(context: Context, info: AppBaseInfo?) {
        info ?: return
        openAppDetail(context, info)
    }
}
