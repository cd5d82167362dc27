/*
 * Binds paged UserResponse items into follow-list rows, each showing an avatar, a nickname and a
 * follow button. The DiffUtil callback first matches rows by id and then compares whole objects,
 * which decides when a row is rebound. onBindViewHolder resets every view for rows with no item
 * yet, so recycled views do not keep old data. For loaded rows it hides the button on the
 * signed-in user's own row. On every other row, updateFollowButton sets the label and selected
 * state from userFollowStatus.
 */
package app.core.user.follow

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import app.imagebrowser.ImageLoader
import app.router.UserSession
import app.widget.efficientSetVisibility
import cn.syrania.user.R
import cn.syrania.user.service.UserResponse
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import widget.recycler.click.PagedClickAdapter

/**
 * 用户关注列表
 */
class UserFollowAdapter  : PagedClickAdapter<UserResponse>(R.layout.user_view_holder_user_follow, object : DiffUtil.ItemCallback<UserResponse>() {
    /**
     * Items match when their ids are equal, so a change to other fields makes DiffUtil
     * treat the row as an updated item instead of a new one.
     */
    override fun areItemsTheSame(oldItem: UserResponse, newItem: UserResponse) = oldItem.id == newItem.id
    /**
     * Contents are compared with UserResponse's equals. Whether a change to one field, such as
     * userFollowStatus, triggers a rebind therefore depends on how that equals is defined.
     */
    override fun areContentsTheSame(oldItem: UserResponse, newItem: UserResponse) = oldItem == newItem
}) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

        val item = getItem(position)
        // A null item still needs every view reset. The holder may be recycled from a loaded row,
        // and its avatar, name and button would otherwise stay visible.
        if (item == null) {
            //占位显示
            val imgIcon = holder.getView<ImageView>(R.id.user_icon)
            ImageLoader.with(imgIcon)
                .load(cn.syrania.user.R.drawable.ic_user_default_login)
                .into(imgIcon)

            holder.getView<TextView>(R.id.user_name).text = ""
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift once real data arrives.
            holder.getView<TextView>(R.id.follow).efficientSetVisibility(View.INVISIBLE)

        } else {
            val imgIcon = holder.getView<ImageView>(R.id.user_icon)
            // A null or empty headImg loads the default drawable directly. A non-empty URL that
            // fails to load falls back to the same drawable through error().
            if (item.headImg.isNullOrEmpty()) {
                ImageLoader.with(imgIcon).load(cn.syrania.user.R.drawable.ic_user_default_login).into(imgIcon)
            } else {
                ImageLoader.with(imgIcon)
                    .load(item.headImg)
                    .error(cn.syrania.user.R.drawable.ic_user_default_login)
                    .centerCrop()
                    .into(imgIcon)
            }
            // The nickname may carry HTML markup. fromHtml followed by toString keeps only the
            // plain text, and a null nick becomes an empty name.
            holder.getView<TextView>(R.id.user_name).text =
                HtmlCompat.fromHtml(item.nick ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
            val followButton = holder.getView<TextView>(R.id.follow)

            // Ids are compared with the signed-in user's id. A match hides the button, and any
            // other id shows the button with its current state.
            if (item.id == UserSession.currentUser().getUserId()) {
                followButton.efficientSetVisibility( View.INVISIBLE)
            } else {
                followButton.efficientSetVisibility(View.VISIBLE)
                updateFollowButton(followButton, item.userFollowStatus)
            }
        }
    }

    // Only the value 1 means followed. Zero or any other code shows the unfollowed label, and
    // isSelected lets a state-list background reflect the choice.
    private fun updateFollowButton(view: TextView, followStatus: Int) {
        if (followStatus == 1) {
            view.text = "已关注"
            view.isSelected = true
        } else {
            view.text = "关注"
            view.isSelected = false
        }
    }
}
