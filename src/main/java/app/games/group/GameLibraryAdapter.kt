/*
 * Binds one game into a row of the game library: a rounded icon, a mode badge and the name.
 * BaseQuickAdapter calls convert for each position. The icon goes through ImageLoader with Glide
 * transformations. A placeholder with 16 dp rounded corners is shown when the icon id is null and
 * also when loading fails.
 */
package app.games.group

import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.dpToPx
import app.widget.efficientSetVisibility
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.syrania.games.R
import cn.syrania.service.response.AppBaseInfo
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class GameLibraryAdapter(list: MutableList<AppBaseInfo>) :
    BaseQuickAdapter<AppBaseInfo, com.chad.library.adapter.base.viewholder.BaseViewHolder>(
        R.layout.games_view_holder_game_library_game_item,
        list
    ) {
    override fun convert(holder: BaseViewHolder, item: AppBaseInfo) {
        val context = holder.itemView.context
        val icon = item.iconId
        if (icon != null) {
            // Load the icon; the rounded placeholder is used when loading fails
            val originRequest = ImageLoader.with(context).load(ImageUrl(icon))
            val placeholderRequest =
                ImageLoader.with(context).load(R.drawable.ic_placeholder)
            // The fallback gets rounded corners only, with no center crop, unlike the main request
            // below.
            val circleRequest = placeholderRequest.transform(RoundedCorners(dpToPx(16, context).toInt()))
            // CenterCrop runs before RoundedCorners, so the corners are cut on the final cropped
            // image rather than being cropped away.
            originRequest.error(circleRequest)
                .transform(CenterCrop(), RoundedCorners(dpToPx(16, context).toInt()))
                .into(holder.getView<ImageView>(R.id.game_library_game_item_game_icon))
        } else {
            val placeholderRequest =
                ImageLoader.with(context).load(R.drawable.ic_placeholder)
            val circleRequest = placeholderRequest.transform(RoundedCorners(dpToPx(16, context).toInt()))
            circleRequest.into(holder.getView<ImageView>(R.id.game_library_game_item_game_icon))
        }
        // Only the value 1 shows the badge; any other value hides it. Both branches set the
        // visibility because holders are recycled.
        if (item.isMode == 1) {
            holder.getView<View>(R.id.game_library_game_item_game_icon_mod).efficientSetVisibility(View.VISIBLE)
        } else {
            holder.getView<View>(R.id.game_library_game_item_game_icon_mod).efficientSetVisibility(View.GONE)
        }
        // A null name leaves whatever text the recycled holder showed before.
        item.appName?.let {
            holder.getView<TextView>(R.id.game_library_game_item_game_name).text = it
        }
    }
}
