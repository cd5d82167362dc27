/*
 * Plugs the update tab into the shared game manager fragment with an UpdateAppPageSource view
 * model scoped to this fragment, its empty-list text, and an AppBookingListAdapter of
 * AppUpdateBaseInfo rows that routes button clicks to the inherited downloader.
 */
package cn.syrania.games.manager.update

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.booking.list.AppBookingListAdapter
import cn.syrania.games.manager.GameManagerFragment
import games.update.UpdateAppPageSource

/** The game manager's 更新 tab: installed games whose store version is newer. */
class GameUpdateFragment : GameManagerFragment<AppUpdateBaseInfo, UpdateAppPageSource>() {
    companion object {
        fun newInstance() = GameUpdateFragment()
    }

    override fun createViewModel() = ViewModelProvider(this)[UpdateAppPageSource::class.java]

    override fun getEmptyMessage(): CharSequence = "暂无可更新的游戏"

    override fun createAdapter(context: Context) = AppBookingListAdapter<AppUpdateBaseInfo>(onAppBookingClickListener = downloader)
}
