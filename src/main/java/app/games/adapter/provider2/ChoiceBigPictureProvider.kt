/*
 * Binds an AppContent to an editor's-choice card: a rounded, fit-centered picture, an optional tag
 * icon, and the game name, description and rating, filled only when appBaseInfo is present.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.FitCenter

class ChoiceBigPictureProvider: BaseItemProvider<AppContent>() {
    override val itemViewType: Int
        get() {
            return 100
        }

    override val layoutId: Int
        get() {
            return R.layout.games_view_holder_choice_big_picture_word_in
        }

    override fun convert(helper: BaseViewHolder, item: AppContent?) {
        if (item == null) {
            return
        }
        helper.let {helper ->
            val context = helper.itemView.context
            // A missing pictureId passes null as the model. The placeholder thumbnail uses the
            // same 8dp radius as the final FitCenter-then-rounded image, so the corners match
            // while loading.
            ImageLoader.with(context)
                .load(item.pictureId?.let { ImageUrl(it.toString()) })
                .thumbnail(ImageLoader.with(context).load(R.drawable.ic_placeholder)
                    .transform(RoundedCorners(8.dpToPx(context).toInt())))
                .transform(FitCenter(), RoundedCorners(8.dpToPx(context).toInt()))
                .into(helper.getView<ImageView>(R.id.big_picture_word_in_bg))

            val tagIconVi = helper.getView<ImageView>(R.id.big_picture_word_in_bg_tag)
            // The tag is shown only for a non-empty iconUrl; an empty or null url hides it.
            item.iconUrl?.let { url ->
                if (url.isNotEmpty()) {
                    tagIconVi.efficientSetVisibility(View.VISIBLE)
                    ImageLoader.with(context).load(url).into(tagIconVi)
                } else {
                    tagIconVi.efficientSetVisibility(View.GONE)
                }
            } ?: kotlin.run {
                tagIconVi.efficientSetVisibility(View.GONE)
            }

            item.appBaseInfo?.let {
                helper.getView<TextView>(R.id.game_name).text = it.appName

                // The description text comes from the item itself, not from appBaseInfo, but it is
                // only set when appBaseInfo exists.
                helper.getView<TextView>(R.id.editor_s_choice).text = item.description

                // A score of zero or below hides the rating. Otherwise the score is shown divided
                // by ten, so 85 becomes "8.5" and 80 becomes "8.0".
                if (it.score <= 0) {
                    helper.getView<View>(R.id.game_rating).efficientSetVisibility(View.GONE)
                } else {
                    helper.getView<View>(R.id.game_rating).efficientSetVisibility(View.VISIBLE)
                    helper.getView<TextView>(R.id.game_rating).text = (it.score.toFloat() /10).toString()
                }
            }
        }
    }
}
