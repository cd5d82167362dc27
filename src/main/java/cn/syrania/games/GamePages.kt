/*
 * Hands the Find tab its three games pages, creating a new fragment on every call: the choice
 * feed, the game library and the reservation list.
 */
package cn.syrania.games

import androidx.fragment.app.Fragment
import app.router.GameService
import cn.syrania.games.choice.ChoiceFragment
import cn.syrania.games.library.GameLibraryFragment
import cn.syrania.games.reservation.ReservationFragment

/** The games area's pages that the Find tab shows (UserSession.gameService()). */
object GamePages : GameService {
    override fun selectedFragment(): Fragment = ChoiceFragment.newInstance()

    override fun gameLibraryFragment(): Fragment = GameLibraryFragment.newInstance()

    override fun reservationFragment(): Fragment = ReservationFragment.newInstance()
}
