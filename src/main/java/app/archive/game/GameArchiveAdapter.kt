/*
 * Binds paged GameArchiveBean items into list rows, filling the icon, the mod badge, the title,
 * the score, a time line and an action badge. For an item that is not null, every bind sets each
 * of these views in both branches of its condition, so a recycled row keeps nothing from the item
 * shown before it. The DiffUtil callback uses full equality both for item identity and for
 * content, so any changed field makes an entry count as a different item.
 */
package app.archive.game

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.dpToPxInt
import app.widget.efficientSetVisibility
import widget.recycler.click.PagedClickAdapter
import cn.syrania.archive.R
import cn.syrania.service.response.GameArchiveBean
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GameArchiveAdapter :
    PagedClickAdapter<GameArchiveBean>(
        R.layout.archive_view_holder_game_archive_list,
        object : DiffUtil.ItemCallback<GameArchiveBean>() {
            override fun areContentsTheSame(
                oldItem: GameArchiveBean,
                newItem: GameArchiveBean
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: GameArchiveBean,
                newItem: GameArchiveBean
            ): Boolean {
                return oldItem == newItem
            }
        }
    ) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // getItem may return null, and a null item leaves the row's views exactly as they were.
        val bean = getItem(position)
        if (bean != null) {
            val context = holder.itemView.context
            val iconId = bean.iconId
            // Without an icon, or if loading it gave no target, show the rounded placeholder
            if (!(iconId != null
                        &&
                        ImageLoader
                            .with(context)
                            .load(ImageUrl(iconId))
                            .thumbnail(ImageLoader.with(context).load(R.drawable.ic_placeholder).transform(RoundedCorners(7.dpToPxInt(context).toInt())))
                            .transform(RoundedCorners(7.dpToPxInt(context).toInt()))
                            .into(holder.getView<ImageView>(R.id.app_icon))
                        != null)
            ) {
                // The fallback loads the local placeholder with the same 7dp corner rounding as
                // the real icon, so both cases look alike.
                ImageLoader
                    .with(context)
                    .load(R.drawable.ic_placeholder)
                    .transform(RoundedCorners(7.dpToPxInt(context).toInt()))
                    .transform(RoundedCorners(7.dpToPxInt(context).toInt()))
                    .into(holder.getView<ImageView>(R.id.app_icon))
            }
            // Only the value 1 shows the mod badge; every other value hides it.
            if (bean.isMode == 1) {
                holder.getView<View>(R.id.app_icon_mod).efficientSetVisibility(View.VISIBLE)
            } else {
                holder.getView<View>(R.id.app_icon_mod).efficientSetVisibility(View.GONE)
            }
            holder.getView<TextView>(R.id.title).text = bean.title
            val score = holder.getView<TextView>(R.id.archive_score)
            score.efficientSetVisibility(View.VISIBLE)
            // The score is kept in tenths and shown as a float, so 85 is shown as "8.5" and 7 as
            // "0.7". Zero or any negative value shows the fixed no-score text instead.
            score.text =
                if (bean.score <= 0) "暂无评分" else "${bean.score.toFloat() / 10}"

            // With userGetStatus equal to 1, the line shows the redemption label with userGetTime.
            // Any other status shows the upload label with createTime.
            if (bean.userGetStatus == 1) {
                holder.getView<TextView>(R.id.upload_time).text = String.format("兑换时间：%s", bean.userGetTime)
            } else {
                holder.getView<TextView>(R.id.upload_time).text = String.format("上传时间：%s", bean.createTime)
            }

            // A redeemed item or a free one gets the import action: its own background, no end
            // icon and the import label. Every other item gets the price form: another background,
            // a points icon at the end and the coin count.
            if (bean.userGetStatus == 1 || bean.isFree == 1) {
                holder
                    .getView<FrameLayout>(R.id.archive_user_get_status_root)
                    .setBackgroundResource(R.drawable.bg_solid_00a667_corners_semicircle)
                holder.getView<TextView>(R.id.archive_user_get_status).apply {
                    // All zeros clears the end icon that the price branch may have set on this
                    // recycled view.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                    text = "导入"
                }
            } else {
                holder
                    .getView<FrameLayout>(R.id.archive_user_get_status_root)
                    .setBackgroundResource(R.drawable.bg_solid_fb8f1f_corners_semicircle)
                holder.getView<TextView>(R.id.archive_user_get_status).apply {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_n_points_3,
                        0
                    )
                    // The coin value is shown as plain text with no unit, for example 30 becomes
                    // "30". The unit is carried by the end icon.
                    text = bean.coin.toString()
                }
            }
        }
    }

}
