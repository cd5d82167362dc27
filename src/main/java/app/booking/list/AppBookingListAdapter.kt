/*
 * Multi-type list adapter for booking rows that diffs items with AppBookingDiffCallback and
 * registers a booking row provider followed by a paging footer provider.
 */
package app.booking.list

import androidx.annotation.LayoutRes
import app.booking.diff.AppBookingDiffCallback
import app.paging.PagingFooterAdapter
import cn.syrania.games.R
import cn.syrania.service.response.AppBaseInfo
import widget.recycler.click.BaseMultiTypeAdapter

open class AppBookingListAdapter<T : AppBaseInfo>
    (
    @LayoutRes layoutResId: Int = R.layout.games_view_holder_common_app_base_info,
    onAppBookingClickListener: OnAppBookingClickListener
) :
    BaseMultiTypeAdapter<T>(AppBookingDiffCallback()) {
    init {
        // The layout and the click listener given to the constructor go only to the row provider.
        addItemProvider(AppBookingItemProvider<T>(layoutResId, onAppBookingClickListener))
        addItemProvider(PagingFooterAdapter<T>())
    }
}
