/*
 * Binds MineArchiveBean items into paged list rows showing icon, mode badge, title, upload time
 * and remarks. Both diff checks use plain equality, so an item whose contents change is not
 * treated as the same item. It is handled as a removal plus an insertion rather than an in-place
 * update.
 */
package archive.mine

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.image.ImageLoader
import app.image.ImageUrl
import app.widget.dpToPxInt
import app.widget.efficientSetVisibility
import cn.syrania.archive.R
import cn.syrania.service.response.MineArchiveBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import f.c.a.r.r.d.e0
import widget.recycler.click.PagedClickAdapter

class MineArchiveAdapter :
    PagedClickAdapter<MineArchiveBean>(R.layout.archive_view_holder_mine_archive,
        object : DiffUtil.ItemCallback<MineArchiveBean>() {
            override fun areItemsTheSame(
                oldItem: MineArchiveBean,
                newItem: MineArchiveBean
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: MineArchiveBean,
                newItem: MineArchiveBean
            ): Boolean {
                return oldItem == newItem
            }

        }) {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A null item leaves the row with whatever it was bound to before.
        val item = getItem(position) ?: return
        val context = holder.itemView.context
        val iconFileId = item.getIconId()
        // With an icon id, a request for ImageUrl(iconFileId) targets the app_icon view, and a
        // placeholder-drawable request is nested inside it. Both use the same dpToPxInt(7) value.
        val load = if (iconFileId != null) {
            ImageLoader.with(holder.itemView.context).o(ImageUrl(iconFileId))
                .h1(
                    ImageLoader.with(context).p(R.drawable.ic_placeholder)
                        .Q0(e0(dpToPxInt(7, context).toInt()))
                )
                .Q0(e0(dpToPxInt(7, context).toInt()))
                .p1(holder.getView(R.id.app_icon))
        } else {
            // Without an icon id, load stays null and the branch below draws the placeholder.
            null
        }
        // Show the placeholder when there is no icon or the icon request yielded nothing
        if (load == null) {
            ImageLoader.with(holder.itemView.context).p(R.drawable.ic_placeholder)
                .Q0(e0(dpToPxInt(7, context).toInt()))
                .p1(holder.getView(R.id.app_icon))
        }

        // Only mode 1 shows the mod badge, and every other value hides it.
        when (item.isMode()) {
            1 -> holder.getView<View>(R.id.app_icon_mod).efficientSetVisibility(View.VISIBLE)
            else -> holder.getView<View>(R.id.app_icon_mod).efficientSetVisibility(View.GONE)
        }

        holder.getView<TextView>(R.id.title).setText(item.getTitle())
        holder.getView<TextView>(R.id.upload_time).setText("上传时间：%s".format(item.getUploadTime()))
        // A null description is formatted as an empty string rather than the text "null".
        holder.getView<TextView>(R.id.remarks).setText("备注：%s".format(item.getFileDesc() ?: ""))

        // INVISIBLE rather than GONE keeps the remarks line's space, so rows keep the same height
        // with or without a description.
        if (item.getFileDesc().isNullOrEmpty()) holder.getView<View>(R.id.remarks)
            .efficientSetVisibility(View.INVISIBLE)
        else holder.getView<View>(R.id.remarks).efficientSetVisibility(View.VISIBLE)
    }

}
