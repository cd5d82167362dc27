package app.comment

import androidx.recyclerview.widget.DiffUtil
import cn.syrania.comment.api.AppComment

/**
 * Stand-in for the comment list diff (missing from the first commit): rows are the same comment
 * when their ids match, and unchanged when every field is equal.
 */
class CommentDiffCallback : DiffUtil.ItemCallback<AppComment>() {
    override fun areItemsTheSame(oldItem: AppComment, newItem: AppComment): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: AppComment, newItem: AppComment): Boolean = oldItem == newItem
}
