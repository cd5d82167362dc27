/*
 * Plugs the installed-games tab into the shared game manager fragment: it supplies an
 * InstalledAppPageSource view model scoped to this fragment, the text shown when the list is
 * empty, and an AppBookingListAdapter of AppBaseInfo rows whose button clicks go to the inherited
 * downloader.
 */
package cn.syrania.games.manager.installed

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.booking.list.AppBookingListAdapter
import cn.syrania.games.manager.GameManagerFragment
import cn.syrania.service.response.AppBaseInfo
import games.installed.InstalledAppPageSource

/** The game manager's 已安装 tab: the installed packages that are games of this store. */
class GameInstalledFragment : GameManagerFragment<AppBaseInfo, InstalledAppPageSource>() {
    companion object {
        fun newInstance() = GameInstalledFragment()
    }

    override fun createViewModel() = ViewModelProvider(this)[InstalledAppPageSource::class.java]

    override fun getEmptyMessage(): CharSequence = "暂无已安装的游戏"

    override fun createAdapter(context: Context) = AppBookingListAdapter<AppBaseInfo>(onAppBookingClickListener = downloader)
}
