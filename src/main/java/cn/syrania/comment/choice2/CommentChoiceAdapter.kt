/*
 * Binds each AppComment to one row of a selected-comment list, covering avatar, name, time, an
 * optional rating, collapsible text, a delete or report label, and like and reply counts. The full
 * convert sets every view. Tapping the expand control sets the item's textExpansion flag and asks
 * for a partial rebind with a payload. The payload overload then only swaps in the full text.
 */
package cn.syrania.comment.choice2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.syrania.comment.R
import cn.syrania.comment.api.AppComment
import cn.syrania.widget.NiuRatingBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.comment.CommentLikeManager
import app.imagebrowser.ImageLoader
import app.router.UserSession
import app.widget.efficientSetVisibility
import app.widget.setLastIndexForLimit
import app.text.setIssuingTime
import app.text.setScore

class CommentChoiceAdapter(private val subjectType: String) :
    BaseQuickAdapter<AppComment, BaseViewHolder>(R.layout.comment_view_holder_user_choice) {

    override fun convert(holder: BaseViewHolder, item: AppComment) {
        // The first row gets the top background drawable. Every other row is set back to white
        // explicitly, because a recycled view may still carry the top background.
        if (holder.adapterPosition == 0) {
            holder.itemView.setBackgroundResource(R.drawable.comment_bg_choice_top)
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, android.R.color.white))
        }
        ImageLoader.with(holder.getView<ImageView>(R.id.comment_user_icon))
            .load(item.headImg)
            .placeholder(cn.syrania.common.R.drawable.ic_user_default_login)
            .circleCrop()
            .into(holder.getView<ImageView>(R.id.comment_user_icon))
        holder.getView<TextView>(R.id.comment_user_name).text = item.nick
        holder.getView<TextView>(R.id.comment_issuing_time).setIssuingTime(item.lastUpdateTime)

        if ("1" == subjectType) {
            //不显示评分
            holder.getView<View>(R.id.comment_user_rating).efficientSetVisibility(View.GONE)
        } else {
            //评分显示
            val userRatingBar = holder.getView<NiuRatingBar>(R.id.comment_user_rating)
            userRatingBar.efficientSetVisibility(View.VISIBLE)
            userRatingBar.setScore(item.score)
        }

        //内容显示
        if (!item.textExpansion) {
            // When setLastIndexForLimit returns true, the expand control is shown. Otherwise the
            // plain text is set and the control is hidden. A null context is passed as an empty
            // string.
            if (holder.getView<TextView>(R.id.user_comment_user_content)
                    .setLastIndexForLimit(item.context ?: "", 5)
            ) {
                val loadMore = holder.getView<View>(R.id.user_comment_user_content_text_expansion)
                loadMore.efficientSetVisibility(View.VISIBLE)
                // adapterPosition is read at click time, so the notification targets the row's
                // current position rather than its position when bound.
                loadMore.setOnClickListener {
                    item.textExpansion = true
                    // Passing a payload sends the rebind to the payload overload below instead of
                    // a full convert, so only the content views change.
                    notifyItemChanged(holder.adapterPosition, "TextExpansion")
                }
            } else {
                holder.getView<TextView>(R.id.user_comment_user_content).text = item.context
                holder.getView<View>(R.id.user_comment_user_content_text_expansion)
                    .efficientSetVisibility(View.GONE)
            }
        } else {
            // Once textExpansion is true, the row keeps showing full text on every later full
            // rebind.
            holder.getView<TextView>(R.id.user_comment_user_content).text = item.context
            holder.getView<View>(R.id.user_comment_user_content_text_expansion)
                .efficientSetVisibility(View.GONE)
        }

        //自己的评论显示删除，否则显示举报
        val reportCommentTV = holder.getView<TextView>(R.id.user_comment_user_content_report)
        val userId = UserSession.currentUser().getUserId()
        // A current user id of "0" never counts as a match. Such a session sees 举报 on every
        // comment, even ones whose userId is also "0".
        if (userId != "0" && item.userId == userId) {
            reportCommentTV.text = "删除"
        } else {
            reportCommentTV.text = "举报"
        }

        CommentLikeManager.bindLikeCount(
            holder.getView<TextView>(R.id.comment_like_count),
            item
        )

        //回复数量显示
        holder.getView<TextView>(R.id.comment_reply_count).text = item.replyCount.toString()
    }

    override fun convert(holder: BaseViewHolder, item: AppComment, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // An empty payload list means a full rebind. Any payload, here only the one posted by the
        // expand click, is treated as a request to show the full text.
        if (payloads.isEmpty()) {
            convert(holder, item)
        } else {
            holder.getView<View>(R.id.user_comment_user_content_text_expansion)
                .efficientSetVisibility(View.GONE)
            holder.getView<TextView>(R.id.user_comment_user_content).text = item.context
        }
    }
}
