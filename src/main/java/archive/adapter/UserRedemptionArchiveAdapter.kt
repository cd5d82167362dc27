/*
 * Binds one UserRedemptionArchiveBean to each list row, following the same icon and mode-marker
 * steps as MineArchiveAdapter but showing a score and a redemption time instead of remarks.
 * convert runs on a reused holder for each visible item, so it sets every view it touches on each
 * call, including forcing the score view visible.
 */
package archive.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.widget.dpToPxInt
import app.widget.efficientSetVisibility
import cn.syrania.archive.R
import cn.syrania.service.response.UserRedemptionArchiveBean
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserRedemptionArchiveAdapter(data: MutableList<UserRedemptionArchiveBean>) : BaseQuickAdapter<UserRedemptionArchiveBean, BaseViewHolder>(R.layout.archive_view_holder_main_game_archive, data) {
    override fun convert(holder: BaseViewHolder, item: UserRedemptionArchiveBean) {
        holder.itemView.run {
            // A non-null iconId loads the remote icon behind a rounded placeholder thumbnail. A
            // null iconId shows only the placeholder. Both use 7dp corners.
            item.iconId?.let {icon ->
                ImageLoader.with(context).load(ImageUrl(icon)).thumbnail(ImageLoader.with(context).load(R.drawable.ic_placeholder).transform(RoundedCorners(7.dpToPxInt(context).toInt()))).transform(RoundedCorners(7.dpToPxInt(context).toInt())).into(holder.getView<ImageView>(R.id.app_icon))
            } ?: ImageLoader.with(context).load(R.drawable.ic_placeholder).transform(RoundedCorners(7.dpToPxInt(context).toInt())).transform(RoundedCorners(7.dpToPxInt(context).toInt())).into(holder.getView<ImageView>(R.id.app_icon))

            // An isMode of 1 shows the marker; every other value hides it with GONE.
            when(item.isMode) {
                1 -> holder.getView<View>(R.id.app_icon_mod).efficientSetVisibility(View.VISIBLE)
                else -> holder.getView<View>(R.id.app_icon_mod).efficientSetVisibility(View.GONE)
            }

            holder.getView<TextView>(R.id.title).text = item.title
            holder.getView<TextView>(R.id.archive_score).apply {
                efficientSetVisibility(View.VISIBLE)
                // A score of zero or below shows the no-rating text. Any other score is divided by
                // 10 as a Float, so 85 shows as 8.5 and 90 as 9.0.
                text = if (item.score<=0) "暂无评分" else "${item.score/10F}"
            }

            // userGetTime follows the label exactly as the bean holds it, with no formatting.
            holder.getView<TextView>(R.id.upload_time).text = "兑换时间：${item.userGetTime}"

            // The status label is fixed text on every row.
            holder.getView<TextView>(R.id.archive_user_get_status).text = "导入"
        }
    }


}
