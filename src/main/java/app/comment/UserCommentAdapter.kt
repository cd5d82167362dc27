/*
 * Binds each paged comment into a row: avatar, nickname and time, an optional rating bar, and text
 * that collapses to a limit with an expand control. It also shows a delete-or-report label, like
 * and reply counts, and up to three reply previews with a link giving the total reply count. The
 * expand click sets textExpansion on the comment object itself and asks for a partial rebind with
 * a payload. The payload overload then only swaps in the full text and hides the button, while an
 * empty payload list falls back to the full bind. The reply previews come from replyAppComments,
 * which CommentDataSource fills.
 */
package app.comment

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.text.coloredText
import app.text.setIssuingTime
import app.text.setScore
import app.imagebrowser.ImageLoader
import app.router.UserSession
import app.widget.efficientSetVisibility
import widget.recycler.click.PagedClickAdapter
import app.widget.setLastIndexForLimit
import cn.syrania.comment.R
import cn.syrania.comment.api.AppComment
import cn.syrania.widget.NiuRatingBar
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserCommentAdapter(private val subjectType: String) :
    PagedClickAdapter<AppComment>(R.layout.comment_view_holder_user_comment, CommentDiffCallback()) {

    /**
     * 根据是否存在回复人信息，构建不同格式的昵称文本（含颜色样式）
     */
    private fun buildNickLabel(context: Context, comment: AppComment): CharSequence {
        val builder = SpannableStringBuilder()
        // The reply form needs both a positive replyUserId and a non-empty replyNick. For example,
        // replyUserId 0 with replyNick set still takes the plain form. Only the nickname parts are
        // coloured, and the content is appended unstyled.
        if (comment.replyUserId > 0 && !comment.replyNick.isNullOrEmpty()) {
            // 作者昵称 回复 @目标昵称：内容
            builder.append(comment.nick?.coloredText(context, R.color._7D7D7D) ?: "")
            builder.append("\u2005回复\u2005")
            builder.append("@${comment.replyNick ?: ""}：".coloredText(context, R.color._7D7D7D))
            builder.append(comment.context ?: "")
        } else {
            // 作者昵称：内容
            builder.append("${comment.nick ?: ""}：".coloredText(context, R.color._7D7D7D))
            builder.append(comment.context ?: "")
        }
        return builder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // If getItem returns null, nothing is rebound and the holder keeps whatever it showed
        // before.
        getItem(position)?.let { comment ->
            // 绑定用户头像
            holder.getView<View>(R.id.comment_user_icon).let { icon ->
                ImageLoader.with(icon).load(comment.headImg).placeholder(R.drawable.ic_user_default_login)
                    .circleCrop().into(holder.getView<ImageView>(R.id.comment_user_icon))
            }

            // 绑定用户昵称和发布时间
            holder.getView<TextView>(R.id.comment_user_name).let {
                it.text = comment.nick
            }
            holder.getView<TextView>(R.id.comment_issuing_time).let {
                it.setIssuingTime(comment.lastUpdateTime)
            }

            // subjectType 为 "1" 时隐藏评分条，否则显示评分条
            if ("1" == subjectType) {
                holder.getView<View>(R.id.comment_user_rating).efficientSetVisibility(View.GONE)
            } else {
                // Every subjectType other than "1", including an empty one, shows the bar with the
                // comment's score.
                holder.getView<NiuRatingBar>(R.id.comment_user_rating).let {
                    it.efficientSetVisibility(View.VISIBLE)
                    it.setScore(comment.score)
                }
            }

            // 处理评论文本展开/收起逻辑
            if (!comment.textExpansion) {
                // The limit argument is 5. When this returns true, the text view's content is left
                // to setLastIndexForLimit; when it returns false, the full context is assigned
                // explicitly below.
                if (holder.getView<TextView>(R.id.user_comment_user_content)
                        .setLastIndexForLimit(comment.context ?: "", 5)
                ) {
                    // 内容超出限制时显示“展开”按钮
                    holder.getView<View>(R.id.user_comment_user_content_text_expansion).let {
                        it.efficientSetVisibility(View.VISIBLE)
                        // The listener reads holder.adapterPosition at click time instead of
                        // capturing position, so it follows the row if the list shifts. The
                        // TextExpansion payload routes the rebind to the payload overload below.
                        it.setOnClickListener {
                            comment.textExpansion = true
                            notifyItemChanged(holder.adapterPosition, "TextExpansion")
                        }
                    }
                } else {
                    holder.getView<TextView>(R.id.user_comment_user_content).text = comment.context
                    holder.getView<View>(R.id.user_comment_user_content_text_expansion)
                        .efficientSetVisibility(View.GONE)
                }
            } else {
                // After expansion, a later full rebind, for example when the row scrolls back into
                // view, keeps the full text because textExpansion lives on the item, not the
                // holder.
                holder.getView<TextView>(R.id.user_comment_user_content).text = comment.context
                holder.getView<View>(R.id.user_comment_user_content_text_expansion)
                    .efficientSetVisibility(View.GONE)
            }

            // 显示“删除”或“举报”按钮
            holder.getView<TextView>(R.id.user_comment_user_content_report).let {
                // Compares the comment's author with the signed-in user. Only the label changes
                // here, and this method attaches no click handler to it.
                if (comment.userId == UserSession.currentUser().getUserId()) {
                    it.setText(R.string.comment_delete)
                } else {
                    it.setText(R.string.comment_report)
                }
            }

            // 处理点赞显示
            val likeCountTextView = holder.getView<TextView>(R.id.comment_like_count)
            CommentLikeManager.bindLikeCount(likeCountTextView, comment)

            // 处理回复数量显示
            holder.getView<TextView>(R.id.comment_reply_count).text = comment.replyCount.toString()

            // 处理最新回复列表显示
            if (!comment.replyAppComments.isNullOrEmpty()) {
                holder.getView<View>(R.id.comment_reply_count_line).efficientSetVisibility(View.VISIBLE)
                // The isNullOrEmpty check just above backs this non-null assertion.
                val replies = comment.replyAppComments!!
                // The else branch covers three or more replies and reads only indices 0 to 2. For
                // example, five replies show three previews.
                when (replies.size) {
                    1 -> {
                        holder.getView<TextView>(R.id.comment_reply_1).let {
                            it.efficientSetVisibility(View.VISIBLE)
                            it.text = buildNickLabel(it.context, replies.first())
                        }
                        holder.getView<View>(R.id.comment_reply_2).efficientSetVisibility(View.GONE)
                        holder.getView<View>(R.id.comment_reply_3).efficientSetVisibility(View.GONE)
                    }
                    2 -> {
                        holder.getView<TextView>(R.id.comment_reply_1).let {
                            it.efficientSetVisibility(View.VISIBLE)
                            it.text = buildNickLabel(it.context, replies[0])
                        }
                        holder.getView<TextView>(R.id.comment_reply_2).let {
                            it.efficientSetVisibility(View.VISIBLE)
                            it.text = buildNickLabel(it.context, replies[1])
                        }
                        holder.getView<View>(R.id.comment_reply_3).efficientSetVisibility(View.GONE)
                    }
                    else -> {
                        holder.getView<TextView>(R.id.comment_reply_1).let {
                            it.efficientSetVisibility(View.VISIBLE)
                            it.text = buildNickLabel(it.context, replies[0])
                        }
                        holder.getView<TextView>(R.id.comment_reply_2).let {
                            it.efficientSetVisibility(View.VISIBLE)
                            it.text = buildNickLabel(it.context, replies[1])
                        }
                        holder.getView<TextView>(R.id.comment_reply_3).let {
                            it.efficientSetVisibility(View.VISIBLE)
                            it.text = buildNickLabel(it.context, replies[2])
                        }
                    }
                }
                // 显示“查看全部回复”按钮
                holder.getView<TextView>(R.id.view_all_replies).let {
                    it.efficientSetVisibility(View.VISIBLE)
                    // The text uses replyCount, not replies.size. For example, three previews with
                    // replyCount 12 read as 12 replies.
                    it.text = "查看全部${comment.replyCount}条回复"
                }
            } else {
                // 没有回复时隐藏所有回复相关UI
                holder.getView<View>(R.id.comment_reply_count_line).efficientSetVisibility(View.GONE)
                // Each slot is hidden explicitly because holders are recycled from rows that may
                // have shown replies.
                holder.getView<View>(R.id.comment_reply_1).efficientSetVisibility(View.GONE)
                holder.getView<View>(R.id.comment_reply_2).efficientSetVisibility(View.GONE)
                holder.getView<View>(R.id.comment_reply_3).efficientSetVisibility(View.GONE)
                holder.getView<View>(R.id.view_all_replies).efficientSetVisibility(View.GONE)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // An empty payload list means a full rebind, which goes to the two-argument overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Any non-empty payload is treated as the expand request, whatever its value. Only the
            // text and the expand button are touched, and the rest of the row keeps its earlier
            // binding.
            getItem(position)?.let {
                holder.getView<View>(R.id.user_comment_user_content_text_expansion)
                    .efficientSetVisibility(View.GONE)
                holder.getView<TextView>(R.id.user_comment_user_content).text = it.context
            }
        }
    }
}
