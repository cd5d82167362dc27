package cn.syrania.archive

import androidx.fragment.app.Fragment
import cn.syrania.archive.game.GameArchiveListFragment

/** The archive screens the game detail hosts. */
object ArchiveRouter {
    /** The game detail's 云存档 tab: the game's archives. */
    fun createArchiveFragment(appId: String): Fragment = GameArchiveListFragment.newInstance(appId)
}
