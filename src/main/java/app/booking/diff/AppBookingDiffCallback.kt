package app.booking.diff

import androidx.recyclerview.widget.DiffUtil
import cn.syrania.service.response.AppBaseInfo

/** Game rows are the same game when their ids match; their looks change with name, booking and score. */
class AppBookingDiffCallback<T : AppBaseInfo> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: T, newItem: T) =
        oldItem.appName == newItem.appName && oldItem.userBookingStatus == newItem.userBookingStatus &&
            oldItem.score == newItem.score && oldItem.iconId == newItem.iconId
}
