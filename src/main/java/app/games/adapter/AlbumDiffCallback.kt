package app.games.adapter

import androidx.recyclerview.widget.DiffUtil
import cn.syrania.service.response.AppAlbumBaseInfo

/** Game lists are the same row when their ids match, the same content when equal. */
class AlbumDiffCallback : DiffUtil.ItemCallback<AppAlbumBaseInfo>() {
    override fun areItemsTheSame(oldItem: AppAlbumBaseInfo, newItem: AppAlbumBaseInfo): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: AppAlbumBaseInfo, newItem: AppAlbumBaseInfo): Boolean = oldItem == newItem
}
