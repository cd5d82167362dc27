/*
 * Plugs the download tab into the shared game manager fragment by supplying its three parts: a
 * DownloadAppSource view model scoped to this fragment, the text shown for an empty list, and an
 * AppBookingListAdapter whose button clicks go to the inherited downloader.
 */
package cn.syrania.games.manager.download

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.booking.list.AppBookingListAdapter
import app.download.source.DownloadAppSource
import cn.syrania.games.manager.GameManagerFragment
import cn.syrania.service.response.AppBaseInfo

/** The game manager's 下载 tab: the games the download engine holds records of. */
class GameDownloadFragment : GameManagerFragment<AppBaseInfo, DownloadAppSource>() {
    companion object {
        fun newInstance() = GameDownloadFragment()
    }

    override fun createViewModel() = ViewModelProvider(this)[DownloadAppSource::class.java]

    override fun getEmptyMessage(): CharSequence = "暂无下载"

    override fun createAdapter(context: Context) = AppBookingListAdapter<AppBaseInfo>(onAppBookingClickListener = downloader)
}
