/*
 * Binds paged AppSearch items into the search-game row layout, using AppBookingDiffCallback to
 * compare items. Binding happens in onBindViewHolder after the superclass call, reading the item
 * by position. A loaded item gets its icon, mod badge and plain-text name. A position with no item
 * gets the placeholder icon, a hidden badge and an empty name.
 */
package app.search.result

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat

import cn.syrania.niucooapp.R
import cn.syrania.service.response.AppSearch

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.booking.diff.AppBookingDiffCallback
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.dpToPx
import app.widget.efficientSetVisibility
import widget.recycler.click.PagedClickAdapter

class SearchResultAdapter : PagedClickAdapter<AppSearch>(R.layout.view_holder_search_game, AppBookingDiffCallback()) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // getItem can return null for a position that is not loaded yet, and then the row is cleared.
        getItem(position)?.let { item ->
            val context = holder.itemView.context
            // A null iconId makes the let yield null, which sends control to the placeholder load
            // below instead of the remote icon.
            if (item.iconId?.let {
                    ImageLoader.with(context).load(ImageUrl(it))
                        // rounded placeholder shown as thumbnail while the icon loads
                        .thumbnail(
                            ImageLoader.with(context).load(com.ralrafen.R.drawable.ic_placeholder)
                                .transform(RoundedCorners(dpToPx(14, context).toInt()))
                        )
                        .transform(RoundedCorners(dpToPx(14, context).toInt()))
                        .into(holder.getView<ImageView>(R.id.game_info_icon))
                } == null
            ) {
                // backup when iconId is missing
                ImageLoader.with(context).load(com.ralrafen.R.drawable.ic_placeholder)
                    .transform(RoundedCorners(dpToPx(14, context).toInt()))
                    .into(holder.getView<ImageView>(R.id.game_info_icon))
            }
            // Set in both branches so a reused row does not keep the badge of an earlier item.
            if (item.isMode == 1) {
                holder.getView<View>(R.id.game_info_icon_mod).efficientSetVisibility(View.VISIBLE)
            } else {
                holder.getView<View>(R.id.game_info_icon_mod).efficientSetVisibility(View.GONE)
            }
            // fromHtml parses any markup in appName and toString keeps only the characters, so a
            // name like a<b>b</b> shows as ab.
            holder.getView<TextView>(R.id.game_info_name).text = HtmlCompat.fromHtml(
                item.appName, HtmlCompat.FROM_HTML_MODE_COMPACT
            ).toString()
        } ?: run {
            // Resets every view that the loaded branch sets, so a reused row shows no stale icon,
            // badge or name while its item is missing.
            val context = holder.itemView.context
            ImageLoader.with(context).load(com.ralrafen.R.drawable.ic_placeholder)
                .transform(RoundedCorners(dpToPx(14, context).toInt()))
                .into(holder.getView<ImageView>(R.id.game_info_icon))
            holder.getView<View>(R.id.game_info_icon_mod).efficientSetVisibility(View.GONE)
            holder.getView<TextView>(R.id.game_info_name).text = ""
        }
    }

}
