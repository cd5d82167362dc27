/*
 * Shows paged AppBaseInfo rows, telling rows apart with AppBookingDiffCallback, and hands each row
 * to AppBaseInfoBinder to fill.
 */
package app.core.archive.game

import app.booking.diff.AppBookingDiffCallback
import app.booking.list.AppBaseInfoBinder
import cn.syrania.games.R
import cn.syrania.service.response.AppBaseInfo
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import widget.recycler.click.PagedClickAdapter

/** ArchiveGameActivity's paged game rows (icon, name, download button), bound by AppBaseInfoBinder. */
class ArchiveGameAdapter : PagedClickAdapter<AppBaseInfo>(R.layout.games_view_holder_common_app_base_info, AppBookingDiffCallback()) {
    /**
     * The binder fills the row's views, so this adapter needs no convert of its own.
     */
    private val binder = AppBaseInfoBinder()

    /**
     * Returns null instead of throwing when the position has no loaded item.
     */
    fun getItemAt(position: Int): AppBaseInfo? = getItemOrNull(position)

    /**
     * This replaces the base adapter's binding, so each row is filled only by the binder.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        binder.convert(holder, getItem(position))
    }
}
