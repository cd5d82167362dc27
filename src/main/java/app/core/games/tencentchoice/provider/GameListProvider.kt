package app.core.games.tencentchoice.provider

import app.booking.list.AppBaseInfoBinder
import app.booking.list.OnAppBookingClickListener
import app.router.UserSession
import cn.syrania.games.R
import cn.syrania.service.response.AppContent
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.CoroutineScope
import widget.recycler.click.BaseItemProvider

/**
 * A game row of the Tencent feed (type 202, missing from the first commit): the common game row with
 * the store's description; a tap opens the game's detail.
 */
class GameListProvider(
    private val coroutineScope: CoroutineScope,
    onAppBookingClickListener: OnAppBookingClickListener
) : BaseItemProvider<AppContent>() {
    private val binder = AppBaseInfoBinder().apply { this.onAppBookingClickListener = onAppBookingClickListener }

    override val itemViewType: Int
        get() = 202

    override val layoutId: Int
        get() = R.layout.games_view_holder_tencent_choice_app_info

    override fun convert(helper: BaseViewHolder, item: AppContent?) {
        val info = item?.appBaseInfo ?: return
        binder.convert(helper, info)
        if (!item.description.isNullOrEmpty()) helper.setText(R.id.common_app_base_info_description, item.description)
        helper.itemView.setOnClickListener { UserSession.gameRouter().gotoGameDetail(it.context, info.id) }
    }
}
