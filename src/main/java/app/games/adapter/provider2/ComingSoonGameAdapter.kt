/*
 * Binds one upcoming-game entry per row: the release label, the booking text, a rounded icon, a
 * mode badge and the name. Each bind sets every view in both directions, so a recycled row never
 * keeps state from the game it showed before.
 */
package app.games.adapter.provider2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.booking.DateUtils
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.dpToPx
import app.widget.efficientSetVisibility
import cn.syrania.games.R
import cn.syrania.service.response.AppBaseInfo
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The list passed in becomes the adapter's data, and each item is drawn from the coming-soon item
 * layout.
 */
class ComingSoonGameAdapter(list: MutableList<AppBaseInfo>? = null) : BaseQuickAdapter<AppBaseInfo,
        BaseViewHolder>(R.layout.games_view_holder_coming_soon_item, list) {

    override fun convert(holder: BaseViewHolder, item: AppBaseInfo) {
        val context = holder.itemView.context

        // A null or empty booking date falls back to the fixed text "待定". Any other value is
        // passed to DateUtils.formatRelativeDate.
        holder.getView<TextView>(R.id.coming_soon_item_game_state).text = item.bookingDate?.takeIf {
            it.isNotEmpty()
        }?.let {
            DateUtils.formatRelativeDate(it)
        } ?: "待定"
        holder.getView<TextView>(R.id.coming_soon_item_game_state_time).text = item.bookingDesc

        // The icon is center-cropped and then given 15dp corners, converted to pixels for the
        // current screen. The placeholder shows until the load finishes.
        ImageLoader.with(context).load(ImageUrl(item.iconId))
            .placeholder(R.drawable.ic_placeholder)
            .transform(CenterCrop(), RoundedCorners(dpToPx(15, context).toInt()))
            .into(holder.getView<ImageView>(R.id.coming_soon_item_game_icon))

        // Only the exact value 1 shows the badge. Both branches set visibility, so a recycled row
        // cannot keep a visible badge for a game that has none.
        if (item.isMode == 1) {
            holder.getView<View>(R.id.coming_soon_item_game_icon_mod).efficientSetVisibility(View.VISIBLE)
        } else {
            holder.getView<View>(R.id.coming_soon_item_game_icon_mod).efficientSetVisibility(View.GONE)
        }

        holder.getView<TextView>(R.id.coming_soon_item_game_name).text = item.appName
    }
}
