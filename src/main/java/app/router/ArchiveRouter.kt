package app.router

import androidx.fragment.app.Fragment

/** The cloud-save area's screens as other areas embed them; registered by the archive area. */
interface ArchiveRouter {
    /** The cloud saves of one game (the 云存档 tab of the game detail screen). */
    fun createArchiveFragment(appId: String): Fragment
}
