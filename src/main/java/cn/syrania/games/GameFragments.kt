/*
 * Maps each account-screen tab request to a new fragment of the games area; the two user-scoped
 * tabs pass the user id on as the fragment's argument, and the two favourites tabs take none.
 */
package cn.syrania.games

import androidx.fragment.app.Fragment
import app.router.FragmentFactory
import cn.syrania.games.album.UserAlbumFragment
import cn.syrania.games.collect.game.GameCollectFragment
import cn.syrania.games.collect.list.GameListCollectFragment
import cn.syrania.games.history.UserHistoryFragment

/** The games area's lists that account screens show as tabs (UserSession.fragmentFactory()). */
object GameFragments : FragmentFactory {
    override fun playedFragment(userId: String): Fragment = UserHistoryFragment.newInstance(userId)

    override fun gameListFragment(userId: String): Fragment = UserAlbumFragment.newInstance(userId)

    /**
     * Each call builds a fresh fragment, so every caller gets its own instance.
     */
    override fun gameCollectFragment(): Fragment = GameCollectFragment.newInstance()

    override fun sheetCollectFragment(): Fragment = GameListCollectFragment.newInstance()
}
