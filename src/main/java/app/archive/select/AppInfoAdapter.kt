/*
 * Supplies AppBaseInfo items to a multi-type adapter that registers AdType, an AppInfoItemProvider
 * wired to the given callback, and a PagingFooterAdapter. The diffing is done by
 * AppBookingDiffCallback.
 */
package app.archive.select

import app.archive.AppInfoCallback
import app.paging.PagingFooterAdapter
import cn.syrania.service.response.AppBaseInfo
import app.booking.diff.AppBookingDiffCallback
import widget.recycler.click.BaseMultiTypeAdapter

class AppInfoAdapter(uploadArchiveActivity: AppInfoCallback) :
    BaseMultiTypeAdapter<AppBaseInfo>(AppBookingDiffCallback()) {

    init {
        addItemProvider(AdType())
        addItemProvider(AppInfoItemProvider(uploadArchiveActivity))
        addItemProvider(PagingFooterAdapter())
    }

    // Items whose mode is -513 or 107 use that mode as their own view type
    override fun getItemViewType(position: Int): Int {
        val item: AppBaseInfo? = getItem(position)
        if (item != null) {
            return when (item.getIsMode()) {
                -513 -> -513
                107 -> 107
                else -> super.getItemViewType(position)
            }
        }
        // A null item at this position also falls back to the base adapter's view type.
        return super.getItemViewType(position)
    }
}
