/*
 * Fills each reply row of a list adapter with a circular avatar, nickname, issuing time, body
 * text, a report-or-delete label and a like count. The body text comes from buildReplyContent,
 * which puts a tappable @nick mention in front of the text when the reply targets another user.
 */
package app.comment.detail

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.comment.CommentLikeManager
import app.comment.CommentRouterImpl
import app.imagebrowser.ImageLoader
import app.imagebrowser.avatar.AvatarLoader
import app.text.setIssuingTime
import app.router.UserSession
import cn.syrania.comment.R
import cn.syrania.comment.api.AppComment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The base adapter keeps dataList as its items, and each row is inflated from layoutResId.
 */
class CommentReplyAdapter(dataList: MutableList<AppComment>, @LayoutRes layoutResId: Int = R.layout.comment_view_holder_comment_reply) :
    BaseQuickAdapter<AppComment, BaseViewHolder>(layoutResId, dataList) {
    override fun convert(holder: BaseViewHolder, item: AppComment) {
        // The placeholder drawable shows while headImg is loading or when it cannot be loaded.
        ImageLoader.with(holder.getView<View>(R.id.comment_reply_user_icon))
            .load(item.headImg)
            .placeholder(R.drawable.ic_user_default_login)
            .circleCrop()
            .into(holder.getView<ImageView>(R.id.comment_reply_user_icon))

        val userName = holder.getView<TextView>(R.id.comment_reply_user_name)
        userName.text = item.nick

        val issuingTime = holder.getView<TextView>(R.id.comment_reply_issuing_time)
        issuingTime.setIssuingTime(item.lastUpdateTime)

        val content = holder.getView<TextView>(R.id.comment_reply_content)
        // Without this movement method, taps on the clickable mention span in the body would never
        // reach its click handler.
        content.movementMethod = LinkMovementMethod.getInstance()
        val context = holder.itemView.context
        content.text = buildReplyContent(context, item)

        // The logged-in user may delete their own replies instead of reporting them
        val userId = UserSession.currentUser().getUserId()
        // A current user id of "0" never matches, so that user always sees the report label.
        if (userId != "0" && item.userId == userId) {
            holder.getView<TextView>(R.id.comment_reply_report).text = "删除"
        } else {
            // Both branches set the label because rows are recycled, and a reused row could
            // otherwise keep a stale delete label.
            holder.getView<TextView>(R.id.comment_reply_report).setText(R.string.comment_report)
        }

        CommentLikeManager.bindLikeCount(
            holder.getView<TextView>(R.id.comment_reply_like_count),
            item,
            R.drawable.ic_like_green_full_small_borderless,
            R.drawable.ic_like_gray_small_borderless
        )
    }

    private fun buildReplyContent(context: Context, comment: AppComment): CharSequence {
        val replyNick = comment.replyNick
        // With replyUserId 12 and replyNick "Ann", the result is "@Ann" plus the body. With
        // replyUserId 0, or a null or empty nick, only the body is returned.
        val showReplyTarget = comment.replyUserId > 0 && !replyNick.isNullOrEmpty()
        if (!showReplyTarget) {
            // A null body becomes an empty string.
            return comment.context ?: ""
        }
        val builder = SpannableStringBuilder()
        // The four-per-em space separates the mention from the body, and tapping the mention calls
        // CommentRouterImpl.openReplyUser with this comment.
        val targetText = AvatarLoader.createClickableSpan(
            text = "@$replyNick\u2005",
            context = context,
            onMaskClick = {
                CommentRouterImpl.openReplyUser(context, comment)
            }
        )
        return builder
            .append(targetText)
            .append(comment.context ?: "")
    }
}
