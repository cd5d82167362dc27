/*
 * Builds the download tab's page for the game manager pager, making a new fragment on each call.
 */
package cn.syrania.games.manager

import androidx.fragment.app.Fragment
import app.widget.PageItem
import cn.syrania.games.manager.download.GameDownloadFragment

object DownloadTabFactory : PageItem.FragmentProvider {
    override fun createFragment(): Fragment {
        return GameDownloadFragment.newInstance()
    }
}
