/*
 * Binds one row per archive slot from the list UploadSelectViewModel builds. Each row shows a
 * title and an action label chosen by the slot's kind, plus its upload time and remarks. Click
 * handling comes from PagedClickAdapter.
 */
package shared.app.archive.upload

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import cn.syrania.archive.R
import cn.syrania.archive.service.MineArchiveBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import widget.recycler.click.PagedClickAdapter

/** The archive slots of an upload: an uploaded one can be replaced, an empty one used, the locked one (-105) opened by membership. */
class UploadSelectAdapter : PagedClickAdapter<MineArchiveBean>(R.layout.archive_view_holder_mine_archive, DIFF) {
    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<MineArchiveBean>() {
            // Items match only when they are the same object. Each reload builds new beans, so a
            // refresh rebinds every row.
            override fun areItemsTheSame(oldItem: MineArchiveBean, newItem: MineArchiveBean) = oldItem === newItem

            override fun areContentsTheSame(oldItem: MineArchiveBean, newItem: MineArchiveBean) = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bean = getItem(position) ?: return
        val status = holder.getView<TextView>(R.id.archive_user_get_status)
        // The locked check comes first. A locked slot is shown with its own text even if its empty
        // flag is also set.
        when {
            bean.isMode == -105 -> {
                holder.setText(R.id.title, "开通会员解锁更多存档位")
                // The locked row has no action label.
                status.visibility = View.GONE
            }
            bean.isNull == 1 -> {
                holder.setText(R.id.title, "空存档位")
                status.visibility = View.VISIBLE
                status.text = "上传"
            }
            else -> {
                holder.setText(R.id.title, bean.fileTitle)
                status.visibility = View.VISIBLE
                status.text = "替换"
            }
        }
        // Every kind of row binds these two fields, and null shows as blank. This clears text left
        // from a reused row.
        holder.setText(R.id.upload_time, bean.uploadTime.orEmpty())
        holder.setText(R.id.remarks, bean.fileDesc.orEmpty())
    }
}
