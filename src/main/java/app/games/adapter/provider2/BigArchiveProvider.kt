/*
 * Fills an archive row, view type 107, in three steps: the cover with rounded top corners, then an
 * optional tag icon that also switches the row background, then, when archiveDetailBean is
 * present, the game icon, name, editor's text and rating. Images go through ImageLoader with a
 * placeholder thumbnail. Each background and visibility is set in both branches of its check, so a
 * recycled row does not keep the previous item's state.
 */
package app.games.adapter.provider2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.dpToPx
import app.widget.efficientSetVisibility
import widget.recycler.click.BaseItemProvider
import cn.syrania.games.R
import cn.syrania.service.response.AppContent
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners

internal class BigArchiveProvider : BaseItemProvider<AppContent>() {

    override val itemViewType: Int
        get() = 107

    override val layoutId: Int
        get() = R.layout.games_view_holder_choice_big_archive

    override fun convert(helper: BaseViewHolder, item: AppContent?) {
        if (item == null) return
        val context = helper.itemView.context
        val cover: String? = item.pictureId?.toString()
        // The placeholder request and the cover request take the same GranularRoundedCorners(...) arguments, 8dp, 8dp,
        // 0 and 0, so both are drawn alike. Without a picture id only the placeholder shows.
        ImageLoader.with(context).load(cover?.let { ImageUrl(it) })
            .thumbnail(
                ImageLoader.with(context).load(R.drawable.ic_placeholder)
                    .transform(GranularRoundedCorners(dpToPx(8, context), dpToPx(8, context), 0f, 0f))
            )
            .transform(GranularRoundedCorners(dpToPx(8, context), dpToPx(8, context), 0f, 0f))
            .into(helper.getView<ImageView>(R.id.big_archive_bg))
        val bgTag = helper.getView<ImageView>(R.id.big_archive_bg_tag)

        val iconUrl = item.iconUrl
        // A null or an empty iconUrl counts as absent. In that case the tag is removed with GONE
        // and the plain background is used. Otherwise the tag background is set and iconUrl is
        // loaded as given, without ImageUrl.
        if (!iconUrl.isNullOrEmpty()) {
            helper.itemView.setBackgroundResource(R.drawable.games_bg_choice_item_tag)
            bgTag.efficientSetVisibility(View.VISIBLE)
            ImageLoader.with(context).load(iconUrl)
                .into(bgTag)
        } else {
            helper.itemView.setBackgroundResource(R.drawable.games_bg_choice_item)
            bgTag.efficientSetVisibility(View.GONE)
        }

        // The detail views are set only from archiveDetailBean. When it is null, this block is
        // skipped entirely.
        val detailBean = item.archiveDetailBean
        if (detailBean != null) {
            val iconUrl = detailBean.iconId
            if (iconUrl != null) {
                // The icon is center-cropped and then rounded by 8dp. The placeholder thumbnail
                // gets the same corners but no crop.
                ImageLoader.with(context).load(ImageUrl(iconUrl))
                    .thumbnail(ImageLoader.with(context).load(R.drawable.ic_placeholder).transform(RoundedCorners(dpToPx(8, context).toInt())))
                    .transform(CenterCrop(), RoundedCorners(dpToPx(8, context).toInt()))
                    .into(helper.getView<ImageView>(R.id.big_picture_word_down_game_icon))
            } else {
                // Without an icon id, the placeholder drawable itself is loaded as the main image,
                // with the same crop and 8dp corners.
                ImageLoader.with(context).load(R.drawable.ic_placeholder)
                    .centerCrop()
                    .transform(CenterCrop(), RoundedCorners(dpToPx(8, context).toInt()))
                    .into(helper.getView<ImageView>(R.id.big_picture_word_down_game_icon))
            }
            helper.getView<TextView>(R.id.big_picture_word_down_game_name).text = detailBean.title
            // The editor's text comes from the row item, not from archiveDetailBean.
            helper.getView<TextView>(R.id.editor_s_choice).text = item.description
            // A score of zero or less hides the rating with INVISIBLE, which keeps its space. A
            // positive score is divided by ten as a float: 87 shows "8.7" and 90 shows "9.0".
            if (detailBean.score <= 0) {
                helper.getView<View>(R.id.game_rating).efficientSetVisibility(View.INVISIBLE)
            } else {
                helper.getView<View>(R.id.game_rating).efficientSetVisibility(View.VISIBLE)
                helper.getView<TextView>(R.id.game_rating).text = (detailBean.score.toFloat() / 10).toString()
            }
        }
    }
}
