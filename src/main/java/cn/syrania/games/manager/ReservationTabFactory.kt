/*
 * Builds the reservation tab's page for the game manager pager, a new fragment on each call.
 */
package cn.syrania.games.manager

import androidx.fragment.app.Fragment
import app.widget.PageItem
import cn.syrania.games.manager.reservation.GameReservationFragment

object ReservationTabFactory : PageItem.FragmentProvider {
    override fun createFragment(): Fragment {
        return GameReservationFragment.newInstance()
    }
}
