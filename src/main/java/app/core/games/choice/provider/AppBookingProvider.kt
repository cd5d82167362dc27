/*
 * Binds one feed game row of view type 202. It hands the row's AppBaseInfo to an
 * AppBaseInfoBinder, which also holds the booking click listener given to the constructor.
 */
package app.core.games.choice.provider

import app.booking.list.AppBaseInfoBinder
import app.booking.list.OnAppBookingClickListener
import cn.syrania.games.R
import cn.syrania.service.response.AppContent
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import widget.recycler.click.BaseItemProvider

/** One game of a feed's vertical list (VERTICAL_VERSION_CONTENT), with its download/booking button. */
class AppBookingProvider(onAppBookingClickListener: OnAppBookingClickListener) : BaseItemProvider<AppContent>() {
    private val binder = AppBaseInfoBinder().also { it.onAppBookingClickListener = onAppBookingClickListener }

    override val itemViewType: Int
        get() = 202

    override val layoutId: Int
        get() = R.layout.games_view_holder_common_app_base_info

    override fun convert(helper: BaseViewHolder, item: AppContent?) {
        // A null item passes a null AppBaseInfo through to the binder.
        binder.convert(helper, item?.appBaseInfo)
    }
}
