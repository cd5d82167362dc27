/*
 * The Mine tab: it shows the signed-in user's head, counts and points, and sends each row to its
 * screen. Rows tied to the account are wrapped in loginThen, which hands the action to the account
 * service. Other rows open directly. show() redraws from the cached UserSession values. onResume
 * and becoming visible both call it, and after a login it runs again once SessionManager has
 * synced the user.
 */
package user

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.imagebrowser.avatar.AvatarLoader
import app.net.errors.AppStatus
import app.router.UserSession as Locator
import app.user.SessionManager
import app.user.UserSession
import kotlinx.coroutines.launch
import cn.syrania.archive.ArchiveLauncher
import cn.syrania.archive.mine.MineArchiveListActivity
import cn.syrania.archive.upload.UploadSelectGameActivity
import cn.syrania.comment.mine.MineCommentActivity
import cn.syrania.funds.shell.MineNiuShellActivity
import cn.syrania.games.history.HistoryActivity
import cn.syrania.niucooapp.setting.SettingActivity
import cn.syrania.points.PointsConfig
import cn.syrania.points.PointsMainActivity
import cn.syrania.user.collect.MineCollectActivity
import cn.syrania.user.fans.UserFansActivity
import cn.syrania.user.follow.UserFollowActivity
import cn.syrania.user.user.UserInformationEditingActivity
import app.bravimex.view.MineBravimexActivity
import community.mine.MinePostActivity
import message.center.ui.MessageCenterActivity
import cn.syrania.games.manager.GameManagerActivity
import user.binding.UserFragmentBinding

/** The Mine tab: the account's head, counts, points and function rows. */
class MineFragment : Fragment() {
    /**
     * This is set in onCreateView. show() uses it, so it must not run before the view exists.
     */
    private lateinit var binding: UserFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserFragmentBinding.inflate(inflater, container, false)
        // The head image and the nick under it open the same profile.
        binding.userHeadImg.setOnClickListener { openHome() }
        binding.userHeadImgTips.setOnClickListener { openHome() }
        binding.userSetting.setOnClickListener { open(SettingActivity::class.java) }
        // openFollow uses 0 for the follow list and any other value for the fans list.
        binding.userFollowCount.setOnClickListener { loginThen { openFollow(0) } }
        binding.userFansCount.setOnClickListener { loginThen { openFollow(1) } }
        binding.userEditInformation.setOnClickListener { loginThen { open(UserInformationEditingActivity::class.java) } }
        binding.myCollection.setOnClickListener { loginThen { open(MineCollectActivity::class.java) } }
        // History, game manager and message center open without a login check.
        binding.browsingHistory.setOnClickListener { open(HistoryActivity::class.java) }
        binding.gameManager.setOnClickListener { open(GameManagerActivity::class.java) }
        binding.myComment.setOnClickListener { loginThen { open(MineCommentActivity::class.java) } }
        binding.userNIntegralRecharge.setOnClickListener { loginThen { open(MineNiuShellActivity::class.java) } }
        binding.mineBravimex.setOnClickListener { loginThen { open(MineBravimexActivity::class.java) } }
        binding.messageCenter.setOnClickListener { open(MessageCenterActivity::class.java) }
        binding.mineArchive.setOnClickListener { loginThen { open(MineArchiveListActivity::class.java) } }
        // As the archive tab's add button: members choose the game, others are offered the free trial first.
        binding.archiveSubmission.setOnClickListener {
            loginThen {
                // The check runs in the view's lifecycle scope, so it stops if the view is
                // destroyed first.
                ArchiveLauncher.checkMember(viewLifecycleOwner.lifecycleScope) {
                    // When Locator.taskCount is 1 the game chooser opens directly. Otherwise
                    // ArchiveLauncher handles the launch.
                    if (Locator.taskCount == 1) open(UploadSelectGameActivity::class.java) else ArchiveLauncher.launch(requireContext())
                }
            }
        }
        binding.myCreation.setOnClickListener { loginThen { open(MinePostActivity::class.java) } }
        // Each points row opens the same activity, with a different URL from PointsConfig and a
        // different title.
        binding.userSignIn.setOnClickListener { openPoints(PointsConfig.signInUrl, "每日签到") }
        binding.userEarnPoints.setOnClickListener { openPoints(PointsConfig.makeCooUrl, "赚积分") }
        binding.userExchangeShop.setOnClickListener { openPoints(PointsConfig.exchangeStoreUrl, "兑换商城") }
        binding.userIcInviteFriends.setOnClickListener { openPoints(PointsConfig.inviteFriendUrl, "邀请好友") }
        binding.enterTheInvitationCode.setOnClickListener { openPoints(PointsConfig.inviteCodeUrl, "填写邀请码") }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The cached values are drawn at once, so the tab is never blank while the sync runs.
        show()
        // The counts and points change on other screens and devices: reload the user each time.
        if (AppStatus.isLogin()) {
            lifecycleScope.launch {
                SessionManager.syncUserInfo()
                // lifecycleScope belongs to the fragment, not its view, so the sync can finish
                // after the view is gone. The check keeps show() from touching a view that no
                // longer exists.
                if (view != null) show()
            }
        }
    }

    /**
     * Switching tabs by hiding and showing does not call onResume, so the values are refreshed
     * here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) show()
    }

    /** The signed-in user's head, nick, counts and points, or the login prompt. */
    private fun show() {
        // When logged out, every count and balance shows 0 and the nick is replaced by the login
        // prompt.
        val login = AppStatus.isLogin()
        AvatarLoader.load(binding.userHeadImg, UserSession.getHeadImg(), login)
        binding.userHeadImgTips.text = if (login) UserSession.getNick() else "点击登录"
        binding.userFollowCount.text = "${if (login) UserSession.getFollowCount() else 0} 关注"
        binding.userFansCount.text = "${if (login) UserSession.getFansCount() else 0} 粉丝"
        binding.userPraisedCount.text = "${if (login) UserSession.getLikeCount() else 0} 获赞"
        binding.userIntegralNumber.text = (if (login) UserSession.getPoints() else 0L).toString()
        binding.userNIntegralNumber.text = (if (login) UserSession.getCoin() else 0L).toString()
    }

    /**
     * The action is passed to the account service together with this fragment's context.
     */
    private fun loginThen(next: () -> Unit) = Locator.accountService.loginThen(requireContext(), next)

    private fun openHome() = loginThen {
        Locator.accountService.openUserProfile(requireContext(), UserSession.getUserId(), UserSession.getNick(), UserSession.getHeadImg().orEmpty())
    }

    /**
     * Both lists get the signed-in user's id and sex.
     */
    private fun openFollow(tab: Int) = if (tab == 0) UserFollowActivity.start(requireContext(), UserSession.getUserId(), UserSession.getSex())
        else UserFansActivity.start(requireContext(), UserSession.getUserId(), UserSession.getSex())

    private fun open(screen: Class<*>) = startActivity(Intent(requireContext(), screen))

    /** A points page with the extras PointsMainActivity reads. */
    private fun openPoints(url: String, title: String) =
        startActivity(Intent(requireContext(), PointsMainActivity::class.java).putExtra("url", url).putExtra("title", title))
}
