/*
 * Binds paged UserRedemptionArchiveBean items into rows of the user's redeemed archives, filling
 * the icon, the mod badge, the title, the score and the redemption time. The DiffUtil callback
 * matches items by id and compares their contents by full equality. So an entry whose fields
 * change but whose id stays the same is updated in place rather than replaced.
 */
package app.archive.user

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.dpToPxInt
import app.widget.efficientSetVisibility
import widget.recycler.click.PagedClickAdapter
import cn.syrania.archive.R
import cn.syrania.service.response.UserRedemptionArchiveBean
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserArchiveAdapter :
    PagedClickAdapter<UserRedemptionArchiveBean>(
        R.layout.archive_view_holder_user_archive_list,
        object : DiffUtil.ItemCallback<UserRedemptionArchiveBean>() {
            override fun areContentsTheSame(
                oldItem: UserRedemptionArchiveBean,
                newItem: UserRedemptionArchiveBean
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: UserRedemptionArchiveBean,
                newItem: UserRedemptionArchiveBean
            ): Boolean {
                // Matching on id alone lets DiffUtil treat an edited entry as the same row and
                // then check it with areContentsTheSame.
                return oldItem.id == newItem.id
            }
        }
    ) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A null item from getItem skips binding, and the row keeps its previous views.
        val bean = getItem(position)
        if (bean != null) {
            val context = holder.itemView.context
            val iconId = bean.iconId
            // Without an icon, or if loading it gave no target, show the rounded placeholder
            if (!(iconId != null
                        &&
                        ImageLoader
                            .with(holder.itemView.context)
                            .load(ImageUrl(iconId))
                            .thumbnail(ImageLoader.with(context).load(R.drawable.ic_placeholder).transform(RoundedCorners(7.dpToPxInt(context).toInt())))
                            .transform(RoundedCorners(7.dpToPxInt(context).toInt()))
                            .into(holder.getView<ImageView>(R.id.app_icon))
                        != null)
            ) {
                // The placeholder is rounded once with the same 7dp corners as the icon path
                // above.
                ImageLoader
                    .with(holder.itemView.context)
                    .load(R.drawable.ic_placeholder)
                    .transform(RoundedCorners(7.dpToPxInt(context).toInt()))
                    .into(holder.getView<ImageView>(R.id.app_icon))
            }
            // The badge is shown only when isMode is 1 and hidden for any other value.
            if (bean.isMode == 1) {
                holder.getView<View>(R.id.app_icon_mod).efficientSetVisibility(View.VISIBLE)
            } else {
                holder.getView<View>(R.id.app_icon_mod).efficientSetVisibility(View.GONE)
            }
            holder.getView<TextView>(R.id.title).text = bean.title
            val score = holder.getView<TextView>(R.id.archive_score)
            score.efficientSetVisibility(View.VISIBLE)
            // The score is stored in tenths, so 42 is shown as "4.2". A score of zero or below
            // shows the no-score text.
            score.text =
                if (bean.score <= 0) "暂无评分" else "${bean.score.toFloat() / 10}"
            // This list always shows the redemption label with userGetTime and never uses an
            // upload time.
            holder.getView<TextView>(R.id.upload_time).text = String.format("兑换时间：%s", bean.userGetTime)
        }
    }

}
