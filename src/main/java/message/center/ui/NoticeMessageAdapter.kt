/*
 * Fills each notice row from one AppMessage. The icon is always the app launcher image whatever
 * the message holds, and the unread dot, title, time and content come from the message.
 */
package message.center.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.imagebrowser.ImageLoader
import app.message.MessageDiffCallback
import app.widget.efficientSetVisibility
import widget.recycler.click.PagedClickAdapter
import cn.syrania.message.R
import cn.syrania.service.response.AppMessage
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NoticeMessageAdapter :
    PagedClickAdapter<AppMessage>(R.layout.message_view_holder_notice, MessageDiffCallback()) {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val msg = getItem(position)
        msg ?: return
        // readStatus 1 hides the flag. Any other value shows it.
        if (msg.readStatus == 1) {
            holder.getView<View>(R.id.notice_unread_flag).efficientSetVisibility(View.GONE)
        } else {
            holder.getView<View>(R.id.notice_unread_flag).efficientSetVisibility(View.VISIBLE)
        }
        // The same resource is loaded for every row, center-cropped into the icon view.
        ImageLoader.with(holder.itemView.context)
            .load(R.mipmap.ic_launcher)
            .centerCrop()
            .into(holder.getView<ImageView>(R.id.notice_title_icon))
        holder.getView<TextView>(R.id.notice_title).text = msg.content?.title?: ""

        // createTime is shown as its raw value, without the setIssuingTime formatting used in the
        // interactive and like rows.
        holder.getView<TextView>(R.id.notice_time).text = (msg.createTime)
        // A null context sets null text, which leaves the TextView empty.
        holder.getView<TextView>(R.id.notice_content).text = msg.content?.context
    }
}
