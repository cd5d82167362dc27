package cn.syrania.games

import androidx.fragment.app.Fragment
import app.router.FragmentFactory
import cn.syrania.games.album.UserAlbumFragment
import cn.syrania.games.collect.game.GameCollectFragment
import cn.syrania.games.collect.list.GameListCollectFragment

/** The games area's lists that account screens show as tabs (UserSession.fragmentFactory()). */
object GameFragments : FragmentFactory {
    /** No first-commit class lists the games a user played: the tab stays empty. */
    override fun playedFragment(userId: String): Fragment = Fragment()

    override fun gameListFragment(userId: String): Fragment = UserAlbumFragment.newInstance(userId)

    override fun gameCollectFragment(): Fragment = GameCollectFragment.newInstance()

    override fun sheetCollectFragment(): Fragment = GameListCollectFragment.newInstance()
}
