package app.booking.list

import androidx.annotation.LayoutRes
import cn.syrania.service.response.AppBaseInfo
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import widget.recycler.click.BaseItemProvider

/** A game row of a booking list, bound by AppBaseInfoBinder with the screen's booking listener. */
class AppBookingItemProvider<T : AppBaseInfo>(
    @LayoutRes override val layoutId: Int,
    onAppBookingClickListener: OnAppBookingClickListener
) : BaseItemProvider<T>() {
    private val binder = AppBaseInfoBinder().also { it.onAppBookingClickListener = onAppBookingClickListener }

    override val itemViewType: Int
        get() = 0

    override fun convert(helper: BaseViewHolder, item: T?) {
        binder.convert(helper, item)
    }
}
