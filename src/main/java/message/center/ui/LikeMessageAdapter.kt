/*
 * Fills each like-notification row from one AppMessage: an unread dot, the title, the formatted
 * time, the avatar, a single line made of the nickname and a fixed liked text, and the comment
 * context. There is one layout only, so no views are hidden or shown apart from the unread flag.
 */
package message.center.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.text.setIssuingTime
import app.imagebrowser.avatar.AvatarLoader
import app.message.MessageDiffCallback
import app.widget.efficientSetVisibility
import widget.recycler.click.PagedClickAdapter
import cn.syrania.message.R
import cn.syrania.service.response.AppMessage
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LikeMessageAdapter :
    PagedClickAdapter<AppMessage>(R.layout.message_view_holder_like, MessageDiffCallback()) {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val msg = getItem(position)
        msg ?: return
        // readStatus 1 hides the flag. Any other value shows it, and both branches set it because
        // holders are reused.
        if (msg.readStatus == 1) {
            holder.getView<View>(R.id.like_unread_flag).efficientSetVisibility(View.GONE)
        } else {
            holder.getView<View>(R.id.like_unread_flag).efficientSetVisibility(View.VISIBLE)
        }
        holder.getView<TextView>(R.id.like_name).text = msg.content?.title ?: ""
        holder.getView<TextView>(R.id.like_time).setIssuingTime(msg.createTime)
        val avatar = holder.getView<ImageView>(R.id.like_user_icon)
        AvatarLoader.load(avatar, msg.content?.headImg?:"", true)
        var nickName = msg.content?.nick?:""
        // The cut works as in the reply row. A 12-character nick becomes 11 characters plus "...".
        if (nickName.length>11){
            nickName = nickName.substring(0, 11)+"..."
        }
        // The nickname here is plain text with no color span.
        holder.getView<TextView>(R.id.like_user_name).text =  "$nickName 赞了你的评价"
        holder.getView<TextView>(R.id.like_comment_content).text = msg.content.context ?: ""
    }

}
