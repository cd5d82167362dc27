/*
 * Binds one BravimexWall into a recycled row of the mine-bravimex layout. convert either blanks
 * the row for status -1 or fills in the icon, mod badge, name, tags, content text and a status
 * label. It also sets the edit control's visibility from the status. Because row views are reused,
 * each branch writes every view it touches instead of relying on what an earlier item left there.
 */
package app.bravimex.view

import android.view.View
import android.widget.TextView
import app.imagebrowser.AppTagHelper
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.dpToPxInt
import app.widget.efficientSetVisibility
import widget.recycler.click.BaseItemProvider
import cn.syrania.bravimex.R
import cn.syrania.bravimex.service.BravimexWall
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Single view type (0) that binds BravimexWall items into the mine-bravimex row layout.
 */
class BravimexWallItemProvider : BaseItemProvider<BravimexWall>() {
    override val layoutId: Int
        get() = R.layout.bravimex_view_holder_mine_bravimex

    override val itemViewType: Int
        get() = 0

    /**
     * A null item returns at once and leaves whatever the reused row was showing.
     */
    override fun convert(helper: BaseViewHolder, item: BravimexWall?) {
        if (item == null) {
            return
        }

        // Items with status -1 show no content, so the row's views are cleared for them.
        if (item.status == -1) {
            // The icon is still given the rounded placeholder, so a recycled icon from another
            // item does not linger.
            ImageLoader
                .with(context)
                .load(R.drawable.ic_placeholder)
                .transform(RoundedCorners(12.dpToPxInt(context).toInt()))
                .into(helper.getView(R.id.bravimex_game_icon))
            helper.getView<View>(R.id.bravimex_game_icon_mod).efficientSetVisibility(View.GONE)
            helper.getView<TextView>(R.id.bravimex_game_name).text = ""
            helper.getView<TextView>(R.id.bravimex_content).text = ""
            // INVISIBLE rather than GONE keeps the edit control's space, so the row layout does
            // not shift.
            helper.getView<View>(R.id.bravimex_edit).efficientSetVisibility(View.INVISIBLE)
            helper.getView<TextView>(R.id.bravimex_status).text = ""
            return
        }

        // A non-null iconId loads ImageUrl(iconId), with the rounded placeholder request as its
        // thumbnail. A null iconId takes the elvis branch and loads only the placeholder. Both
        // paths round the corners at 12 dp converted through dpToPxInt.
        item.iconId?.let { iconId ->
            ImageLoader
                .with(context)
                .load(ImageUrl(iconId))
                .thumbnail(
                    ImageLoader
                        .with(context)
                        .load(R.drawable.ic_placeholder)
                        .transform(RoundedCorners(12.dpToPxInt(context).toInt()))
                )
                .transform(
                    RoundedCorners(12.dpToPxInt(context).toInt())
                )
                .into(helper.getView(R.id.bravimex_game_icon))
        } ?: ImageLoader
            .with(context)
            .load(R.drawable.ic_placeholder)
            .transform(RoundedCorners(12.dpToPxInt(context).toInt()))
            .into(helper.getView(R.id.bravimex_game_icon))

        // Only the value 1 shows the mod badge; every other value hides it with GONE.
        if (item.isMode == 1) {
            helper.getView<View>(R.id.bravimex_game_icon_mod).efficientSetVisibility(View.VISIBLE)
        } else {
            helper.getView<View>(R.id.bravimex_game_icon_mod).efficientSetVisibility(View.GONE)
        }

        helper.getView<TextView>(R.id.bravimex_game_name).text = item.appName

        // Hands three tag views, the gift view with hasGift, and isArchive to the shared helper
        // that fills in the tags.
        AppTagHelper.bindAppTags(
            item.appTagList,
            helper.getView(R.id.bravimex_game_tag_0),
            helper.getView(R.id.bravimex_game_tag_1),
            helper.getView(R.id.bravimex_game_tag_2),
            item.hasGift,
            helper.getView(R.id.bravimex_game_gift),
            item.isArchive
        )

        helper.getView<TextView>(R.id.bravimex_content).text = item.reason

        // Each branch sets the edit control and yields the label text. Only status 2 makes edit
        // VISIBLE. Statuses 0 and 1 each get their own label. Any other value leaves edit
        // INVISIBLE with an empty label.
        val status = when(item.status) {
            0 -> {
                helper.getView<View>(R.id.bravimex_edit).efficientSetVisibility(View.INVISIBLE)
                "\u5ba1\u6838\u4e2d"
            }
            1 -> {
                helper.getView<View>(R.id.bravimex_edit).efficientSetVisibility(View.INVISIBLE)
                "\u5ba1\u6838\u901a\u8fc7"
            }
            2 -> {
                helper.getView<View>(R.id.bravimex_edit).efficientSetVisibility(View.VISIBLE)
                "\u5ba1\u6838\u672a\u901a\u8fc7"
            }
            else -> {
                helper.getView<View>(R.id.bravimex_edit).efficientSetVisibility(View.INVISIBLE)
                ""
            }
        }

        // The label is assigned after the when, so the else case still clears text left over from
        // a recycled row.
        helper.getView<TextView>(R.id.bravimex_status).text = status
    }
}
