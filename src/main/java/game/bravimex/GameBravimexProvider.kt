/*
 * Binds one wall entry of a RecyclerView list to its row: the author's avatar, name and time, the
 * reason text with an optional expand control, a report label, like and reply counts, and up to
 * three reply previews. The full bind runs in the two-argument convert. Tapping the expand control
 * sets item.expanded and posts a "TextExpansion" payload change, which goes to the three-argument
 * convert so that only the content text and the control are updated. On a later full rebind,
 * expanded makes the reason show uncut. buildCommentText formats each reply preview.
 */
package game.bravimex

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import bravimex.config.LikeUtils
import app.imagebrowser.ImageLoader
import app.text.coloredText
import app.text.setIssuingTime
import app.router.UserSession
import app.widget.efficientSetVisibility
import widget.recycler.click.BaseItemProvider
import app.widget.setLastIndexForLimit

import cn.syrania.bravimex.R
import cn.syrania.comment.api.AppComment

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GameBravimexProvider : BaseItemProvider<GameBravimexItem>() {

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.bravimex_view_holder_game_bravimex

    override fun convert(helper: BaseViewHolder, item: GameBravimexItem?) {
        // A null item or a null wall ends the bind, so a recycled row keeps whatever an earlier
        // bind left in its views.
        val wall = item?.wall ?: return
        item ?: return
        ImageLoader.with(helper.getView<View>(R.id.game_bravimex_user_icon))
            .load(wall.headImg)
            .placeholder(R.drawable.ic_user_default_login)
            .circleCrop()
            .into(helper.getView<ImageView>(R.id.game_bravimex_user_icon))
        helper.getView<TextView>(R.id.game_bravimex_user_name).text = wall.nick
        helper.getView<TextView>(R.id.game_bravimex_issuing_time).setIssuingTime(wall.createTime)

        // For a collapsed row, setLastIndexForLimit fills the content view with a limit of 5, and
        // the expansion control is shown and wired only when it returns true. Otherwise, and for
        // expanded rows, the full reason is set and the control is gone (8 is View.GONE, 0 is
        // View.VISIBLE).
        if (!item.expanded) {
            if (helper.getView<TextView>(R.id.game_bravimex_content)
                    .setLastIndexForLimit(wall.reason ?: "", 5)) {
                helper.getView<View>(R.id.game_bravimex_content_expansion)
                    .apply {
                        efficientSetVisibility(0)
                        // The click changes the item itself, so the expanded state survives
                        // rebinding. The payload makes the adapter call the payload overload
                        // instead of a full bind.
                        setOnClickListener {
                            item.expanded = true
                            adapter?.notifyItemChanged(
                                helper.adapterPosition,
                                "TextExpansion"
                            )
                        }
                    }
            } else {
                helper.getView<TextView>(R.id.game_bravimex_content).text = wall.reason
                helper.getView<View>(R.id.game_bravimex_content_expansion).efficientSetVisibility(8)
            }
        } else {
            helper.getView<TextView>(R.id.game_bravimex_content).text = wall.reason
            helper.getView<View>(R.id.game_bravimex_content_expansion).efficientSetVisibility(8)
        }
        helper.getView<TextView>(R.id.game_bravimex_report)
            .apply {
                // The report label is blank on the current user's own entries and shows the report
                // string on everyone else's.
                if (wall.userId == UserSession.currentUser().getUserId()) {
                    text = ""
                } else {
                    setText(R.string.comment_report)
                }
            }
        LikeUtils.bindLikeCount(helper.getView<TextView>(R.id.game_bravimex_like_count), wall)
        helper.getView<TextView>(R.id.game_bravimex_reply_count).text = wall.replyCount

        // With no replies, the count divider, all three reply rows and the view-all link are
        // hidden. Otherwise each of the first min(size, 3) rows gets a formatted reply and the
        // rest are hidden. For example, two replies show rows 1 and 2 and hide row 3.
        item.replies.apply {
            if (isEmpty()) {
                helper.getView<View>(R.id.game_bravimex_reply_count_line).efficientSetVisibility(8)
                helper.getView<View>(R.id.game_bravimex_reply_1).efficientSetVisibility(8)
                helper.getView<View>(R.id.game_bravimex_reply_2).efficientSetVisibility(8)
                helper.getView<View>(R.id.game_bravimex_reply_3).efficientSetVisibility(8)
                helper.getView<View>(R.id.view_all_replies).efficientSetVisibility(8)
            } else {
                helper.getView<View>(R.id.game_bravimex_reply_count_line).efficientSetVisibility(0)
                when (size) {
                    1 -> {
                        helper.getView<TextView>(R.id.game_bravimex_reply_1)
                            .apply {
                                get(0).let { comment ->
                                    efficientSetVisibility(0)
                                    text = buildCommentText(context, comment)
                                }
                            }
                        helper.getView<View>(R.id.game_bravimex_reply_2).efficientSetVisibility(8)
                        helper.getView<View>(R.id.game_bravimex_reply_3).efficientSetVisibility(8)
                    }
                    2 -> {
                        helper.getView<TextView>(R.id.game_bravimex_reply_1)
                            .apply {
                                get(0).let { comment ->
                                    efficientSetVisibility(0)
                                    text = buildCommentText(context, comment)
                                }
                            }
                        helper.getView<TextView>(R.id.game_bravimex_reply_2)
                            .apply {
                                get(1).let { comment ->
                                    efficientSetVisibility(0)
                                    text = buildCommentText(context, comment)
                                }
                            }
                        helper.getView<View>(R.id.game_bravimex_reply_3).efficientSetVisibility(8)
                    }
                    else -> {
                        helper.getView<TextView>(R.id.game_bravimex_reply_1)
                            .apply {
                                get(0).let { comment ->
                                    efficientSetVisibility(0)
                                    text = buildCommentText(context, comment)
                                }
                            }
                        helper.getView<TextView>(R.id.game_bravimex_reply_2)
                            .apply {
                                get(1).let { comment ->
                                    efficientSetVisibility(0)
                                    text = buildCommentText(context, comment)
                                }
                            }
                        helper.getView<TextView>(R.id.game_bravimex_reply_3)
                            .apply {
                                get(2).let { comment ->
                                    efficientSetVisibility(0)
                                    text = buildCommentText(context, comment)
                                }
                            }
                    }
                }
                // The view-all link shows the wall's replyCount, not the list size, so the number
                // it shows can be larger than the three previews.
                helper.getView<TextView>(R.id.view_all_replies)
                    .apply {
                        efficientSetVisibility(0)
                        text = "${wall.replyCount}"
                    }
            }
        }
    }

    override fun convert(
        helper: BaseViewHolder,
        item: GameBravimexItem?,
        payloads: List<Any>
    ) {
        // An empty payload list means a full bind. Any non-empty payload is handled as the
        // expansion change: the control is hidden and the whole reason is set, and the other views
        // are left untouched.
        if (payloads.isEmpty()) convert(helper, item)
        else {
            item ?: return
            helper.getView<View>(R.id.game_bravimex_content_expansion).efficientSetVisibility(8)
            helper.getView<TextView>(R.id.game_bravimex_content).text = item.wall.reason
        }
    }

    /**
     * Builds a reply preview. When the reply targets another user (replyUserId above zero and a
     * non-empty replyNick), the author nick and the replyNick are both coloured with the same
     * colour resource and followed by the reply body. Otherwise the preview is the coloured nick
     * followed by the body. A null body adds nothing.
     */
    private fun buildCommentText(context: Context, comment: AppComment): CharSequence {
        return SpannableStringBuilder().apply {
            if (comment.replyUserId > 0 && !comment.replyNick.isNullOrEmpty()) {
                append((comment.nick ?: "").coloredText(context, R.color._7D7D7D))
                append("")
                append("${comment.replyNick}".coloredText(context, R.color._7D7D7D))
                append(comment.context ?: "")
            } else {
                append("${comment.nick}".coloredText(context, R.color._7D7D7D))
                append(comment.context ?: "")
            }
        }
    }

}
