/*
 * Builds the update tab's page for the game manager pager, a new fragment on each call.
 */
package cn.syrania.games.manager

import androidx.fragment.app.Fragment
import app.widget.PageItem
import cn.syrania.games.manager.update.GameUpdateFragment

object UpdateTabFactory : PageItem.FragmentProvider {
    override fun createFragment(): Fragment {
        return GameUpdateFragment.newInstance()
    }
}
