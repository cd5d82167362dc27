/*
 * Shows a mixed list of AppContent rows, where each row's own type field picks which registered
 * provider draws it. The constructor's coroutine scope, lifecycle owner and booking listener are
 * passed on to the providers that take them. AppContentDiffCallback compares old and new lists.
 */
package app.games.tencentchoice

import androidx.lifecycle.LifecycleOwner
import app.booking.list.OnAppBookingClickListener
import app.core.games.diff.AppContentDiffCallback
import app.core.games.tencentchoice.provider.BannerProvider
import games.recommend.provider.BigPictureProvider
import app.core.games.tencentchoice.provider.GameListProvider
import app.core.games.tencentchoice.provider.HeaderProvider
import app.core.games.tencentchoice.provider.TitleProvider
import widget.recycler.click.BaseMultiTypeAdapter
import cn.syrania.service.response.AppContent
import kotlinx.coroutines.CoroutineScope

class RecommendAdapter(
        coroutineScope: CoroutineScope,
        lifecycleOwner: LifecycleOwner,
        onAppBookingClickListener: OnAppBookingClickListener
) : BaseMultiTypeAdapter<AppContent>(AppContentDiffCallback()) {

    /**
     * Each provider declares the view type it serves. For example, BigPictureProvider serves 100,
     * so an item whose type is 100 is drawn by it.
     */
    init {
        addItemProvider(BigPictureProvider(coroutineScope, onAppBookingClickListener))
        addItemProvider(HeaderProvider(coroutineScope))
        addItemProvider(BannerProvider(coroutineScope, lifecycleOwner))
        addItemProvider(TitleProvider(coroutineScope))
        addItemProvider(GameListProvider(coroutineScope, onAppBookingClickListener))
    }

    override fun getItemViewType(position: Int): Int {
        // If getItem yields null, the base adapter's view type is used instead.
        return getItem(position)?.type ?: super.getItemViewType(position)
    }
}
