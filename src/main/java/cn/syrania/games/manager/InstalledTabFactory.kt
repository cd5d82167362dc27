/*
 * Builds the installed-games tab's page for the game manager pager, a new fragment on each call.
 */
package cn.syrania.games.manager

import androidx.fragment.app.Fragment
import app.widget.PageItem
import cn.syrania.games.manager.installed.GameInstalledFragment

object InstalledTabFactory : PageItem.FragmentProvider {
    override fun createFragment(): Fragment {
        return GameInstalledFragment.newInstance()
    }
}
