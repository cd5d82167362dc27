package app.router

import androidx.fragment.app.Fragment

/**
 * The game lists of other areas that account screens show as tabs (a user's played games and game
 * lists on the home page; the signed-in user's collected games and game lists). The games area
 * registers its implementation with UserSession.setFragmentFactory; until then each tab is empty.
 */
interface FragmentFactory {
    fun playedFragment(userId: String): Fragment

    fun gameListFragment(userId: String): Fragment

    fun gameCollectFragment(): Fragment

    fun sheetCollectFragment(): Fragment

    /** Empty pages, for a build without the games area's lists. */
    object Empty : FragmentFactory {
        override fun playedFragment(userId: String) = Fragment()

        override fun gameListFragment(userId: String) = Fragment()

        override fun gameCollectFragment() = Fragment()

        override fun sheetCollectFragment() = Fragment()
    }
}
