/*
 * Reuses the whole follow screen and changes only firstTab, from which UserFollowActivity picks
 * both the page shown first and the fans title.
 */
package cn.syrania.user.fans

import android.content.Context
import android.content.Intent
import cn.syrania.user.follow.UserFollowActivity

/** The follow screen opened on its fans tab. */
class UserFansActivity : UserFollowActivity() {
    override val firstTab = 1

    companion object {
        fun start(context: Context, userId: String, sex: Int) {
            context.startActivity(Intent(context, UserFansActivity::class.java).putExtra("userId", userId).putExtra("sex", sex))
        }
    }
}
