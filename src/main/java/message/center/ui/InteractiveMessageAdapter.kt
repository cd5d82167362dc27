/*
 * Fills each interactive-message row from one AppMessage: an unread dot, the title, the formatted
 * time and the avatar, then one of two content layouts chosen by content.redirectType. Row holders
 * are reused for other items, so every branch sets the visibility of each view it switches and
 * does not rely on what an earlier bind left behind.
 */
package message.center.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.text.setIssuingTime
import app.text.coloredText
import app.imagebrowser.avatar.AvatarLoader
import app.message.MessageDiffCallback
import app.widget.efficientSetVisibility
import widget.recycler.click.PagedClickAdapter
import cn.syrania.message.R
import cn.syrania.service.response.AppMessage
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class InteractiveMessageAdapter :
    PagedClickAdapter<AppMessage>(R.layout.message_view_holder_interactive, MessageDiffCallback()) {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val msg = getItem(position)
        msg ?: return
        // Only readStatus 1 hides the unread flag. Any other value, such as 0, shows it.
        if (msg.readStatus == 1) {
            holder.getView<View>(R.id.interactive_unread_flag).efficientSetVisibility(View.GONE)
        } else {
            holder.getView<View>(R.id.interactive_unread_flag).efficientSetVisibility(View.VISIBLE)
        }
        holder.getView<TextView>(R.id.interactive_name).text = msg.content?.title ?: ""
        holder.getView<TextView>(R.id.interactive_time).setIssuingTime(msg.createTime)
        val avatar = holder.getView<ImageView>(R.id.interactive_user_icon)
        // An empty URL is passed when headImg is null, so AvatarLoader always gets a non-null
        // string.
        AvatarLoader.load(avatar, msg.content?.headImg ?: "", true)
        var nickName = msg.content?.nick ?: ""
        // Nicknames longer than 11 characters are cut. A 15-character nick becomes its first 11
        // characters plus "...", 14 in all. A nick of 11 or fewer characters stays unchanged.
        if (nickName.length > 11) {
            nickName = nickName.substring(0, 11) + "..."
        }
        // Only redirectType "6" takes the post-comment layout, which hides the name and comment
        // views and shows context in its own view. Every other value takes the reply layout below.
        if (msg.content?.redirectType == "6") {
            holder.getView<View>(R.id.interactive_user_name).efficientSetVisibility(View.GONE)
            holder.getView<View>(R.id.interactive_comment_content).efficientSetVisibility(View.GONE)
            val postCommentView = holder.getView<TextView>(R.id.interactive_post_comment_content)
            postCommentView.efficientSetVisibility(View.VISIBLE)
            postCommentView.text = msg.content.context ?: ""
        } else {
            holder.getView<View>(R.id.interactive_user_name).efficientSetVisibility(View.VISIBLE)
            holder.getView<View>(R.id.interactive_comment_content).efficientSetVisibility(View.VISIBLE)
            holder.getView<View>(R.id.interactive_post_comment_content).efficientSetVisibility(View.GONE)
            // The colored nickname is set first and the fixed reply text is appended after it, so
            // the color span stays on the nickname only.
            holder.getView<TextView>(R.id.interactive_user_name).text =
                nickName.coloredText(holder.itemView.context, R.color._7D7D7D)
            holder.getView<TextView>(R.id.interactive_user_name).append(" 回复了你的评论")
            holder.getView<TextView>(R.id.interactive_comment_content).text = msg.content.context ?: ""
        }
    }

}
