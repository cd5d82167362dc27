package app.message

import androidx.recyclerview.widget.DiffUtil
import cn.syrania.service.response.AppMessage

/** Messages are the same row when their ids match, unchanged when all their fields match. */
class MessageDiffCallback : DiffUtil.ItemCallback<AppMessage>() {
    override fun areItemsTheSame(oldItem: AppMessage, newItem: AppMessage) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: AppMessage, newItem: AppMessage) = oldItem == newItem
}
