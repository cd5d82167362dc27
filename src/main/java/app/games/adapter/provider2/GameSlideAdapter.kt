/*
 * Binds each AppBaseInfo to one card in a horizontally scrolling strip. For each card it loads the
 * game icon through ImageLoader with center-crop and 15dp rounded corners, shows or hides a marker
 * view based on isMode, and sets the name. convert runs for every bound position, and holders are
 * reused, so each branch writes every view explicitly. Otherwise a recycled card would keep the
 * previous game's icon, marker or name.
 */
package app.games.adapter.provider2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.dpToPx
import app.widget.efficientSetVisibility
import cn.syrania.games.R
import cn.syrania.service.response.AppBaseInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class GameSlideAdapter(list: MutableList<AppBaseInfo>) :
    BaseQuickAdapter<AppBaseInfo, BaseViewHolder>(
        R.layout.games_view_holder_slide_horizontally_without_picture_item,
        list
    ) {
    override fun convert(holder: BaseViewHolder, item: AppBaseInfo) {
        val context = holder.itemView.context
        // Without an icon id only the rounded placeholder is shown
        item.iconId?.let { url ->
            val cornerRadius = 15.dpToPx(context).toInt()
            // The error request is given the same rounded corners, so a failed load looks like the
            // no-icon placeholder.
            val requestBuilder = ImageLoader.with(context)
                .load(ImageUrl(url))
                .error(
                    ImageLoader.with(context).load(R.drawable.ic_placeholder)
                        .transform(RoundedCorners(cornerRadius))
                )
            val radius = 15.dpToPx(context).toInt()
            // Transforms apply in order, so the corners are cut from the already cropped bitmap.
            requestBuilder.transform(CenterCrop(), RoundedCorners(radius)).into(
                holder.getView<ImageView>(
                    R.id.slide_horizontally_without_picture_item_game_icon
                )
            )
        } ?: ImageLoader.with(context).load(R.drawable.ic_placeholder)
            .transform(RoundedCorners(15.dpToPx(context).toInt()))
            .into(holder.getView<ImageView>(R.id.slide_horizontally_without_picture_item_game_icon))

        // Only a value of exactly 1 shows the marker; any other value hides it.
        if (item.isMode == 1) {
            holder.getView<View>(R.id.slide_horizontally_without_picture_item_game_icon_mod)
                .efficientSetVisibility(View.VISIBLE)
        } else {
            holder.getView<View>(R.id.slide_horizontally_without_picture_item_game_icon_mod)
                .efficientSetVisibility(View.GONE)
        }

        item.appName?.let {
            holder.getView<TextView>(R.id.slide_horizontally_without_picture_item_game_name).text =
                it
        } ?: run {
            // A null name clears the text instead of leaving the recycled card's old name.
            holder.getView<TextView>(R.id.slide_horizontally_without_picture_item_game_name).text = ""
        }
    }
}
