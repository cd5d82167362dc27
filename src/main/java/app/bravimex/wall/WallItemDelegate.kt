/*
 * Binds one wall entry row, view type 0, from a BravimexWall. It fills the game icon with a
 * placeholder, the mod and new badges, the game name, three tag views with a gift marker, the
 * reason text, the author's avatar and nick, and the like count. A null item leaves every view in
 * the row as it was.
 */
package app.bravimex.wall

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import bravimex.config.LikeUtils
import app.imagebrowser.AppTagHelper
import app.imagebrowser.avatar.AvatarLoader
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.dpToPxInt
import app.widget.efficientSetVisibility
import widget.recycler.click.BaseItemProvider
import cn.syrania.bravimex.R
import cn.syrania.bravimex.service.BravimexWall
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WallItemDelegate : BaseItemProvider<BravimexWall>() {
    override val itemViewType: Int
        get() = 0
    override val layoutId: Int
        get() = R.layout.bravimex_view_holder_bravimex_wall

    override fun convert(helper: BaseViewHolder, item: BravimexWall?) {
        if (null != item) {
            val iconId = item.iconId
            // With no icon id, only the placeholder loads. Otherwise the placeholder, rounded the
            // same way, is shown as a thumbnail while the remote image loads.
            val imageBuilder = if (iconId == null) {
                ImageLoader.with(context).load(R.drawable.ic_placeholder)
            } else {
                ImageLoader.with(context).load(ImageUrl(iconId))
                    .thumbnail(
                        ImageLoader.with(context)
                            .load(R.drawable.ic_placeholder)
                            .transform(RoundedCorners(12.dpToPxInt(context).toInt()))
                    )
            }
            // The 12 dp corner rounding applies to both branches, so the placeholder and the final
            // icon share the same shape.
            imageBuilder.transform(RoundedCorners(12.dpToPxInt(context).toInt()))
                .into(helper.getView<ImageView>(R.id.bravimex_game_icon))

            // Each badge's visibility is set in both branches, so a recycled row never keeps a
            // badge left over from a previous item.
            if (item.isMode == 1) {
                helper.getView<View>(R.id.bravimex_game_icon_mod).efficientSetVisibility(View.VISIBLE)
            } else {
                helper.getView<View>(R.id.bravimex_game_icon_mod).efficientSetVisibility(View.GONE)
            }
            if (LikeUtils.isNewDate(item.endNewDate)) {
                helper.getView<View>(R.id.bravimex_game_icon_new).efficientSetVisibility(View.VISIBLE)
            } else {
                helper.getView<View>(R.id.bravimex_game_icon_new).efficientSetVisibility(View.GONE)
            }
            helper.getView<TextView>(R.id.bravimex_game_name).text = item.appName
            // The tag list, gift flag and archive flag all go to one helper, which fills the three
            // tag views and the gift view together.
            AppTagHelper.bindAppTags(
                item.appTagList,
                helper.getView<TextView>(R.id.bravimex_game_tag_0),
                helper.getView<TextView>(R.id.bravimex_game_tag_1),
                helper.getView<TextView>(R.id.bravimex_game_tag_2),
                item.hasGift,
                helper.getView<View>(R.id.bravimex_game_gift),
                item.isArchive
            )
            helper.getView<TextView>(R.id.bravimex_content).text = item.reason
            AvatarLoader.load(helper.getView<ImageView>(R.id.bravimex_user_icon), item.headImg, true)
            helper.getView<TextView>(R.id.bravimex_user_name).text = item.nick
            LikeUtils.bindLikeCount(helper.getView<TextView>(R.id.bravimex_like_count), item)
        }
    }
}
