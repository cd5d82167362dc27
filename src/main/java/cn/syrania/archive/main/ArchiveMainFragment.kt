/*
 * Builds the archive home screen: a member card, the user's own archives and two horizontal lists
 * of redeemed entries, all driven by LiveData from an activity-scoped ArchiveMainViewModel.
 * onViewCreated binds the layout, wires pull-to-refresh and the add button, attaches the
 * observers, applies the cached login state and then calls loadData. When an observed result
 * succeeds, its list goes to a method that shows the section and installs a fresh adapter; when it
 * fails, that section is hidden. onResume compares the live login state with mLastLoginState to
 * reload after a login, and archive change notifications, registered in onViewCreated and removed
 * in onDestroyView, trigger a refresh.
 */
package cn.syrania.archive.main

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.syrania.archive.ArchiveLauncher
import app.archive.binding.FragmentArchiveMainBinding
import app.core.archive.free.FreeUserArchiveViewModel
import app.core.archive.main.ArchiveMainViewModel
import archive.adapter.MineArchiveAdapter
import archive.adapter.UserRedemptionArchiveAdapter
import app.archive.ArchiveManager
import app.archive.UserArchiveChangeListener
import app.archive.UserArchiveChangeNotifier
import app.imagebrowser.GuideOverlay
import app.router.UserSession
import app.widget.clickWithTrigger
import app.widget.efficientSetVisibility
import cn.syrania.archive.R
import cn.syrania.archive.detail.ArchiveDetailsActivity
import cn.syrania.archive.detail.UserArchiveDetailsActivity
import cn.syrania.archive.member.MemberCenterActivity
import cn.syrania.archive.mine.MineArchiveListActivity
import cn.syrania.archive.list.UserArchiveListActivity
import cn.syrania.archive.upload.UploadSelectGameActivity
import cn.syrania.common.base.ViewBindingBaseFragment
import cn.syrania.service.response.MineArchiveBean
import cn.syrania.service.response.UserRedemptionArchiveBean
import cn.syrania.widget.NiuLinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Implementing UserArchiveChangeListener lets UserArchiveChangeNotifier call onArchiveChanged on
 * this fragment while it is registered.
 */
class ArchiveMainFragment : ViewBindingBaseFragment<FragmentArchiveMainBinding>(R.layout.archive_fragment_archive_main),
    UserArchiveChangeListener {

    companion object {
        /**
         * The attached Bundle is empty and nothing in this class reads arguments.
         */
        fun newInstance(): ArchiveMainFragment {
            val args = Bundle()
            val fragment = ArchiveMainFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Both view models are scoped to the host activity, so they outlive this fragment's view and
     * keep their loaded state across view recreation.
     */
    private val mArchiveMainViewModel by activityViewModels<ArchiveMainViewModel>()
    private val mGetFreeUserArchiveViewModel: FreeUserArchiveViewModel by activityViewModels()
    /**
     * Captured when the fragment is constructed; onResume compares it with the current login state
     * to detect a login or logout that happened while the screen was away.
     */
    private var mLastLoginState = UserSession.accountService.isLoggedIn()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentArchiveMainBinding.bind(view)
        this.binding = binding
        binding.refreshLayout.setColorSchemeResources(
            cn.syrania.common.R.color.colorPrimary
        )
        // The spinner is only turned off in the mineArchives observer, so a refresh stops spinning
        // only once that LiveData emits, whether with success or failure.
        binding.refreshLayout.setOnRefreshListener {
            mArchiveMainViewModel.refresh()
        }

        // When UserSession.taskCount equals 1 the user goes straight to game selection for upload;
        // otherwise ArchiveLauncher runs, and a success result triggers checkUserStatus so
        // memberState re-emits and the card updates.
        binding.mineArchiveAdd.clickWithTrigger(block = {
            if (UserSession.taskCount == 1) {
                UploadSelectGameActivity.start(requireContext())
            } else {
                ArchiveLauncher.launch(
                    requireContext(),
                    this,
                    mGetFreeUserArchiveViewModel
                ) { success ->
                    if (success) {
                        mArchiveMainViewModel.checkUserStatus()
                    }
                }
            }
        })


        // The card has three states: active member, expired member and non-member. For an active
        // member with remainingDays 12, String.format gives "12天" in the time value.
        mArchiveMainViewModel.memberState.observe(viewLifecycleOwner,
            androidx.lifecycle.Observer { memberState ->
                if (memberState.isMember) {
                    binding.memberCardDescription.setBackgroundResource(R.drawable.archive_ic_member_card)
                    if (memberState.isExpired) {
                        binding.memberCardTimeName.text = "云存档会员已过期"
                        binding.memberCardTips.text = "开通将继续享有超大空间、无限上传存档特权"
                        binding.memberCardTimeValue.text = ""
                        binding.memberCardButton.setBackgroundResource(R.drawable.archive_ic_open_now)
                    } else {
                        binding.memberCardTimeName.text = "剩余："
                        binding.memberCardTimeValue.text =
                            String.format("%s天", memberState.remainingDays)
                        binding.memberCardTips.text = "享有超大空间、无限上传存档特权"
                        binding.memberCardButton.setBackgroundResource(R.drawable.archive_ic_renew_now)
                    }
                    // Each emission installs a new click listener on the same button, replacing
                    // the one set by the previous state.
                    binding.memberCardButton.clickWithTrigger(block = {
                        MemberCenterActivity.start(it.context)
                    })
                } else {
                    binding.memberCardDescription.setBackgroundResource(R.drawable.archive_ic_member_experience_card)
                    binding.memberCardTimeName.text = "体验期："
                    binding.memberCardTimeValue.text = "7天"
                    binding.memberCardTips.text = "领取后可免费、无限制的上传您的存档"
                    binding.memberCardButton.setBackgroundResource(R.drawable.archive_ic_get_it_right_now)
                    // Non-members get the same launcher flow as the add button, and success again
                    // rechecks status so the card switches to the member layout.
                    binding.memberCardButton.clickWithTrigger(block = {
                        ArchiveLauncher.launch(
                            requireContext(),
                            this,
                            mGetFreeUserArchiveViewModel
                        ) { success ->
                            if (success) {
                                mArchiveMainViewModel.checkUserStatus()
                            }
                        }
                    })
                }
            })

        // The refresh spinner is cleared before branching, so it stops on both success and
        // failure.
        mArchiveMainViewModel.mineArchives.observe(viewLifecycleOwner,
            androidx.lifecycle.Observer { uiState ->
                binding.refreshLayout.isRefreshing = false
                if (uiState.isSuccess) {
                    loadMineArchiveList(uiState.data)
                } else {
                    binding.mineArchiveTitleMore.isVisible = false
                    binding.mineArchiveRecyclerView.isVisible = false
                }
            })
        mArchiveMainViewModel.redemptionArchives.observe(viewLifecycleOwner,
            androidx.lifecycle.Observer { uiState ->
                if (uiState.isSuccess) {
                    showRedemptionArchives(uiState.data)
                } else {
                    binding.redemptionTitle.isVisible = false
                    binding.redemptionTitleMore.isVisible = false
                    binding.redemptionRecyclerView.isVisible = false
                }
            })
        mArchiveMainViewModel.redeemedArchives.observe(viewLifecycleOwner,
            androidx.lifecycle.Observer { uiState ->
                if (uiState.isSuccess) {
                    showRedeemedArchives(uiState.data)
                } else {
                    binding.modRedeemedTitle.isVisible = false
                    binding.modRedeemedTitleMore.isVisible = false
                    binding.modRedeemedRecyclerView.isVisible = false
                }
            })
        // Applying the cached state before the first load puts the logged-out overlay in place
        // immediately, rather than only after onResume.
        handleLoginState(mLastLoginState);
        // Registration is tied to the view lifecycle and balanced by the removal in onDestroyView.
        UserArchiveChangeNotifier.addListener(this)

        // 初始化加载数据
        mArchiveMainViewModel.loadData()
    }

    /**
     * Does nothing if binding is null. Every emission creates a new layout manager and adapter, so
     * the list is replaced as a whole instead of being diffed.
     */
    private fun loadMineArchiveList(list: MutableList<MineArchiveBean>) {
        binding?.run {
            val context = requireContext()
            this.mineArchiveTitleMore.efficientSetVisibility(View.VISIBLE)
            this.mineArchiveRecyclerView.efficientSetVisibility(View.VISIBLE)

            this.mineArchiveTitleMore.setOnClickListener {
                MineArchiveListActivity.start(context)
            }
            this.mineArchiveRecyclerView.layoutManager =
                NiuLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            this.mineArchiveRecyclerView.adapter = MineArchiveAdapter(list).apply {
                // Registering the status view sends taps on it to the child-click listener instead
                // of the item-click listener.
                addChildClickViewIds(R.id.archive_user_get_status)
                setOnItemChildClickListener { adapter, childView, position ->
                    (adapter.getItem(position) as? MineArchiveBean)?.let { mineArchive ->
                        if (UserSession.taskCount == 1) {
                            ArchiveManager.downloadMineArchive(
                                childView.context,
                                mArchiveMainViewModel.scope,
                                mineArchive
                            )
                        } else {
                            ArchiveLauncher.launch(
                                context,
                                this@ArchiveMainFragment,
                                mGetFreeUserArchiveViewModel,
                                true
                            ) { success ->
                                if (success) {
                                    mArchiveMainViewModel.checkUserStatus()
                                }
                            }
                        }
                    }
                }
                // Tapping anywhere else on the item opens the details screen for that
                // MineArchiveBean.
                setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
                    (adapter.getItem(position) as? MineArchiveBean)?.let { mineArchive ->
                        UserArchiveDetailsActivity.start(context, mineArchive)
                    }
                }
            }
        }
    }

    /**
     * Same structure as loadMineArchiveList, except that the download has no taskCount check and
     * the item tap opens ArchiveDetailsActivity by archiveId, so entries with a null archiveId
     * ignore taps.
     */
    private fun showRedemptionArchives(list: MutableList<UserRedemptionArchiveBean>) {
        binding?.run {
            val context = requireContext()
            this.redemptionTitle.efficientSetVisibility(View.VISIBLE)
            this.redemptionTitleMore.efficientSetVisibility(View.VISIBLE)
            this.redemptionRecyclerView.efficientSetVisibility(View.VISIBLE)

            this.redemptionTitleMore.setOnClickListener {
                // TYPE_ARCHIVE tells the list screen which kind of redemption to show; the MOD
                // section passes TYPE_MOD.
                UserArchiveListActivity.launch(context, "我兑换的存档", ArchiveMainViewModel.TYPE_ARCHIVE)
            }
            this.redemptionRecyclerView.layoutManager =
                NiuLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

            this.redemptionRecyclerView.adapter = UserRedemptionArchiveAdapter(list).apply {
                addChildClickViewIds(R.id.archive_user_get_status)
                setOnItemChildClickListener { adapter, childView, position ->
                    (adapter.getItem(position) as? UserRedemptionArchiveBean)?.let { redemption ->
                        ArchiveManager.downloadRedemptionArchive(
                            childView.context,
                            mArchiveMainViewModel.scope,
                            redemption
                        )
                    }
                }
                setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
                    (adapter.getItem(position) as? UserRedemptionArchiveBean)?.let { archive ->
                        archive.archiveId?.let { id -> ArchiveDetailsActivity.start(context, id) }
                    }
                }
            }

        }
    }

    /**
     * Mirrors showRedemptionArchives and differs only in the target views, the title text and the
     * TYPE_MOD list type.
     */
    private fun showRedeemedArchives(list: MutableList<UserRedemptionArchiveBean>) {
        binding?.run {
            val context = requireContext()
            this.modRedeemedTitle.efficientSetVisibility(View.VISIBLE)
            this.modRedeemedTitleMore.efficientSetVisibility(View.VISIBLE)
            this.modRedeemedRecyclerView.efficientSetVisibility(View.VISIBLE)

            this.modRedeemedTitleMore.setOnClickListener {
                UserArchiveListActivity.launch(context, "我兑换的MOD", ArchiveMainViewModel.TYPE_MOD)
            }

            this.modRedeemedRecyclerView.layoutManager =
                NiuLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.modRedeemedRecyclerView.adapter = UserRedemptionArchiveAdapter(list).apply {
                addChildClickViewIds(R.id.archive_user_get_status)
                setOnItemChildClickListener { adapter, childView, position ->
                    (adapter.getItem(position) as? UserRedemptionArchiveBean)?.let { redemption ->
                        ArchiveManager.downloadRedemptionArchive(
                            childView.context,
                            mArchiveMainViewModel.scope,
                            redemption
                        )
                    }
                }
                setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
                    (adapter.getItem(position) as? UserRedemptionArchiveBean)?.let { archive ->
                        archive.archiveId?.let { id -> ArchiveDetailsActivity.start(context, id) }
                    }
                }
            }
        }
    }

    /**
     * When logged in, the overlay is hidden and pull-to-refresh is enabled. When logged out,
     * refresh is disabled and the overlay is shown on top of the content.
     */
    private fun handleLoginState(isLogin: Boolean) {
        binding?.run {
            if (isLogin) {
                this.notLoginRoot.efficientSetVisibility(View.GONE)
                this.refreshLayout.isEnabled = true
            } else {
                this.refreshLayout.isEnabled = false
                this.modRedeemedRecyclerView.efficientSetVisibility(View.GONE)
                this.redemptionRecyclerView.efficientSetVisibility(View.GONE)
                this.notLoginRoot.efficientSetVisibility(View.VISIBLE)

                // Swallow clicks so the content underneath stays untouchable
                this.notLoginRoot.setOnClickListener { }
                // The login result is not received here; onResume notices the change through
                // isLoggedIn and reloads.
                this.goToLogIn.setOnClickListener {
                    UserSession.accountService.openLoginPage(requireContext())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes the fragment name as the guide key along with two guide images; this runs on
        // every resume.
        GuideOverlay.showGuide(
            "ArchiveMainFragment",
            requireActivity(),
            R.drawable.guide_mine_archive_1, R.drawable.guide_mine_archive_2
        )
        val isLogin = UserSession.accountService.isLoggedIn()
        // Example: mLastLoginState false and isLogin true updates the cache, hides the overlay and
        // calls loadData; going from true to false only shows the overlay and reloads nothing.
        if (mLastLoginState != isLogin) {
            mLastLoginState = isLogin
            handleLoginState(mLastLoginState)
            if (isLogin) {
                mArchiveMainViewModel.loadData()
            }
        }
        // Runs on every resume while logged in, even when the state is unchanged, so the member
        // card reflects purchases made on other screens.
        if (isLogin) {
            mArchiveMainViewModel.checkUserStatus()
        }
    }

    override fun onDestroyView() {
        // Removing the listener before super keeps onArchiveChanged from being called for a view
        // that is being torn down, and pairs with the addListener in onViewCreated.
        UserArchiveChangeNotifier.removeListener(this)
        super.onDestroyView()
    }

    /**
     * Reuses the pull-to-refresh path, so the mineArchives observer still clears any spinner
     * afterwards.
     */
    override fun onArchiveChanged() {
        // 存档发生变化时刷新数据
        mArchiveMainViewModel.refresh()
    }
}
