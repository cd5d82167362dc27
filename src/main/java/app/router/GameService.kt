package app.router

import androidx.fragment.app.Fragment

/** The games area's pages that other screens show as their tabs (the Find tab's sub-tabs). */
interface GameService {
    /** 精选 */
    fun selectedFragment(): Fragment

    /** 游戏库 */
    fun gameLibraryFragment(): Fragment

    /** 预约 */
    fun reservationFragment(): Fragment
}
