/*
 * Binds one comment per row of a paged list into a layout showing the author, a coloured title
 * line, the comment text, the commented subject and reply and like counts. Everything happens in
 * onBindViewHolder, which branches on the comment's subjectType string to pick title lengths,
 * suffix text, and which subject views and icon size to use. Every branch sets the visibility and
 * size of the views it touches, because recycled rows keep what the previous item left. The item's
 * Context serves as the receiver for image loading, coloured text and dp conversion.
 */
package app.comment.adapter

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes

import cn.syrania.comment.R
import cn.syrania.comment.api.AppComment

import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.comment.CommentDiffCallback
import app.comment.CommentRouterImpl
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.text.coloredText
import app.text.setIssuingTime
import app.widget.efficientSetVisibility
import widget.recycler.click.PagedClickAdapter
import app.widget.dpToPxInt

import com.bumptech.glide.load.resource.bitmap.RoundedCorners

open class CommentUserDynamicsAdapter(@LayoutRes private val layoutResId: Int = R.layout.comment_view_holder_user_dynamics) : PagedClickAdapter<AppComment>(layoutResId, CommentDiffCallback()) {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // When getItem yields null, nothing is bound and the row keeps its previous content.
        getItem(position)?.let {
            with(holder.itemView.context) {
                ImageLoader.with(this).load(it.headImg).centerCrop().placeholder(R.drawable.ic_user_default_login).into(holder.getView<ImageView>(R.id.comment_user_icon))
                holder.getView<TextView>(R.id.comment_user_name).text = it.nick
                holder.getView<TextView>(R.id.comment_issuing_time).setIssuingTime(it.lastUpdateTime)

                val title = holder.getView<TextView>(R.id.comment_info_title)
                val msg = SpannableStringBuilder("")

                var maxLength = 0
                // title1 starts as the app name, or empty when it is null, and is later cut to the
                // limit that the when block below chooses.
                var title1 = if (it.subjectType == "3") {
                    if (it.appName == null) "" else "" + it.appName
                } else it.appName ?: ""
                var title2 = ""

                val isTopLevel = CommentRouterImpl.isTopLevel(it)
                // Type "3" allows 16 characters of title; every other type allows 7.
                when (it.subjectType) {
                    "3" -> {
                        maxLength = 16
                        title2 = if (isTopLevel) "" else ""
                    }
                    "0", "4" -> {
                        maxLength = 7
                        // score out of 100 shown on a 1..5 scale, at least 1
                        title2 = if (isTopLevel) "" else {
                            // For example, a score of 80 gives 4, and a score of 0 gives 0, which
                            // is raised to 1.
                            val subjectTitle = "" + (it.score / 20).let { value -> if (value < 1) 1 else value } + ""
                            subjectTitle
                        }

                    }
                    else -> {
                        maxLength = 7
                        title2 = if (isTopLevel) "" else ""
                    }
                }

                // Names over the limit keep their first maxLength characters plus "...". A
                // 10-character name under type "0" becomes 7 characters followed by "...".
                if (title1.length > maxLength) {
                    title1 = title1.substring(0, maxLength) + "..."
                }

                msg.append(title1.coloredText(this, R.color._00A667))

                // A single character is appended to separate the coloured name from the text that
                // follows.
                msg.append(8197.toChar().toString())

                // Top-level comments show the reply target's nickname in gray instead of title2.
                if (isTopLevel) {
                    msg.append("")

                    var t = it.replyNick ?: ""
                    // Nicknames are cut to 11 characters with no ellipsis.
                    if (t.length > 11) {
                        t = t.substring(0, 11)
                    }
                    t.coloredText(this, R.color._7D7D7D).apply { msg.append(this) }

                    msg.append("")
                } else msg.append(title2)

                title.text = msg

                holder.getView<TextView>(R.id.comment_content).text = it.context

                // Types "2" and "3" have no subject block, so its root, icon, mod badge and name
                // are hidden.
                if (it.subjectType == "2" || it.subjectType == "3") {
                    holder.getView<View>(R.id.comment_info_content_root).efficientSetVisibility(View.GONE)
                    holder.getView<View>(R.id.comment_info_icon).efficientSetVisibility(View.GONE)

                    holder.getView<View>(R.id.comment_info_icon_mod).efficientSetVisibility(View.GONE)

                    holder.getView<View>(R.id.comment_info_name).efficientSetVisibility(View.GONE)

                } else {
                    // The info icon is made visible here even for type "4", which hides it again
                    // below. This order leaves the final state to the type branch.
                    holder.getView<View>(R.id.comment_info_content_root).efficientSetVisibility(View.VISIBLE)
                    holder.getView<View>(R.id.comment_info_icon).efficientSetVisibility(View.VISIBLE)
                    holder.getView<View>(R.id.comment_info_name).efficientSetVisibility(View.VISIBLE)


                    val iconView: ImageView

                    var icon = R.drawable.ic_placeholder
                    when (it.subjectType) {
                        "1" -> {
                            // Type "1" uses a wide 72x40 dp icon. The archive game views are
                            // hidden explicitly in case a recycled row last showed a type "4"
                            // item.
                            holder.getView<View>(R.id.archive_game_icon_bg).efficientSetVisibility(View.GONE)
                            holder.getView<View>(R.id.archive_game_icon).efficientSetVisibility(View.GONE)

                            iconView = holder.getView<ImageView>(R.id.comment_info_icon)
                            // Layout params are reassigned on every bind because a recycled view
                            // may still carry the other branch's size.
                            iconView.layoutParams = iconView.layoutParams.apply {
                                height = 40.dpToPxInt(this@with).toInt()
                                width = 72.dpToPxInt(this@with).toInt()
                            }
                        }
                        "4" -> {
                            // Type "4" draws its icon into the separate archive game view and
                            // hides the regular info icon.
                            holder.getView<View>(R.id.archive_game_icon_bg).efficientSetVisibility(View.VISIBLE)
                            holder.getView<View>(R.id.archive_game_icon).efficientSetVisibility(View.VISIBLE)

                            holder.getView<View>(R.id.comment_info_icon).efficientSetVisibility(View.GONE)
                            iconView = holder.getView<ImageView>(R.id.archive_game_icon)
                        }
                        else -> {
                            // All other types use a square 40x40 dp icon.
                            holder.getView<View>(R.id.archive_game_icon_bg).efficientSetVisibility(View.GONE)
                            holder.getView<View>(R.id.archive_game_icon).efficientSetVisibility(View.GONE)

                            iconView = holder.getView<ImageView>(R.id.comment_info_icon)
                            iconView.layoutParams = iconView.layoutParams.apply {
                                height = 40.dpToPxInt(this@with).toInt()
                                width = 40.dpToPxInt(this@with).toInt()
                            }
                        }
                    }
                    // without an icon id, or when the request is not started, show the placeholder drawable
                    val iconId = it.iconId
                    // The thumbnail request shows the rounded placeholder while the remote icon
                    // loads. Both requests use the same 5 dp corner radius.
                    if (iconId == null || ImageLoader.with(this).load(ImageUrl(iconId)).thumbnail(ImageLoader.with(this).load(icon).transform(RoundedCorners(5.dpToPxInt(this).toInt()))).transform(RoundedCorners(5.dpToPxInt(this).toInt())).into(iconView) == null) {
                        ImageLoader.with(this).load(icon).transform(RoundedCorners(5.dpToPxInt(this).toInt())).into(iconView)
                    }

                    // The mod badge shows only when mod is exactly 1.
                    if (it.mod == 1) {
                        holder.getView<View>(R.id.comment_info_icon_mod).efficientSetVisibility(View.VISIBLE)
                    } else {
                        holder.getView<View>(R.id.comment_info_icon_mod).efficientSetVisibility(View.GONE)
                    }

                    holder.getView<TextView>(R.id.comment_info_name).text = it.appName
                }
                // A reply count of zero or less shows empty text rather than "0".
                if (it.replyCount <= 0) {
                    holder.getView<TextView>(R.id.comment_reply_count).text = ""
                } else holder.getView<TextView>(R.id.comment_reply_count).text = "${it.replyCount}"

                holder.getView<TextView>(R.id.comment_like_count).apply {
                    // A like count of zero or less is also left empty.
                    if (it.likeCount <= 0) {
                        text = ""
                    } else text = "${it.likeCount}"

                    // A status of 1 shows the filled green icon. Any other value falls back to the
                    // gray one.
                    if (it.userLikeStatus == 1) {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_like_green_full_small, 0, 0, 0)
                    } else setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_like_gray_small, 0, 0, 0)
                }
            }
        }
    }
}
