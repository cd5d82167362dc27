package app.games.adapter.provider2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.booking.DateUtils
import app.imagebrowser.AppTagHelper
import app.core.imagebrowser.glide.GlideApp
import app.core.imagebrowser.glide.ImageUrl
import app.widget.dpToPx
import app.widget.efficientSetVisibility
import widget.recycler.click.BaseItemProvider
import cn.syrania.games.R
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.service.response.AppContent
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import f.c.a.r.r.d.e0
import f.c.a.r.r.d.l
import f.c.a.r.r.d.v

/**
 * Draws "big_picture_word_down" rows, plus any row whose cssName ContentAdapter doesn't recognise.
 */
internal class BigPictureWordDownProvider : BaseItemProvider<AppContent>() {
    override val itemViewType: Int
        get() = 101

    override val layoutId: Int
        get() = R.layout.games_view_holder_choice_big_picture_word_down

    override fun convert(helper: BaseViewHolder, item: AppContent?) {
        if (item == null) return
        val context = helper.itemView.context
        val cover: String = item.pictureId.toString()
        // The placeholder and the cover take the same v(...) arguments, 8dp, 8dp, 0 and 0, so both
        // are drawn alike.
        GlideApp.with(context).load(ImageUrl(cover))
            .h1(
                GlideApp.with(context).load(R.drawable.ic_placeholder)
                    .Q0(v(dpToPx(8, context), dpToPx(8, context), 0f, 0f))
            )
            .Q0(v(dpToPx(8, context), dpToPx(8, context), 0f, 0f))
            .into(helper.getView<ImageView>(R.id.big_picture_word_down_bg))

        val bgTag = helper.getView<ImageView>(R.id.big_picture_word_down_bg_tag)
        val iconUrl = item.iconUrl
        // Both branches set the background and the tag visibility because row views are reused.
        // Otherwise an earlier item's tag could remain.
        if (!iconUrl.isNullOrEmpty()) {
            helper.itemView.setBackgroundResource(R.drawable.games_bg_choice_item_tag)
            bgTag.efficientSetVisibility(View.VISIBLE)
            GlideApp.with(context).load(iconUrl)
                .into(bgTag)
        } else {
            helper.itemView.setBackgroundResource(R.drawable.games_bg_choice_item)
            bgTag.efficientSetVisibility(View.GONE)
        }

        val appBaseInfo: AppBaseInfo? = item.appBaseInfo
        if (appBaseInfo != null) {
            val gameIconUrl = appBaseInfo.iconId
            if (gameIconUrl != null) {
                // Icons here pass 15dp to e0(...), where BigArchiveProvider passes 8dp.
                GlideApp.with(context).load(ImageUrl(gameIconUrl))
                    .h1(GlideApp.with(context).load(R.drawable.ic_placeholder).Q0(e0(dpToPx(15, context).toInt())))
                    .V0(l(), e0(dpToPx(15, context).toInt()))
                    .into(helper.getView<ImageView>(R.id.big_picture_word_down_game_icon))
            } else {
                // With no icon id, the placeholder gets the same V0 arguments, which also replaces
                // any icon left from an earlier item.
                GlideApp.with(context).load(R.drawable.ic_placeholder)
                    .k()
                    .V0(l(), e0(dpToPx(15, context).toInt()))
                    .into(helper.getView<ImageView>(R.id.big_picture_word_down_game_icon))
            }
            // Only an isMode of exactly 1 shows the mod badge; every other value hides it.
            if (appBaseInfo.isMode == 1) {
                helper.getView<View>(R.id.big_picture_word_down_game_icon_mod).efficientSetVisibility(View.VISIBLE)
            } else {
                helper.getView<View>(R.id.big_picture_word_down_game_icon_mod).efficientSetVisibility(View.GONE)
            }
            // The new badge shows exactly when DateUtils.isPastDate returns true for endNewDate.
            if (DateUtils.isPastDate(appBaseInfo.endNewDate)) {
                helper.getView<View>(R.id.big_picture_word_down_game_icon_new).efficientSetVisibility(View.VISIBLE)
            } else {
                helper.getView<View>(R.id.big_picture_word_down_game_icon_new).efficientSetVisibility(View.GONE)
            }
            helper.getView<TextView>(R.id.big_picture_word_down_game_name).text = appBaseInfo.appName
            // The three tag views, the gift flag and view, and isArchive are all handed to
            // AppTagHelper in one call.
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
            // A score of zero or less hides the rating with INVISIBLE, keeping its space.
            // Otherwise the score is divided by 10 as a float, so 45 shows as "4.5".
            if (appBaseInfo.score <= 0) {
                helper.getView<View>(R.id.game_rating).efficientSetVisibility(View.INVISIBLE)
            } else {
                helper.getView<View>(R.id.game_rating).efficientSetVisibility(View.VISIBLE)
                helper.getView<TextView>(R.id.game_rating).text = (appBaseInfo.score.toFloat() / 10).toString()
            }
        }
    }
}
