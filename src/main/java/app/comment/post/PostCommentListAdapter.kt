package app.comment.post

import app.comment.CommentDiffCallback
import cn.syrania.comment.api.AppComment
import widget.recycler.click.BaseMultiTypeAdapter

/**
 * Stand-in for the list adapter of a post's comments (missing from the first commit): the header
 * row (the comment whose id is "514") and one PostCommentAdapter row per comment.
 */
internal class PostCommentListAdapter(commentCount: Long) : BaseMultiTypeAdapter<AppComment>(CommentDiffCallback()) {
    init {
        addItemProvider(PostCommentAdapter())
        addItemProvider(PostCommentHeaderProvider(commentCount))
    }

    override fun getItemViewType(position: Int): Int =
        if (getItem(position)?.id == "514") PostCommentHeaderProvider.ITEM_VIEW_TYPE else PostCommentAdapter.ITEM_VIEW_TYPE
}
