package app.comment.post

import android.widget.TextView
import cn.syrania.comment.R
import cn.syrania.comment.api.AppComment
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import widget.recycler.click.BaseItemProvider

/**
 * Stand-in for the header row of a post's comment list (missing from the first commit; its layout
 * is comment_view_holder_post_comment_header): the comment count and the two sort tabs. The row's
 * item is the header comment of PostCommentDataSource, whose userLikeStatus carries the order in
 * force (2 oldest first, 0 newest first).
 */
internal class PostCommentHeaderProvider(private val commentCount: Long) : BaseItemProvider<AppComment>() {
    override val layoutId: Int get() = R.layout.comment_view_holder_post_comment_header

    override val itemViewType: Int get() = ITEM_VIEW_TYPE

    override fun convert(helper: BaseViewHolder, item: AppComment?) {
        helper.getView<TextView>(R.id.post_comment_all_comments).text =
            if (commentCount >= 0) "（$commentCount）" else ""
        val orderType = item?.userLikeStatus ?: 2
        helper.getView<TextView>(R.id.post_comment_positive).isSelected = orderType == 2
        helper.getView<TextView>(R.id.post_comment_reverse).isSelected = orderType == 0
    }

    companion object {
        const val ITEM_VIEW_TYPE = 514
    }
}
