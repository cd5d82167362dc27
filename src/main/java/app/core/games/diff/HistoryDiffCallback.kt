package app.core.games.diff

import androidx.recyclerview.widget.DiffUtil
import cn.syrania.service.response.AppUserHistory

/** History rows are the same row when their record ids match, the same content when equal. */
class HistoryDiffCallback : DiffUtil.ItemCallback<AppUserHistory>() {
    override fun areItemsTheSame(oldItem: AppUserHistory, newItem: AppUserHistory): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: AppUserHistory, newItem: AppUserHistory): Boolean = oldItem == newItem
}
