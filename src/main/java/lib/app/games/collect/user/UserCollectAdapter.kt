/*
 * Shows a user's collected items in one list and chooses the row kind from each item's type. Type
 * 2 goes to view type 2, and every other value goes to the game row, type 1. The game row hands
 * the item's app to an AppBaseInfoBinder that reports clicks to the given listener. getHistory
 * gives click handlers the item at a position.
 */
package lib.app.games.collect.user

import app.booking.list.AppBaseInfoBinder
import app.booking.list.OnAppBookingClickListener
import app.core.games.diff.HistoryDiffCallback
import app.games.adapter.provider.UserCollectProvider
import cn.syrania.games.R
import cn.syrania.service.response.AppUserHistory
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import widget.recycler.click.BaseItemProvider
import widget.recycler.click.BaseMultiTypeAdapter

/**
 * A user's favourites: games (type 1) as game rows with their download button, game lists
 * (type 2) through UserCollectProvider.
 */
class UserCollectAdapter(listener: OnAppBookingClickListener) : BaseMultiTypeAdapter<AppUserHistory>(HistoryDiffCallback()) {

    private class GameProvider(listener: OnAppBookingClickListener) : BaseItemProvider<AppUserHistory>() {
        /**
         * One binder serves every game row, so the listener is set only once.
         */
        private val binder = AppBaseInfoBinder().apply { onAppBookingClickListener = listener }

        override val itemViewType: Int
            get() = 1

        override val layoutId: Int
            get() = R.layout.games_view_holder_common_app_base_info

        override fun convert(helper: BaseViewHolder, item: AppUserHistory?) {
            // A null item passes a null app to the binder.
            binder.convert(helper, item?.app)
        }
    }

    init {
        addItemProvider(GameProvider(listener))
        addItemProvider(UserCollectProvider())
    }

    /**
     * Any type other than 2, including that of a missing item, maps to the game row.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position)?.type == 2) 2 else 1

    fun getHistory(position: Int): AppUserHistory? = getItem(position)
}
