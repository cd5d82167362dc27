/*
 * Binds each AppBaseInfo into a search-game row. The icon loads through ImageLoader with 14 dp
 * rounded corners, and a rounded placeholder is shown as a thumbnail while it loads. When there is
 * no icon id, the placeholder itself is shown. A badge view follows isMode, and the name is set as
 * plain text.
 */
package app.search.game

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.syrania.niucooapp.R
import cn.syrania.service.response.AppBaseInfo

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.dpToPx
import app.widget.efficientSetVisibility

class SearchGameAdapter : BaseQuickAdapter<AppBaseInfo, BaseViewHolder>(R.layout.view_holder_search_game) {
    override fun convert(holder: BaseViewHolder, item: AppBaseInfo) {
        // The let result is compared with null, so a null iconId skips the load and falls through
        // to the placeholder branch below.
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
        // Both branches set the badge because rows are reused and would otherwise keep the
        // previous item's visibility; only isMode equal to 1 shows it.
        if (item.isMode == 1) {
            holder.getView<View>(R.id.game_info_icon_mod).efficientSetVisibility(View.VISIBLE)
        } else {
            holder.getView<View>(R.id.game_info_icon_mod).efficientSetVisibility(View.GONE)
        }
        holder.getView<TextView>(R.id.game_info_name).text = item.appName
    }
}
