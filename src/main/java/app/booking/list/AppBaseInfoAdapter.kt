/*
 * A single-type list adapter that hands each row to one shared AppBaseInfoBinder. It uses the
 * common game row layout by default, and a subclass may pass another layout.
 */
package app.booking.list

import androidx.annotation.LayoutRes
import cn.syrania.games.R
import cn.syrania.service.response.AppBaseInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A list of game rows, each bound by AppBaseInfoBinder (icon, name, score, tags, download/booking button). */
open class AppBaseInfoAdapter<T : AppBaseInfo>(@LayoutRes layoutResId: Int = R.layout.games_view_holder_common_app_base_info) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {
    private val binder = AppBaseInfoBinder()

    /**
     * The listener is stored on the shared binder, so every row of this adapter uses the same one.
     */
    fun setOnAppBookingClickListener(listener: OnAppBookingClickListener?) {
        binder.onAppBookingClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        binder.convert(holder, item)
    }
}
