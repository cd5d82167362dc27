/*
 * Binds each user to a simple row showing the avatar and the nickname. When headImg is null or
 * empty, the default login icon is loaded directly. Otherwise the remote image is center-cropped,
 * with that icon as the placeholder.
 */
package user.search

import android.widget.ImageView
import android.widget.TextView

import app.imagebrowser.ImageLoader

import cn.syrania.user.R
import cn.syrania.user.service.UserResponse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserSimpleAdapter :
    BaseQuickAdapter<UserResponse, BaseViewHolder>(R.layout.user_view_holder_user_simple) {
    override fun convert(holder: BaseViewHolder, item: UserResponse) {
        val userIcon = holder.getView<ImageView>(R.id.user_icon)
        if (item.headImg.isNullOrEmpty()) {
            ImageLoader.with(userIcon)
                .load(R.drawable.ic_user_default_login)
                .into(userIcon)
        } else {
            ImageLoader.with(userIcon)
                .load(item.headImg)
                .placeholder(R.drawable.ic_user_default_login)
                .centerCrop()
                .into(userIcon)
        }
        // Setting the text on every bind replaces any nickname left over from a recycled holder.
        holder.getView<TextView>(R.id.user_name).text = item.nick
    }
}
