/*
 * Fills the big picture row, view type 101, which ContentAdapter also uses for any cssName it does
 * not know. The cover and the optional tag icon are bound as in the archive row. Then, when
 * appBaseInfo is present, it sets the game icon, a mod badge, a new badge, the app name, tag views
 * and a gift view through AppTagHelper, the editor's text and a rating. Each badge and the rating
 * is set in both branches of its check, so a recycled row does not show the previous item's state.
 */
package app.games.adapter.provider2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.booking.DateUtils
import app.imagebrowser.AppTagHelper
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.dpToPx
import app.widget.efficientSetVisibility
import widget.recycler.click.BaseItemProvider
import cn.syrania.games.R
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.service.response.AppContent
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners

internal class BigPictureWordDownProvider : BaseItemProvider<AppContent>() {
    override val itemViewType: Int
        get() = 101

    override val layoutId: Int
        get() = R.layout.games_view_holder_choice_big_picture_word_down

    override fun convert(helper: BaseViewHolder, item: AppContent?) {
        if (item == null) return
        val context = helper.itemView.context
        val cover: String? = item.pictureId?.toString()
        // The placeholder and the cover take the same GranularRoundedCorners(...) arguments, 8dp, 8dp, 0 and 0, so both
        // are drawn alike.
        ImageLoader.with(context).load(cover?.let { ImageUrl(it) })
            .thumbnail(
                ImageLoader.with(context).load(R.drawable.ic_placeholder)
                    .transform(GranularRoundedCorners(dpToPx(8, context), dpToPx(8, context), 0f, 0f))
            )
            .transform(GranularRoundedCorners(dpToPx(8, context), dpToPx(8, context), 0f, 0f))
            .into(helper.getView<ImageView>(R.id.big_picture_word_down_bg))

        val bgTag = helper.getView<ImageView>(R.id.big_picture_word_down_bg_tag)
        val iconUrl = item.iconUrl
        // A null or an empty iconUrl hides the tag with GONE and picks the plain background.
        // Otherwise the tag background is set and the image is loaded into the tag view.
        if (!iconUrl.isNullOrEmpty()) {
            helper.itemView.setBackgroundResource(R.drawable.games_bg_choice_item_tag)
            bgTag.efficientSetVisibility(View.VISIBLE)
            ImageLoader.with(context).load(iconUrl)
                .into(bgTag)
        } else {
            helper.itemView.setBackgroundResource(R.drawable.games_bg_choice_item)
            bgTag.efficientSetVisibility(View.GONE)
        }

        // All game detail views below are written only when appBaseInfo is non-null.
        val appBaseInfo: AppBaseInfo? = item.appBaseInfo
        if (appBaseInfo != null) {
            val gameIconUrl = appBaseInfo.iconId
            if (gameIconUrl != null) {
                // Icons here pass 15dp to RoundedCorners(...), where BigArchiveProvider passes 8dp.
                ImageLoader.with(context).load(ImageUrl(gameIconUrl))
                    .thumbnail(ImageLoader.with(context).load(R.drawable.ic_placeholder).transform(RoundedCorners(dpToPx(15, context).toInt())))
                    .transform(CenterCrop(), RoundedCorners(dpToPx(15, context).toInt()))
                    .into(helper.getView<ImageView>(R.id.big_picture_word_down_game_icon))
            } else {
                // Without an icon id, the placeholder is loaded as the main image with the same
                // 15dp corners.
                ImageLoader.with(context).load(R.drawable.ic_placeholder)
                    .centerCrop()
                    .transform(CenterCrop(), RoundedCorners(dpToPx(15, context).toInt()))
                    .into(helper.getView<ImageView>(R.id.big_picture_word_down_game_icon))
            }
            // Only an isMode of exactly 1 shows the mod badge. Any other value, such as 0 or 2,
            // removes it with GONE.
            if (appBaseInfo.isMode == 1) {
                helper.getView<View>(R.id.big_picture_word_down_game_icon_mod).efficientSetVisibility(View.VISIBLE)
            } else {
                helper.getView<View>(R.id.big_picture_word_down_game_icon_mod).efficientSetVisibility(View.GONE)
            }
            // The new badge is shown when DateUtils.isPastDate returns true for endNewDate, and
            // removed with GONE otherwise.
            if (DateUtils.isPastDate(appBaseInfo.endNewDate)) {
                helper.getView<View>(R.id.big_picture_word_down_game_icon_new).efficientSetVisibility(View.VISIBLE)
            } else {
                helper.getView<View>(R.id.big_picture_word_down_game_icon_new).efficientSetVisibility(View.GONE)
            }
            helper.getView<TextView>(R.id.big_picture_word_down_game_name).text = appBaseInfo.appName
            // AppTagHelper receives the tag list, the three tag text views, hasGift with the gift
            // view, and isArchive. It decides what those views display.
            AppTagHelper.bindAppTags(
                appBaseInfo.appTagList,
                helper.getView<TextView>(R.id.big_picture_word_down_game_tag_0),
                helper.getView<TextView>(R.id.big_picture_word_down_game_tag_1),
                helper.getView<TextView>(R.id.big_picture_word_down_game_tag_2),
                appBaseInfo.hasGift,
                helper.getView<View>(R.id.big_picture_word_down_gift),
                appBaseInfo.isArchive
            )
            helper.getView<TextView>(R.id.editor_s_choice).text = item.description
            // A score of zero or less makes the rating INVISIBLE, so its space stays. A positive
            // score is shown divided by ten: 45 becomes "4.5".
            if (appBaseInfo.score <= 0) {
                helper.getView<View>(R.id.game_rating).efficientSetVisibility(View.INVISIBLE)
            } else {
                helper.getView<View>(R.id.game_rating).efficientSetVisibility(View.VISIBLE)
                helper.getView<TextView>(R.id.game_rating).text = (appBaseInfo.score.toFloat() / 10).toString()
            }
        }
    }
}
