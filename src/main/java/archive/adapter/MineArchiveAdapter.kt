/*
 * Binds one MineArchiveBean to each list row: BaseQuickAdapter calls convert with a reused holder
 * for every visible item, and convert fills the icon, mode marker, title, upload time and remarks
 * from the bean. Each visibility is set on both branches, so a reused row never keeps the state of
 * the item it showed before.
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
import cn.syrania.service.response.MineArchiveBean
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MineArchiveAdapter(data: MutableList<MineArchiveBean>) : BaseQuickAdapter<MineArchiveBean, BaseViewHolder>(R.layout.archive_view_holder_main_mine_archive, data) {
    override fun convert(holder: BaseViewHolder, item: MineArchiveBean) {
        holder.itemView.apply {
            // A non-null iconId loads the remote icon with the rounded placeholder as its
            // thumbnail until the real image arrives. A null iconId loads only the placeholder.
            // Both use a 7dp corner radius.
            item.iconId?.let {icon ->
                ImageLoader.with(context).load(ImageUrl(icon)).thumbnail(ImageLoader.with(context).load(R.drawable.ic_placeholder).transform(RoundedCorners(7.dpToPxInt(context).toInt()))).transform(RoundedCorners(7.dpToPxInt(context).toInt()))
                .into(holder.getView<ImageView>(R.id.app_icon))
            } ?: ImageLoader.with(context).load(R.drawable.ic_placeholder).transform(RoundedCorners(7.dpToPxInt(context).toInt())).into(holder.getView<ImageView>(R.id.app_icon))

            // Only an isMode of 1 shows the marker; 0, 2 or any other value removes it with GONE,
            // so it takes no space.
            when(item.isMode) {
                1 -> holder.getView<View>(R.id.app_icon_mod).efficientSetVisibility(View.VISIBLE)
                else -> holder.getView<View>(R.id.app_icon_mod).efficientSetVisibility(View.GONE)
            }

            holder.getView<TextView>(R.id.title).text = item.title

            holder.getView<TextView>(R.id.upload_time).text = "上传时间：${item.uploadTime}"

            // A null fileDesc gives the bare label with nothing after it.
            holder.getView<TextView>(R.id.remarks).text = "备注：${item.fileDesc ?: ""}"

            when {
                // Null or empty remarks are hidden with INVISIBLE, which keeps their space in the
                // layout so the row stays the same height as rows that show remarks.
                item.fileDesc.isNullOrEmpty() -> holder.getView<View>(R.id.remarks).efficientSetVisibility(View.INVISIBLE)
                else -> holder.getView<View>(R.id.remarks).efficientSetVisibility(View.VISIBLE)
            }

            // The status label is the same fixed text on every row.
            holder.getView<TextView>(R.id.archive_user_get_status).text = "导入"
        }
    }
}
