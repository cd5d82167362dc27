/*
 * Binds one found-user row: the avatar, the nick, and a follow button set to the user's current
 * follow status.
 */
package user.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.user.follow.UserFollowHelper
import app.imagebrowser.avatar.AvatarLoader
import app.router.UserSession
import cn.syrania.user.R
import cn.syrania.user.service.UserResponse
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import widget.recycler.click.BaseItemProvider

/** A found user: head, nick and (unless hideFollow, or it is the signed-in user) the follow button. */
class UserItemProvider(private val hideFollow: Boolean) : BaseItemProvider<UserResponse>() {
    /**
     * The row type is 0. BaseMultiTypeAdapter gives every row this type whenever a provider with
     * type 0 is added.
     */
    override val itemViewType: Int = 0

    override val layoutId: Int = R.layout.user_view_holder_user_follow

    /**
     * A null item still binds: the avatar gets a null image, the name is blank, and the follow
     * button is hidden.
     */
    override fun convert(helper: BaseViewHolder, item: UserResponse?) {
        AvatarLoader.load(helper.getView<ImageView>(R.id.user_icon), item?.headImg, true)
        helper.getView<TextView>(R.id.user_name).text = item?.nick ?: ""
        val follow = helper.getView<TextView>(R.id.follow)
        // The id is compared with the signed-in user's id on every bind, so the user's own row
        // never shows a follow button.
        if (hideFollow || item == null || item.id == UserSession.currentUser().getUserId()) {
            follow.visibility = View.GONE
        } else {
            follow.visibility = View.VISIBLE
            // The button's look comes from the follow status carried in the search result.
            UserFollowHelper.updateFollowButton(follow, item.userFollowStatus)
        }
    }
}
