/*
 * Shows a game list's rows through two item providers, choosing each row's provider by a type
 * number stored in the item itself. Game rows hand all binding to one AppBaseInfoBinder, which
 * carries the booking click listener.
 */
package app.core.games.adapter

import app.booking.list.AppBaseInfoBinder
import app.booking.list.OnAppBookingClickListener
import app.games.adapter.AppSectionItem
import app.games.adapter.AuthorSaysProvider
import cn.syrania.games.R
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A game list's rows: its games (8193, with their download/booking buttons), then the author's words (8194). */
class GameListAdapter(onAppBookingClickListener: OnAppBookingClickListener) : BaseProviderMultiAdapter<AppSectionItem>() {
    init {
        addItemProvider(AppRowProvider(onAppBookingClickListener))
        addItemProvider(AuthorSaysProvider())
    }

    /**
     * The view type is read from the item's position field, not from its index in the list. A row
     * whose field is 8193 goes to AppRowProvider, and a value that no provider registers has no
     * view to bind.
     */
    override fun getItemType(data: List<AppSectionItem>, position: Int): Int = data[position].position

    fun setItems(items: List<AppSectionItem>) = setList(items)

    private class AppRowProvider(listener: OnAppBookingClickListener) : BaseItemProvider<AppSectionItem>() {
        private val binder = AppBaseInfoBinder().apply { onAppBookingClickListener = listener }

        override val itemViewType: Int
            get() = 8193

        override val layoutId: Int
            get() = R.layout.games_view_holder_common_app_base_info

        override fun convert(helper: BaseViewHolder, item: AppSectionItem) {
            binder.convert(helper, item.baseInfo)
        }
    }
}
