/*
 * Plugs the booking tab into the shared game manager fragment with a BookedAppSource view model
 * scoped to this fragment, its empty-list text, and an AppBookingListAdapter that routes button
 * clicks to the inherited downloader.
 */
package cn.syrania.games.manager.reservation

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.booking.list.AppBookingListAdapter
import cn.syrania.games.manager.GameManagerFragment
import cn.syrania.service.response.AppBaseInfo

/** The game manager's 预约 tab: the games the user booked. */
class GameReservationFragment : GameManagerFragment<AppBaseInfo, BookedAppSource>() {
    companion object {
        fun newInstance() = GameReservationFragment()
    }

    override fun createViewModel() = ViewModelProvider(this)[BookedAppSource::class.java]

    override fun getEmptyMessage(): CharSequence = "暂无预约"

    override fun createAdapter(context: Context) = AppBookingListAdapter<AppBaseInfo>(onAppBookingClickListener = downloader)
}
