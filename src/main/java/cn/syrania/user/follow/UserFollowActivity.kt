/*
 * Builds a two-page pager of FollowUsersFragment for one user: the first page lists follows, the
 * second is the same fragment with the "fans" argument set. The opening page and the title come
 * from firstTab, which subclasses override. The pronoun in the title comes from comparing the user
 * id with the session's and, for other users, from the sex extra.
 */
package cn.syrania.user.follow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseTitleActivity
import app.widget.HomePagerAdapter
import app.widget.PageItem
import cn.syrania.user.follow.user.FollowUsersFragment
import com.google.android.material.tabs.TabLayoutMediator
import user.binding.MineFollowBinding

/** A user's follows and fans, two tabs ("关注", "粉丝"); extras userId, sex and the tab to show first. */
open class UserFollowActivity : BaseTitleActivity() {
    /**
     * Page index to open on; 0 gives the follows title, any other value the fans title, and
     * subclasses set 1.
     */
    protected open val firstTab = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = MineFollowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val userId = intent.getStringExtra("userId") ?: ""
        // The user's own page gives "我"; otherwise sex 2 gives "她", and any other value, including
        // a missing extra read as 0, gives "他".
        val pronoun = when {
            userId == app.user.UserSession.getUserId() -> "我"
            intent.getIntExtra("sex", 0) == 2 -> "她"
            else -> "他"
        }
        setTitle(if (firstTab == 0) "${pronoun}的关注" else "${pronoun}的粉丝")
        val tabs = listOf(
            PageItem("follow", "关注") { FollowUsersFragment.newInstance(userId) },
            PageItem("fans", "粉丝") { FollowUsersFragment.newInstance(userId).apply { requireArguments().putBoolean("fans", true) } }
        )
        binding.viewPager2.adapter = HomePagerAdapter(this, tabs)
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position -> tab.text = tabs[position].label }.attach()
        // false skips the scroll animation, so the screen opens directly on the chosen page.
        binding.viewPager2.setCurrentItem(firstTab, false)
    }

    companion object {
        fun start(context: Context, userId: String, sex: Int) {
            context.startActivity(Intent(context, UserFollowActivity::class.java).putExtra("userId", userId).putExtra("sex", sex))
        }
    }
}
