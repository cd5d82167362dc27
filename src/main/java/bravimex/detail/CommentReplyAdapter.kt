/*
 * Binds each second-level reply into a row: avatar, nickname, time, content text, an action label
 * and a like counter. The content comes from toTextList, which prefixes a clickable @nickname when
 * the reply targets another user. The action label reads "删除" only for the current user's own
 * replies, otherwise the report string.
 */
package bravimex.detail

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import app.comment.CommentLikeManager
import app.comment.CommentRouterImpl
import app.imagebrowser.avatar.AvatarLoader
import app.imagebrowser.ImageLoader
import app.text.setIssuingTime
import app.router.UserSession
import cn.syrania.comment.R
import cn.syrania.comment.api.AppComment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import android.widget.ImageView
import android.widget.TextView

/**
 * 二级评论列表
 */
class CommentReplyAdapter(dataList: MutableList<AppComment>) : BaseQuickAdapter<AppComment, BaseViewHolder>(
        R.layout.comment_view_holder_comment_reply, dataList) {

    private fun toTextList(context : Context, comment: AppComment) : CharSequence {
        val replyNick = comment.replyNick
        // Falls back to plain text when replyUserId is zero or negative or the nickname is null or
        // empty; a null context becomes an empty string.
        return if (comment.replyUserId<=0 || replyNick.isNullOrEmpty()) {
            comment.context ?: ""
        } else {
            SpannableStringBuilder().apply {
                // The nickname is followed by a four-per-em space (U+2005), and tapping the span
                // opens the replied-to user through CommentRouterImpl.
                append(AvatarLoader.createClickableSpan("@$replyNick"+"\u2005", context) {
                    CommentRouterImpl.openReplyUser(context, comment)
                })
                append(comment.context ?: "")
            }

        }
    }


    override fun convert(holder: BaseViewHolder, item: AppComment) {
        ImageLoader.with(holder.getView<ImageView>(R.id.comment_reply_user_icon))
                .load(item.headImg)
                .placeholder(R.drawable.ic_user_default_login)
                .circleCrop()
                .into(holder.getView<ImageView>(R.id.comment_reply_user_icon))
        holder.getView<TextView>(R.id.comment_reply_user_name).text = item.nick
        holder.getView<TextView>(R.id.comment_reply_issuing_time).setIssuingTime(item.lastUpdateTime)

        val commentReplyContent = holder.getView<TextView>(R.id.comment_reply_content)
        // Without LinkMovementMethod, the clickable span built by toTextList would not receive
        // taps.
        commentReplyContent.movementMethod = LinkMovementMethod.getInstance()
        commentReplyContent.text = toTextList(holder.itemView.context,item)

        // 删除或举报
        val userId = UserSession.currentUser().getUserId()
        // A current user id of "0" never gets the delete label, even when item.userId is also "0".
        if ("0" != userId && item.userId == userId) {
            holder.getView<TextView>(R.id.comment_reply_report).text = "删除"
        } else {
            holder.getView<TextView>(R.id.comment_reply_report).setText(R.string.comment_report)
        }

        // 点赞
        CommentLikeManager.bindLikeCount(holder.getView(R.id.comment_reply_like_count),
                item,
                R.drawable.ic_like_green_full_small_borderless,
                R.drawable.ic_like_gray_small_borderless
        )
    }

}
