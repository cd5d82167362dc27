/*
 * Binds one AppComment to a post-comment row through a BaseItemProvider: avatar, name, time,
 * floor, body text, like and reply counts, a delete-or-report label, and a preview of up to three
 * replies. The body is limited to five lines until the user taps the expand view. That tap sets
 * the item's textExpansion flag and asks for a partial rebind with a payload. The payload overload
 * of convert then shows the full text without rebinding the rest. The flag lives on the data item,
 * so an expanded comment stays expanded when its row is recycled and bound again.
 */
package app.comment.post

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.imagebrowser.ImageLoader
import app.comment.CommentLikeManager
import app.router.UserSession
import app.text.coloredText
import app.text.setIssuingTime
import app.widget.efficientSetVisibility
import app.widget.setLastIndexForLimit
import cn.syrania.comment.R
import cn.syrania.comment.api.AppComment
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import widget.recycler.click.BaseItemProvider

/**
 * The multi-type adapter routes rows of ITEM_VIEW_TYPE to this provider, which inflates layoutId
 * for them.
 */
internal class PostCommentAdapter : BaseItemProvider<AppComment>() {
    override val layoutId: Int get() = R.layout.comment_view_holder_post_comment

    override val itemViewType: Int get() = ITEM_VIEW_TYPE

    /**
     * Builds one reply preview line: the reply author's nick in gray, then the reply text. When
     * the reply targets a user (replyUserId above zero) and has a non-empty replyNick, that nick
     * is also inserted in gray before the text. A null reply text becomes an empty string.
     */
    private fun buildNickLine(context: Context, comment: AppComment): CharSequence {
        val builder = SpannableStringBuilder()
        if (comment.replyUserId > 0 && comment.replyNick.isNullOrEmpty().not()) {
            builder.append((comment.nick ?: "").coloredText(context, R.color._7D7D7D))
                .append("")
                .append("${comment.replyNick}".coloredText(context, R.color._7D7D7D))
                .append(comment.context ?: "")
        } else {
            builder.append("${comment.nick}".coloredText(context, R.color._7D7D7D))
                .append(comment.context ?: "")
        }
        return builder
    }

    /**
     * Full bind, used for a fresh bind and as the fallback of the payload overload. Inside run the
     * item is the receiver, so unqualified nick, floor and context are fields of the AppComment;
     * context here is the comment text, not an Android Context.
     */
    override fun convert(helper: BaseViewHolder, item: AppComment?) {
        item?.run {
            ImageLoader.with(helper.getView<View>(R.id.post_comment_user_icon))
                .load(item.headImg)
                .placeholder(R.drawable.ic_user_default_login)
                .circleCrop()
                .into(helper.getView<ImageView>(R.id.post_comment_user_icon))

            helper.getView<TextView>(R.id.post_comment_user_name).text = nick
            helper.getView<TextView>(R.id.post_comment_issuing_time).apply {
                setIssuingTime(lastUpdateTime)
            }
            helper.getView<TextView>(R.id.post_comment_floor)?.apply {
                text = floor.toString()
            }

            // Collapsed path. setLastIndexForLimit gets the text with maxLine = 5. A true result
            // shows and wires the expand view; a false result sets the text directly and hides the
            // expand view.
            if (!textExpansion) {
                val contentView = helper.getView<TextView>(R.id.post_comment_content)
                if (contentView.setLastIndexForLimit(context ?: "", maxLine = 5)) {
                    helper.getView<View>(R.id.post_comment_content_expansion).apply {
                        efficientSetVisibility(View.VISIBLE)
                        // The click only flips the flag on this item and requests an update of
                        // this one position with the "TextExpansion" payload. The avatar and
                        // replies are therefore not reloaded, and the payload overload finishes
                        // the expansion.
                        setOnClickListener {
                            // 设置展开
                            textExpansion = true
                            // 只刷新这一条 Item
                            adapter?.notifyItemChanged(helper.adapterPosition, "TextExpansion")
                        }
                    }
                } else {
                    helper.getView<TextView>(R.id.post_comment_content).text = context
                    helper.getView<View>(R.id.post_comment_content_expansion)
                        .efficientSetVisibility(View.GONE)
                }
            } else {
                // Already expanded: set the full text and hide the expand view. This also clears
                // an expand view left visible by another item bound earlier to this recycled row.
                helper.getView<TextView>(R.id.post_comment_content).text = context
                helper.getView<View>(R.id.post_comment_content_expansion)
                    .efficientSetVisibility(View.GONE)
            }

            helper.getView<TextView>(R.id.post_comment_report).apply {
                // Own comments, matched against the signed-in user's id, get the delete label and
                // all others get the report label; this method sets no click handling on this
                // view.
                if (item.userId == UserSession.currentUser().getUserId()) {
                    setText(R.string.comment_delete)
                } else {
                    setText(R.string.comment_report)
                }
            }

            // The like count view and the whole item are handed to CommentLikeManager.
            CommentLikeManager.bindLikeCount(helper.getView<TextView>(R.id.post_comment_like_count), item)

            helper.getView<TextView>(R.id.post_comment_reply_count)?.apply {
                text = item.replyCount.toString()
            }
            // An empty reply list hides the whole reply area: root, the three lines, view-all and
            // divider. The labelled return leaves only this let block, so binding of the row is
            // already complete at that point.
            replyAppComments?.let replyBlock@{ list ->
                if (list.isNullOrEmpty()) {
                    helper.getView<View>(R.id.post_comment_reply_root).efficientSetVisibility(View.GONE)
                    helper.getView<View>(R.id.post_comment_reply_1).efficientSetVisibility(View.GONE)
                    helper.getView<View>(R.id.post_comment_reply_2).efficientSetVisibility(View.GONE)
                    helper.getView<View>(R.id.post_comment_reply_3).efficientSetVisibility(View.GONE)
                    helper.getView<View>(R.id.post_comment_view_all_replies)
                        .efficientSetVisibility(View.GONE)
                    helper.getView<View>(R.id.post_comment_reply_line).efficientSetVisibility(View.GONE)
                    return@replyBlock
                }
                helper.getView<View>(R.id.post_comment_reply_root).efficientSetVisibility(View.VISIBLE)
                helper.getView<View>(R.id.post_comment_reply_line).efficientSetVisibility(View.VISIBLE)
                when (list.size) {
                    1 -> {
                        helper.getView<TextView>(R.id.post_comment_reply_1).apply {
                            val item = list[0]
                            efficientSetVisibility(View.VISIBLE)
                            // Inside apply the TextView is the nearest receiver, so context is its
                            // Android Context. The local item shadows the parent and is the reply
                            // at that index.
                            text = buildNickLine(context, item)
                        }
                        helper.getView<View>(R.id.post_comment_reply_2).efficientSetVisibility(View.GONE)
                        helper.getView<View>(R.id.post_comment_reply_3).efficientSetVisibility(View.GONE)
                    }
                    2 -> {
                        helper.getView<TextView>(R.id.post_comment_reply_1).apply {
                            val item = list[0]
                            efficientSetVisibility(View.VISIBLE)
                            text = buildNickLine(context, item)
                        }
                        helper.getView<TextView>(R.id.post_comment_reply_2).apply {
                            val item = list[1]
                            efficientSetVisibility(View.VISIBLE)
                            text = buildNickLine(context, item)
                        }
                        helper.getView<View>(R.id.post_comment_reply_3).efficientSetVisibility(View.GONE)
                    }
                    else -> {
                        helper.getView<TextView>(R.id.post_comment_reply_1).apply {
                            val item = list[0]
                            efficientSetVisibility(View.VISIBLE)
                            text = buildNickLine(context, item)
                        }
                        helper.getView<TextView>(R.id.post_comment_reply_2).apply {
                            val item = list[1]
                            efficientSetVisibility(View.VISIBLE)
                            text = buildNickLine(context, item)
                        }
                        helper.getView<TextView>(R.id.post_comment_reply_3).apply {
                            val item = list[2]
                            efficientSetVisibility(View.VISIBLE)
                            text = buildNickLine(context, item)
                        }
                    }
                }
                // Here item is again the parent comment, so the label shows its total replyCount
                // rather than the size of the preview list.
                helper.getView<TextView>(R.id.post_comment_view_all_replies).apply {
                    efficientSetVisibility(View.VISIBLE)
                    text = "${item.replyCount}"
                }
            } ?: let {
                helper.getView<View>(R.id.post_comment_reply_root).efficientSetVisibility(View.GONE)
                helper.getView<View>(R.id.post_comment_reply_1).efficientSetVisibility(View.GONE)
                helper.getView<View>(R.id.post_comment_reply_2).efficientSetVisibility(View.GONE)
                helper.getView<View>(R.id.post_comment_reply_3).efficientSetVisibility(View.GONE)
                helper.getView<View>(R.id.post_comment_view_all_replies)
                    .efficientSetVisibility(View.GONE)
                helper.getView<View>(R.id.post_comment_reply_line).efficientSetVisibility(View.GONE)
            }
        }
    }

    /**
     * Partial-bind overload. An empty payload list falls back to the full bind, and any non-empty
     * list is handled as the text-expansion update.
     */
    override fun convert(
        helper: BaseViewHolder,
        item: AppComment?,
        payloads: List<Any>
    ) {
        super.convert(helper, item, payloads)
        if (payloads.isEmpty()) {
            convert(helper, item)
        } else {
            // Only the expand view and the content text change; through apply on the item, context
            // is again the comment text.
            item?.apply {
                // 局部刷新文本展开
                helper.getView<View>(R.id.post_comment_content_expansion)
                    .efficientSetVisibility(View.GONE)
                helper.getView<TextView>(R.id.post_comment_content).text = context
            }
        }
    }

    companion object {
        const val ITEM_VIEW_TYPE = 515
    }
}
