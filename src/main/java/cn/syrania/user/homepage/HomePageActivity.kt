/*
 * Shows a user's profile page. It reads a user id from the launching intent, asks
 * HomePageViewModel for that user, and fills the header, the counters, the follow button and a
 * four-tab pager from the result. The loaded UserResponse is kept in a field that the click
 * handlers, the report menu and the follow callbacks all read, so they do nothing until a load has
 * succeeded. The activity registers with UserFollowHelper on each resume and unregisters on pause
 * and destroy, and it receives follow-status changes through the two callback methods.
 */
package cn.syrania.user.homepage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseTitleActivity
import app.ui.dialog.ReportDialog
import app.imagebrowser.ImageLoader
import app.core.base.text.applyCountStyle
import app.core.base.text.formatCount
import app.router.UserSession
import app.user.SessionManager
import user.binding.HomePageBinding
import app.core.user.follow.UserFollowCallback
import app.core.user.follow.UserFollowHelper
import app.core.user.follow.UserFollowViewModel
import user.homepage.HomePageViewModel
import app.widget.HomePagerAdapter
import app.widget.PageItem
import cn.syrania.user.R
import cn.syrania.user.fans.UserFansActivity
import cn.syrania.user.follow.UserFollowActivity
import cn.syrania.user.service.UserResponse
import cn.syrania.games.collect.user.UserCollectFragment
import com.google.android.material.tabs.TabLayoutMediator

class HomePageActivity : BaseTitleActivity(), View.OnClickListener, UserFollowCallback {
    /**
     * Becomes an empty string when the intent has no "userId" extra; loadUserData treats that case
     * as "user not found".
     */
    private val userId: String by lazy { intent.getStringExtra("userId") ?: "" }
    private val homePageViewModel by lazy { ViewModelProvider(this).get(HomePageViewModel::class.java) }
    private val userFollowViewModel by lazy { ViewModelProvider(this).get(UserFollowViewModel::class.java) }
    private var userResponse: UserResponse? = null
    private var tabMediator: TabLayoutMediator? = null
    private lateinit var binding: HomePageBinding
    /**
     * Captured when the activity is constructed; onResume compares it with the current session to
     * detect a login or logout made elsewhere.
     */
    private var lastLoginState: Boolean = UserSession.currentUser().isLoggedIn()

    /**
     * Each tab's supplier keeps only the user id, so a page's fragment is built only when the
     * adapter asks for it.
     */
    private fun createTabs(userId: String): List<PageItem> {
        return listOf(
            PageItem("001004", "动态", DynamicsTabSupplier(userId)),
            PageItem("001002", "收藏", CollectTabSupplier(userId)),
            PageItem("001003", "玩过", PlayedTabSupplier(userId)),
            PageItem("001005", "游戏单", GameListTabSupplier(userId))
        )
    }

    /**
     * With an empty id, a dialog closes the page and no request is made.
     */
    private fun loadUserData() {
        if(userId.isEmpty()){
            showMessageDialog("未找到相关用户") { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            return
        }
        // The observer is registered once, before the first request, and the activity is its
        // lifecycle owner. The refetch in onResume reports through this same observer, which also
        // dismisses its loading indicator.
        homePageViewModel.userInfoLiveData.observe(this@HomePageActivity, Observer {
            dismissLoading()
            if (it.isSuccess()) {
                // The cast assumes that a successful result always carries a UserResponse.
                showUserInfo(it.data as UserResponse)
            } else {
                showMessageDialog(it.message){ dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
            }

        })
        homePageViewModel.getUserById(userId)
    }

    private fun showUserInfo(userResponse: UserResponse) {
        this.userResponse = userResponse
        when {
            userResponse.headImg.isNullOrEmpty() -> {
                ImageLoader.with(this).load(R.drawable.ic_user_default_login).into(binding.userIcon)
            }
            else -> {
                ImageLoader.with(this).load(userResponse.headImg).placeholder(R.drawable.ic_user_default_login).centerCrop()
                    .into(binding.userIcon)
            }
        }

        val nick = when {
            userResponse.nick.isNullOrEmpty() -> ""
            // A 15-character nick shows as its first 11 characters plus "...", 14 characters in
            // all, while an 11-character nick is kept as it is.
            userResponse.nick.length > 11 -> userResponse.nick.subSequence(0, 11).toString() + "..."
            else -> userResponse.nick
        }
        binding.userName.text = nick
        // Any sex value other than 1 or 2 leaves the name's drawables untouched.
        when (userResponse.sex) {
            1 -> {
                binding.userName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_sex_male, 0)
            }
            2 -> {
                binding.userName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_sex_female, 0)
            }
        }
        binding.userBrief.text = userResponse.brief
        // The same size is passed for all three counters. The label is appended after a newline,
        // so the count sits above its label.
        val functionSize = 13
        binding.userFollowCount.text =
            userResponse.userFollowCount.formatCount(false).applyCountStyle(
                this,
                functionSize
            )
        binding.userFollowCount.append("\n关注")
        binding.userFansCount.text=
            userResponse.userFansCount.formatCount(false).applyCountStyle(
                this,
                functionSize
            )
        binding.userFansCount.append("\n粉丝")
        binding.userPraisedCount.text=
            userResponse.userLikeCount.formatCount(false).applyCountStyle(
                this,
                functionSize
            )
        binding.userPraisedCount.append("\n获赞")

        // 检查是否是自己，如果是则隐藏关注按钮（即使按钮本来是显示的）
        if (userResponse.id == UserSession.currentUser().getUserId()) {
            // INVISIBLE keeps the button's layout space, so the header does not shift when the
            // viewer opens their own page.
            binding.userFollow.visibility = View.INVISIBLE
        } else {
            UserFollowHelper.updateFollowButton(binding.userFollow, userResponse.userFollowStatus)
        }

        val tabList = createTabs(userResponse.id)
        // showUserInfo can run again after a refetch, so the old mediator is detached before the
        // adapter is replaced and a new mediator is attached.
        tabMediator?.detach()
        binding.homePagerViewPager.adapter = HomePagerAdapter(this, tabList)
        tabMediator = TabLayoutMediator(
            binding.userHomePageTabLayout,
            binding.homePagerViewPager
        ) { tab, position -> tab.setText(tabList[position].label) }
        tabMediator?.attach()
    }

    // 实现关注状态变化回调
    override fun onFollowChanged(userResponse: UserResponse) {
        // Updates the button only for the user shown here, and only when the status actually
        // differs from the stored one.
        if (this.userResponse != null &&
            userResponse.id == this.userResponse!!.id &&
            this.userResponse!!.userFollowStatus != userResponse.userFollowStatus
        ) {
            // The new status is stored, so a repeated event with the same status is ignored by the
            // check above.
            this.userResponse!!.userFollowStatus = userResponse.userFollowStatus
            // 当前显示的是该用户的主页，需要更新关注按钮状态
            UserFollowHelper.updateFollowButton(binding.userFollow, userResponse.userFollowStatus)
        }
    }

    /**
     * Unlike onFollowChanged, this refreshes the button without changing the stored status.
     */
    override fun onFollowUpdated(userResponse: UserResponse) {
        if (this.userResponse != null &&
            userResponse.id == this.userResponse!!.id &&
            this.userResponse!!.userFollowStatus != userResponse.userFollowStatus
        ) {
            // 当前显示的是该用户的主页，需要更新关注按钮状态
            UserFollowHelper.updateFollowButton(binding.userFollow, userResponse.userFollowStatus)
        }
    }

    override fun onClick(view: View) {
        // Views are matched against the binding's views, so only the three views registered in
        // onCreate take part.
        when (view) {
            binding.userFollowCount -> {
                if(userResponse != null) {
                    UserFollowActivity.start(this, userResponse!!.id, userResponse!!.sex)
                }
            }
            binding.userFansCount -> {
                if(userResponse != null) {
                    UserFansActivity.start(this, userResponse!!.id, userResponse!!.sex)
                }
            }
            binding.userFollow -> {
                // Taps made before the user data has loaded are ignored.
                val currentUserResponse = userResponse ?: return

                // When the toggle succeeds, only the button is refreshed; the stored userResponse
                // keeps its previous status.
                UserFollowHelper.toggleFollow(this, currentUserResponse, userFollowViewModel) { isSuccess, newStatus ->
                    if (isSuccess) {
                        // 更新UI
                        UserFollowHelper.updateFollowButton(binding.userFollow, newStatus)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomePageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the user data has not loaded yet, choosing the report option only dismisses the
        // dialog.
        showRightIconTitle("", R.drawable.ic_title_more) {
            ReportDialog(this, listOf("举报")) { dialog, _ ->
                userResponse?.let {
                    // A null nick or head image is passed on as an empty string.
                    SessionManager.reportUser(this, it.id, it.nick ?: "", it.headImg ?: "")
                }
                dialog.dismiss()
            }.show()
        }
        binding.userFollowCount.setOnClickListener(this)
        binding.userFansCount.setOnClickListener(this)
        binding.userFollow.setOnClickListener(this)
        loadUserData()
    }

    override fun getBackIconRes(): Int {
        return R.drawable.ic_base_left_back_white
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // detach is also called in onPause, so here it runs a second time for an activity that has
        // already paused.
        UserFollowHelper.detach(this)
    }

    override fun onPause() {
        super.onPause()
        UserFollowHelper.detach(this)
    }

    override fun onResume() {
        super.onResume()
        // Registering on every resume pairs with the detach in onPause, so follow callbacks arrive
        // only while the page is in the foreground.
        UserFollowHelper.attach(this)
        if (lastLoginState != UserSession.currentUser().isLoggedIn()) {
            lastLoginState = UserSession.currentUser().isLoggedIn()
            // For example, if the user logs in on another screen and returns, the stored flag is
            // false while the session reports true. The flag is updated, the loading indicator is
            // shown and the user is fetched again.
            showLoading()
            homePageViewModel.getUserById(userId)
        }
    }

    // region 静态类 - 用于创建各个Tab的Fragment实例
    private class DynamicsTabSupplier(private val userId: String) : PageItem.FragmentProvider {
        override fun createFragment(): Fragment {
            return UserDynamicsFragment.newInstance(userId)
        }
    }
    private class CollectTabSupplier(private val userId: String) : PageItem.FragmentProvider {
        override fun createFragment(): Fragment {
            return UserCollectFragment.newInstance(userId)
        }
    }
    /**
     * Unlike the first two tabs, the played and game-list pages are built by the session's
     * fragment factory.
     */
    private class PlayedTabSupplier(private val userId: String) : PageItem.FragmentProvider {
        override fun createFragment(): Fragment {
            return UserSession.fragmentFactory().playedFragment(userId)
        }
    }
    private class GameListTabSupplier(private val userId: String) : PageItem.FragmentProvider {
        override fun createFragment(): Fragment {
            return UserSession.fragmentFactory().gameListFragment(userId)
        }
    }
    // endregion

}
