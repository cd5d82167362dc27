/*
 * Binds an AppContent to a collection card with no label. The card has a cover image with rounded
 * top corners, an optional tag icon, and the album title, author avatar, author name and like
 * count. convert first resets the cover to the placeholder. It then sets the tag icon and item
 * background from iconUrl, and last fills the album fields from appAlbumBaseInfo when that is
 * present. The cover and tag views are set explicitly in each branch, so a recycled holder does
 * not show the previous item's image or tag.
 */
package app.games.adapter.provider2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.imagebrowser.avatar.AvatarLoader
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.dpToPx
import app.widget.efficientSetVisibility
import widget.recycler.click.BaseItemProvider
import cn.syrania.games.R
import cn.syrania.service.response.AppContent
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class BigPictureNoLabelProvider: BaseItemProvider<AppContent>() {
    override val layoutId: Int
        get() {
            return R.layout.games_view_holder_big_picture_word_in_collection_no_label
        }

    override val itemViewType: Int
        get() {
            // View type 103 keeps this provider apart from the sibling providers in this package,
            // which return 102 and 100.
            return 103
        }

    override fun convert(helper: BaseViewHolder, item: AppContent?) {
        if (item == null) {
            return
        }
        helper.let {
            val context = it.itemView.context
            // The placeholder is loaded first so the cover slot does not keep an old image when
            // appAlbumBaseInfo or coverId is null. GranularRoundedCorners takes top-left,
            // top-right, bottom-right and bottom-left in that order, so only the two top corners
            // get the 8dp radius.
            ImageLoader.with(context)
                .load(R.drawable.ic_placeholder)
                .transform(
                    CenterCrop(), GranularRoundedCorners(
                        8.dpToPx(context),
                        8.dpToPx(context),
                        0f,
                        0f
                    )
                )
                .into(helper.getView<ImageView>(R.id.big_picture_word_in_collection_no_label_bg))
            val tagImage = helper.getView<ImageView>(R.id.big_picture_word_in_collection_no_label_bg_tag)
            // A non-empty iconUrl switches the card to the tag background and shows the tag image.
            // An empty or null url restores the plain background and hides the tag, so a recycled
            // holder never keeps a stale tag.
            item.iconUrl?.let { url ->
                if (url.isNotEmpty()) {
                    it.itemView.setBackgroundResource(R.drawable.games_bg_choice_item_tag)
                    tagImage.efficientSetVisibility(View.VISIBLE)
                    ImageLoader.with(context).load(url).into(tagImage)
                } else {
                    it.itemView.setBackgroundResource(R.drawable.games_bg_choice_item)
                    tagImage.efficientSetVisibility(View.GONE)
                }
            }?: kotlin.run {
                it.itemView.setBackgroundResource(R.drawable.games_bg_choice_item)
                tagImage.efficientSetVisibility(View.GONE)
            }
            // The cover request uses the same CenterCrop and top-only rounding as its placeholder
            // thumbnail, so the card's shape does not change when the real image replaces the
            // placeholder.
            item.appAlbumBaseInfo?.let { info ->
                info.coverId?.let { coverId ->
                    ImageLoader.with(context).load(ImageUrl(coverId))
                        .thumbnail(
                            ImageLoader.with(context).load(R.drawable.ic_placeholder)
                            .transform(
                                CenterCrop(), GranularRoundedCorners(
                                    8.dpToPx(context),
                                    8.dpToPx(context),
                                    0f,
                                    0f
                                )
                            ))
                        .transform(
                            CenterCrop(), GranularRoundedCorners(
                                8.dpToPx(context),
                                8.dpToPx(context),
                                0f,
                                0f
                            )
                        )
                        .into(helper.getView<ImageView>(R.id.big_picture_word_in_collection_no_label_bg))
                }
                helper.getView<TextView>(R.id.big_picture_word_in_collection_no_label_title).text =
                    info.name
                info.headImg.let { url ->
                    AvatarLoader.load(helper.getView(R.id.big_picture_word_in_collection_no_label_user_icon), url, true)
                }
                helper.getView<TextView>(R.id.big_picture_word_in_collection_no_label_user_name).text =
                    info.author
                // A null likeCount clears the previous count text.
                info.likeCount?.let { count ->
                    helper.getView<TextView>(R.id.big_picture_word_in_collection_no_label_like_count).text =
                        count
                } ?: run {
                    helper.getView<TextView>(R.id.big_picture_word_in_collection_no_label_like_count).text = ""
                }
            }

        }
    }
}
