/*
 * Binds an AppContent to a collection card with a title, a center-cropped cover image and a row of
 * five fixed game slots, each slot an icon plus a mod badge. convert sets the title, resets the
 * cover to the placeholder and then loads the album cover from appAlbumBaseInfo. A first pass over
 * appList fills slots 0 to 4 in list order. A second pass hides every slot the list is too short
 * to reach, so the number of visible slots follows the list size. All slot icons go through
 * loadImage, which applies one shared rounded-corner and placeholder setup.
 */
package app.games.adapter.provider2

import android.content.Context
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

class BigPictureOnTopCollectionProvider: BaseItemProvider<AppContent>() {
    override val layoutId: Int
        get() {
            return R.layout.games_view_holder_big_picture_word_on_top_collection_has_label
        }

    override val itemViewType: Int
        get() {
            // View type 102; the sibling providers in this package return 100 and 103.
            return 102
        }

    override fun convert(helper: BaseViewHolder, item: AppContent?) {
        if (item == null) {
            return
        }
        helper.let {
            val context = it.itemView.context
            // The title comes from the AppContent itself, while the cover and the games come from
            // its appAlbumBaseInfo.
            helper.getView<TextView>(R.id.big_picture_word_on_top_collection_has_label_title).text =
                item.title
            // Resetting to the placeholder first keeps a recycled holder from showing the previous
            // card's cover while the new one loads or when no coverId exists. error() puts the
            // same placeholder back if the cover request fails.
            ImageLoader.with(context).load(R.drawable.ic_placeholder)
                .into(helper.getView<ImageView>(R.id.big_picture_word_on_top_collection_has_label_bg))
            item.appAlbumBaseInfo?.let { info ->
                info.coverId?.let { coverId ->
                    ImageLoader.with(context)
                        .load(ImageUrl(coverId))
                        .error(R.drawable.ic_placeholder)
                        .centerCrop()
                        .into(helper.getView<ImageView>(R.id.big_picture_word_on_top_collection_has_label_bg))
                }

                info.appList?.let { list ->
                    var index = 0
                    for (item in list) {
                        // Slot views are picked by index because the layout has five separately
                        // named icon and badge views rather than a list. An isMode of 1 shows the
                        // slot's mod badge and any other value hides it, which also clears a badge
                        // left over from a recycled holder.
                        item?.let { baseInfo->
                            var modIcon: View? = null
                            var icon: ImageView? = null
                            when(index) {
                                0 -> {
                                    if (baseInfo.isMode == 1) {
                                        modIcon = helper.getView<View>(R.id.big_picture_word_on_top_collection_has_label_game_0_mod)
                                        modIcon.efficientSetVisibility(View.VISIBLE)
                                    } else {
                                        modIcon = helper.getView<View>(R.id.big_picture_word_on_top_collection_has_label_game_0_mod)
                                        modIcon.efficientSetVisibility(View.GONE)
                                    }
                                    icon = helper.getView<ImageView>(R.id.big_picture_word_on_top_collection_has_label_game_0)
                                }
                                1 -> {
                                    if (baseInfo.isMode == 1) {
                                        modIcon = helper.getView<View>(R.id.big_picture_word_on_top_collection_has_label_game_1_mod)
                                        modIcon.efficientSetVisibility(View.VISIBLE)
                                    } else {
                                        modIcon = helper.getView<View>(R.id.big_picture_word_on_top_collection_has_label_game_1_mod)
                                        modIcon.efficientSetVisibility(View.GONE)
                                    }
                                    icon = helper.getView<ImageView>(R.id.big_picture_word_on_top_collection_has_label_game_1)
                                }
                                2 -> {
                                    if (baseInfo.isMode == 1) {
                                        modIcon = helper.getView<View>(R.id.big_picture_word_on_top_collection_has_label_game_2_mod)
                                        modIcon.efficientSetVisibility(View.VISIBLE)
                                    } else {
                                        modIcon = helper.getView<View>(R.id.big_picture_word_on_top_collection_has_label_game_2_mod)
                                        modIcon.efficientSetVisibility(View.GONE)
                                    }
                                    icon = helper.getView<ImageView>(R.id.big_picture_word_on_top_collection_has_label_game_2)
                                }
                                3 -> {
                                    if (baseInfo.isMode == 1) {
                                        modIcon = helper.getView<View>(R.id.big_picture_word_on_top_collection_has_label_game_3_mod)
                                        modIcon.efficientSetVisibility(View.VISIBLE)
                                    } else {
                                        modIcon = helper.getView<View>(R.id.big_picture_word_on_top_collection_has_label_game_3_mod)
                                        modIcon.efficientSetVisibility(View.GONE)
                                    }
                                    icon = helper.getView<ImageView>(R.id.big_picture_word_on_top_collection_has_label_game_3)
                                }
                                4 -> {
                                    if (baseInfo.isMode == 1) {
                                        modIcon = helper.getView<View>(R.id.big_picture_word_on_top_collection_has_label_game_4_mod)
                                        modIcon.efficientSetVisibility(View.VISIBLE)
                                    } else {
                                        modIcon = helper.getView<View>(R.id.big_picture_word_on_top_collection_has_label_game_4_mod)
                                        modIcon.efficientSetVisibility(View.GONE)
                                    }
                                    icon = helper.getView<ImageView>(R.id.big_picture_word_on_top_collection_has_label_game_4)
                                }
                                else -> {
                                    // Entries past the fifth have no slot. return@let leaves only
                                    // this element's lambda, so the loop still runs to the end but
                                    // binds nothing more; for a list of seven, entries 5 and 6 are
                                    // skipped.
                                    return@let
                                }
                            }
                            // The icon is made visible again because the second pass may have
                            // hidden it while this holder showed a shorter list.
                            icon.efficientSetVisibility(View.VISIBLE)

                            loadImage(context, baseInfo.iconId, icon)
                        }
                        // index advances for null entries too, so a game that follows a null still
                        // lands in the slot matching its list position.
                        index++
                    }

                    // Slots from list.size up to 4 are hidden, both icon and badge. For a list of
                    // three, slots 3 and 4 are hidden; for five or more entries nothing happens.
                    // list.size counts null entries as well.
                    if (list.size < 5) {
                        for (index  in  list.size until 5) {
                            var modIcon: View? = null
                            var icon: ImageView? = null
                            when(index) {
                                0 -> {
                                    modIcon = helper.getView<View>(R.id.big_picture_word_on_top_collection_has_label_game_0_mod)
                                    modIcon.efficientSetVisibility(View.GONE)
                                    icon = helper.getView<ImageView>(R.id.big_picture_word_on_top_collection_has_label_game_0)
                                }
                                1 -> {
                                    modIcon = helper.getView<View>(R.id.big_picture_word_on_top_collection_has_label_game_1_mod)
                                    modIcon.efficientSetVisibility(View.GONE)
                                    icon = helper.getView<ImageView>(R.id.big_picture_word_on_top_collection_has_label_game_1)
                                }
                                2 -> {
                                    modIcon = helper.getView<View>(R.id.big_picture_word_on_top_collection_has_label_game_2_mod)
                                    modIcon.efficientSetVisibility(View.GONE)
                                    icon = helper.getView<ImageView>(R.id.big_picture_word_on_top_collection_has_label_game_2)
                                }
                                3 -> {
                                    modIcon = helper.getView<View>(R.id.big_picture_word_on_top_collection_has_label_game_3_mod)
                                    modIcon.efficientSetVisibility(View.GONE)
                                    icon = helper.getView<ImageView>(R.id.big_picture_word_on_top_collection_has_label_game_3)
                                }
                                4 -> {
                                    modIcon = helper.getView<View>(R.id.big_picture_word_on_top_collection_has_label_game_4_mod)
                                    modIcon.efficientSetVisibility(View.GONE)
                                    icon = helper.getView<ImageView>(R.id.big_picture_word_on_top_collection_has_label_game_4)
                                }
                                else -> {
                                    return@let
                                }
                            }
                            icon.efficientSetVisibility(View.GONE)
                        }
                    }
                }

            }
        }
    }

    /**
     * Loads a game icon by file id with 8dp corners and shows the placeholder until the image
     * arrives. The float pixel value is converted to the whole-pixel int that RoundedCorners
     * takes.
     */
    private fun loadImage(context: Context, fileId: String, imageView: ImageView) {
        ImageLoader.with(context)
            .load(ImageUrl(fileId))
            .transform(RoundedCorners(8.dpToPx(context).toInt()))
            .placeholder(R.drawable.ic_placeholder)
            .into(imageView)
    }
}
