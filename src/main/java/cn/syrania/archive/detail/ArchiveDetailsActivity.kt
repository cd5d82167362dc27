/*
 * Shows the details of one archive, identified by the "archiveId" intent extra, and lets the user
 * import it or unlock it with coins. onCreate sets up the views, registers with
 * ArchiveCallbackRegistry and calls loadArchive. The ViewModel's LiveData result then feeds
 * populateArchive, which fills in the header (cover video or image, icon, title, size, score,
 * action button) and a two-tab pager. Player callbacks switch the collapsing app bar between its
 * normal layout and a fullscreen layout. onPause and onResume pause and resume the embedded
 * player, and onResume reloads the archive if the login state has changed.
 */
package cn.syrania.archive.detail

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.archive.binding.ArchiveDetailBinding
import app.archive.ArchiveCallback
import app.core.archive.manager.ArchiveCallbackRegistry
import app.archive.ArchiveManager
import app.core.archive.coin.CoinUnlockHelper
import app.archive.detail.ArchiveDetailsViewModel
import app.imagebrowser.StatusBarHelper
import app.base.BaseBindingActivity
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.router.UserSession
import app.common.widget.PageAdapter
import app.widget.PageItem
import app.widget.changeSelectStyle
import app.widget.dpToPx
import app.widget.efficientSetVisibility
import cn.syrania.archive.R
import cn.syrania.service.response.ArchiveDetailBean
import cn.syrania.video.SuperPlayerModel
import cn.syrania.video.SuperPlayerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.core.router.AppRouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Acts as the click listener for the header views, the receiver of archive removal callbacks and
 * the player's view callback. Its CoroutineScope comes from a MainScope that is cancelled in
 * onDestroy.
 */
class ArchiveDetailsActivity : BaseBindingActivity<ArchiveDetailBinding>() ,View.OnClickListener,ArchiveCallback,
    CoroutineScope, SuperPlayerView.PlayerViewCallback {

    companion object{

        /**
         * When isNewTask is true, FLAG_ACTIVITY_NEW_TASK is added, which Android requires when the
         * context is not an Activity. The id goes under the same "archiveId" key that the
         * archiveId property reads.
         */
        fun start(context: Context, archiveId : String, isNewTask : Boolean = false) {
            val intent = Intent(context, ArchiveDetailsActivity::class.java)
            if (isNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("archiveId",archiveId)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until the first successful load, and while it is null, onArchiveRemoved and the
     * feedback, background and action clicks do nothing.
     */
    private var archiveDetailBean: ArchiveDetailBean? = null
    /**
     * Set by the player callbacks and read only by the scrim listener, which uses them to decide
     * whether to show the player controls again.
     */
    private var isPause = false
    private var isEnd = false

    /**
     * Each original field is captured in enterFullscreen and put back in exitFullscreen, so exit
     * depends on an earlier enter. Each fullscreen field falls back to new MATCH_PARENT params
     * when it is null.
     */
    private var appBarOriginalParams: CoordinatorLayout.LayoutParams? = null
    private var appBarFullscreenParams: CoordinatorLayout.LayoutParams? = null
    private var collapsingOriginalParams: AppBarLayout.LayoutParams? = null
    private var collapsingFullscreenParams: AppBarLayout.LayoutParams? = null
    private var rootOriginalParams: CollapsingToolbarLayout.LayoutParams? = null
    private var rootFullscreenParams: CollapsingToolbarLayout.LayoutParams? = null

    private val coroutineScope = MainScope()
    override val coroutineContext get() = coroutineScope.coroutineContext

    /**
     * A missing extra becomes an empty string, which loadArchive treats as an archive that does
     * not exist.
     */
    private val archiveId: String by lazy { intent.getStringExtra("archiveId") ?: "" }
    private val viewModel: ArchiveDetailsViewModel by lazy {
        ViewModelProvider(this).get(ArchiveDetailsViewModel::class.java)
    }

    override fun createBinding() = ArchiveDetailBinding.inflate(layoutInflater)

    /**
     * 进入全屏：隐藏碰撞布局内的所有非视频视图 + 禁止外层 AppBar 滚动
     */
    private fun enterFullscreen() {
        // 禁止整个 AppBar 滚动
        mBinding.coordinator.setCanScroll(false)

        // 保存原始参数并设置全屏参数
        appBarOriginalParams =
            mBinding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        // All three nested containers get MATCH_PARENT, because a child cannot fill the screen
        // while its parent keeps a smaller size.
        mBinding.appBarLayout.layoutParams =
            appBarFullscreenParams ?: CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)

        collapsingOriginalParams =
            mBinding.collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams
        mBinding.collapsingToolbarLayout.layoutParams =
            collapsingFullscreenParams ?: AppBarLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)

        rootOriginalParams =
            mBinding.collapsingToolbarRoot.layoutParams as CollapsingToolbarLayout.LayoutParams
        mBinding.collapsingToolbarRoot.layoutParams =
            rootFullscreenParams ?: CollapsingToolbarLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)

        // 隐藏游戏信息根布局
        efficientSetVisibility(mBinding.gameInfoRoot, View.GONE)
        efficientSetVisibility(mBinding.archiveBackground, View.GONE)
        efficientSetVisibility(mBinding.appIcon, View.GONE)
        efficientSetVisibility(mBinding.appIconMod, View.GONE)
        efficientSetVisibility(mBinding.archiveSize, View.GONE)
        efficientSetVisibility(mBinding.gamesDetailScore, View.GONE)
        efficientSetVisibility(mBinding.toolBar, View.GONE)
        efficientSetVisibility(mBinding.tabLayout, View.GONE)
        efficientSetVisibility(mBinding.viewPager, View.GONE)
        efficientSetVisibility(mBinding.detailStatusRoot, View.GONE)
    }

    /**
     * 退出全屏：恢复所有视图 + 卸载禁止滚动
     */
    private fun exitFullscreen() {
        // 恢复整个 AppBarLayout 滚动
        mBinding.coordinator.setCanScroll(true)

        // Putting back the exact objects captured on entry keeps whatever margins and flags the
        // layout originally had.
        mBinding.appBarLayout.layoutParams = appBarOriginalParams
        mBinding.collapsingToolbarLayout.layoutParams = collapsingOriginalParams
        mBinding.collapsingToolbarRoot.layoutParams = rootOriginalParams

        // 恢复所有原本可见的视图（与 enterFullscreen 对应）
        efficientSetVisibility(mBinding.gameInfoRoot, View.VISIBLE)
        efficientSetVisibility(mBinding.archiveBackground, View.VISIBLE)
        efficientSetVisibility(mBinding.appIcon, View.VISIBLE)
        efficientSetVisibility(mBinding.appIconMod, View.VISIBLE)
        efficientSetVisibility(mBinding.archiveSize, View.VISIBLE)
        efficientSetVisibility(mBinding.gamesDetailScore, View.VISIBLE)
        efficientSetVisibility(mBinding.toolBar, View.VISIBLE)
        efficientSetVisibility(mBinding.tabLayout, View.VISIBLE)
        efficientSetVisibility(mBinding.viewPager, View.VISIBLE)
        efficientSetVisibility(mBinding.detailStatusRoot, View.VISIBLE)
    }

    /**
     * Runs once from onCreate, before loadArchive, so the listeners are in place before any data
     * arrives.
     */
    private fun setupViews() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()

        val params = mBinding.toolBar.layoutParams as FrameLayout.LayoutParams
        // Moves the toolbar down by the status bar height so its controls sit below the status
        // bar.
        params.topMargin = StatusBarHelper.getStatusBarHeight(this)
        mBinding.toolBar.layoutParams = params

        // When the scrim shows, the header has collapsed, so the back icon and feedback text
        // switch to black with dark status bar font. When it hides, they switch back to white, and
        // the player controls reappear only if the player is neither paused nor finished.
        mBinding.collapsingToolbarLayout.setOnScrimsShownListener { shown ->
            ImmersionBar.with(this).statusBarDarkFont(shown).init()
            if (shown) {
                mBinding.gameDetailBack.setImageResource(R.drawable.ic_base_left_back_black)
                mBinding.wantFeedback.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            } else {
                mBinding.gameDetailBack.setImageResource(R.drawable.ic_base_left_back_white)
                mBinding.wantFeedback.setTextColor(ContextCompat.getColor(this, android.R.color.white))
                if (!isPause && !isEnd) {
                    mBinding.superPlayerView.showControls()
                }
            }
        }

        mBinding.gameDetailBack.setOnClickListener(this)
        mBinding.archiveBackground.setOnClickListener(this)
        mBinding.archiveName.setOnClickListener(this)
        mBinding.wantFeedback.setOnClickListener(this)
        mBinding.userGetStatusRoot.setOnClickListener(this)
    }

    /**
     * The same path is taken on create and again from onResume after a login change. A failed or
     * empty result shows a dialog whose button finishes the activity.
     */
    private fun loadArchive() {
        if (archiveId.isEmpty()) {
            showMessageDialog("存档不存在", DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                finish()
            })
            return
        }
        // The hasObservers guard keeps a repeated call from adding a second observer, which would
        // run populateArchive twice for each result.
        if (!viewModel.archiveDetailLiveData.hasObservers()) viewModel.archiveDetailLiveData.observe(this, Observer { uiState ->
            if (!uiState.isSuccess) {
                showMessageDialog("存档不存在", DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    finish()
                })
            } else {
                // A successful state is assumed to carry an ArchiveDetailBean, so any other data
                // type fails the cast.
                populateArchive(uiState.data as ArchiveDetailBean)
            }
        })
        viewModel.loadArchiveDetail(archiveId)
    }

    /**
     * The comment tab label includes the count, so a count of 12 gives "评价 12". Each fragment is
     * created lazily by its provider, and the comment fragment reads archiveDetailBean at creation
     * time, after populateArchive has stored it.
     */
    private fun buildTabs(commentCount: Long): List<PageItem> {
        val tabs = mutableListOf<PageItem>()
        tabs.add(PageItem("1001", "详情", object : PageItem.FragmentProvider {
            override fun createFragment(): Fragment = ArchiveDetailsFragment()
        }))
        tabs.add(
            PageItem("1002", "评价 $commentCount", object : PageItem.FragmentProvider {
                override fun createFragment(): Fragment {
                    val iconId = archiveDetailBean?.iconId.orEmpty()
                    return UserSession.commentRouter().getArchiveCommentFragment(
                        archiveId,
                        commentCount,
                        iconId
                    )
                }
            })
        )
        return tabs
    }

    /**
     * Acts only when the visible page is the details fragment: it collapses the app bar with
     * animation and then refreshes that fragment. Any other page leaves the UI unchanged.
     */
    private fun refreshCurrentFragment() {
        val adapter = mBinding.viewPager.adapter as? PageAdapter
        val currentFragment = adapter?.getItem(mBinding.viewPager.currentItem)
        val detailFragment = currentFragment as? ArchiveDetailsFragment
        detailFragment?.let {
            mBinding.appBarLayout.setExpanded(false, true)
            it.refresh()
        }
    }

    /**
     * Shows the still image in place of the player. A null or empty URL loads the local archive
     * background drawable directly instead of a remote image.
     */
    private fun loadCover(coverUrl: String?) {
        efficientSetVisibility(mBinding.superPlayerImageView, View.VISIBLE)
        efficientSetVisibility(mBinding.superPlayerView, View.GONE)
        if (!coverUrl.isNullOrEmpty()) {
            ImageLoader.with(this)
                .load(coverUrl)
                .placeholder(R.drawable.archive_bg_user_archive)
                .centerCrop()
                .into(mBinding.superPlayerImageView)
        } else {
            ImageLoader.with(this)
                .load(R.drawable.archive_bg_user_archive)
                .centerCrop()
                .into(mBinding.superPlayerImageView)
        }
    }

    private fun populateArchive(archiveDetailBean: ArchiveDetailBean) {
        // Stored first, so the tab providers and click handlers built below can read it.
        this.archiveDetailBean = archiveDetailBean

        // With a video URL, the player is shown and registered for callbacks. If startPlay throws,
        // the code falls back to the static cover just as when there is no video.
        if (!archiveDetailBean.coverVideoUrl.isNullOrEmpty()) {
            efficientSetVisibility(mBinding.superPlayerImageView, View.GONE)
            efficientSetVisibility(mBinding.superPlayerView, View.VISIBLE)
            mBinding.superPlayerView.setPlayerViewCallback(this)
            val playerModel = SuperPlayerModel().apply {
                videoUrl = archiveDetailBean.coverVideoUrl
                title = archiveDetailBean.coverUrl
            }
            try {
                mBinding.superPlayerView.startPlay(playerModel)
            } catch (e: Exception) {
                loadCover(archiveDetailBean.coverUrl)
            }
        } else {
            loadCover(archiveDetailBean.coverUrl)
        }

        // The remote icon and the placeholder thumbnail both use 6dp rounded corners, so the
        // corners match while the icon loads.
        ImageLoader.with(this)
            .load(ImageUrl(archiveDetailBean.iconId.orEmpty()))
            .thumbnail(
                ImageLoader.with(this)
                    .load(R.drawable.ic_placeholder)
                    .transform(RoundedCorners(dpToPx(6, this).toInt()))
            )
            .transform(
                RoundedCorners(
                    dpToPx(6, this).toInt()
                )
            )
            .into(mBinding.appIcon)

        mBinding.archiveName.text = archiveDetailBean.title
        mBinding.archiveSize.text = archiveDetailBean.fileSize
        val score = archiveDetailBean.score
        // The score is divided by ten, so 85 is shown as "8.5". A zero or negative score is shown
        // as "0.0".
        mBinding.gamesDetailScore.text = if (score > 0) {
            (score * 1.0f / 10).toString()
        } else {
            "0.0"
        }

        updatePurchaseState(archiveDetailBean)

        val tabs = buildTabs(archiveDetailBean.commentCount)
        // A new adapter is built on every successful load, so a reload after a login change
        // rebuilds both tabs with the new comment count.
        mBinding.viewPager.adapter = PageAdapter(supportFragmentManager, tabs)
        mBinding.tabLayout.changeSelectStyle(15f, 15f)
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
    }

    /**
     * When either isFree or userGetStatus equals 1, the button gets the first background, no end
     * icon and the import label. Otherwise it shows the coin price with a trailing icon, so a coin
     * value of 30 is shown as "30".
     */
    private fun updatePurchaseState(bean: ArchiveDetailBean) {
        if (bean.isFree == 1 || bean.userGetStatus == 1) {
            mBinding.userGetStatusRoot.setBackgroundResource(R.drawable.bg_solid_00a667_corners_semicircle)
            mBinding.userGetStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            mBinding.userGetStatus.text = "导入"
        } else {
            mBinding.userGetStatusRoot.setBackgroundResource(R.drawable.bg_solid_fb8f1f_corners_semicircle)
            mBinding.userGetStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_n_points_3,
                0
            )
            mBinding.userGetStatus.text = "${bean.coin}"
        }
    }

    /**
     * Only a callback for the archive currently shown has an effect: the bean is marked with
     * userGetStatus 1 and the button is redrawn.
     */
    override fun onArchiveRemoved(archiveId: String) {
        archiveDetailBean?.let { bean ->
            if (archiveId == bean.id) {
                bean.userGetStatus = 1
                updatePurchaseState(bean)
            }
        }
    }

    // ==================== 播放回调 ====================
    override fun onPlayerStart() {
    }

    /**
     * These flags only affect whether the scrim listener shows the controls again.
     */
    override fun onPlayerPaused() {
        isPause = true
    }

    override fun onPlayerResumed() {
        isPause = false
    }

    override fun onPlayCompleted() {
        isEnd = true
    }

    /**
     * Leaving the player also closes the whole screen, after stopping playback.
     */
    override fun onPlayerExit() {
        mBinding.superPlayerView.stop()
        finish()
    }

    /**
     * Restores the dark status bar font, then puts the saved layout params back and shows the
     * header again.
     */
    override fun onExitFullScreen() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        exitFullscreen()
    }

    override fun onPlayerStop() {
    }

    /**
     * Bars are hidden only when playMode equals 2, but the layout switches to fullscreen in every
     * case.
     */
    override fun onEnterFullScreen() {
        if (mBinding.superPlayerView.playMode == 2) {
            ImmersionBar.with(this).statusBarDarkFont(true)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR).init()
        }
        enterFullscreen()
    }

    // ==================== 生命周期 ====================
    override fun onCreate(savedInstanceState: Bundle?) {
        // Registering before loadArchive means a removal callback can update the button as soon as
        // data is present.
        super.onCreate(savedInstanceState)
        setupViews()
        ArchiveCallbackRegistry.register(this)
        loadArchive()
    }

    override fun onDestroy() {
        // Unregistering here keeps ArchiveCallbackRegistry from calling into a destroyed activity.
        ArchiveCallbackRegistry.unregister(this)
        coroutineScope.cancel()
        super.onDestroy()
        mBinding.superPlayerView.release()
        if (mBinding.superPlayerView.playMode != 3) {
            mBinding.superPlayerView.stop()
        }
    }

    /**
     * lastPlayState starts at 1. lastLoginState is captured when the activity is constructed, so
     * onResume can detect a login or logout that happened on another screen.
     */
    private var lastPlayState = 1
    private var lastLoginState = UserSession.accountService.isLoggedIn()

    override fun onPause() {
        super.onPause()
        // Saves the player's state before pausing, so onResume can decide whether to resume.
        lastPlayState = mBinding.superPlayerView.playState
        if (lastPlayState == 1) {
            mBinding.superPlayerView.pause()
        }
        if (mBinding.superPlayerView.playMode != 3) {
            mBinding.superPlayerView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // A login change can alter the purchase state, so the archive is fetched again. The
        // observer guard in loadArchive keeps this from adding a second observer.
        if (lastLoginState != UserSession.accountService.isLoggedIn()) {
            lastLoginState = UserSession.accountService.isLoggedIn()
            loadArchive()
        }
        // Both the saved state and the current state can trigger a resume. When playMode equals 3,
        // the play state is also restored to 1.
        if (lastPlayState == 1) {
            mBinding.superPlayerView.resume()
        }
        if (mBinding.superPlayerView.playState == 1) {
            mBinding.superPlayerView.resume()
            if (mBinding.superPlayerView.playMode == 3) {
                mBinding.superPlayerView.restorePlayState(1)
            }
        }
    }

    /**
     * A landscape request hides the system bars. Any other orientation shows them again, and in
     * both cases the status bar font stays dark.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        super.setRequestedOrientation(requestedOrientation)
        if (requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE) {
            ImmersionBar.with(this).statusBarDarkFont(true)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR).init()
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true)
                .fullScreen(false)
                .hideBar(BarHide.FLAG_SHOW_BAR).init()
        }
    }

    /**
     * In landscape, back returns the player to MODE_WINDOW and keeps the activity open. Only in
     * other orientations does it go through the normal back handling.
     */
    override fun onBackPressed() {
        if (requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE) {
            mBinding.superPlayerView.exitFullScreen(SuperPlayerView.MODE_WINDOW)
            return
        }
        super.onBackPressed()
    }

    override fun onClick(view: View) {
        when (view) {
            mBinding.gameDetailBack -> onBackPressed()
            // Feedback opens only after the archive has loaded, although the route does not use
            // the bean.
            mBinding.wantFeedback -> {
                archiveDetailBean?.let {
                    AppRouter.instance.openFeedback(this@ArchiveDetailsActivity)
                }
            }

            mBinding.archiveBackground -> {
                val bean = archiveDetailBean
                bean?.let {
                    // Only the first entry in appList is used, and an empty or null list makes the
                    // tap do nothing.
                    val appList = bean.appList
                    if (!appList.isNullOrEmpty()) {
                        UserSession.gameRouter().gotoGameDetail(this, appList[0].appId)
                    }
                }

            }

            mBinding.userGetStatusRoot -> {
                // Before a successful load, the action button does nothing.
                val bean = archiveDetailBean ?: return
                // The details page is refreshed before either action, whatever the purchase state.
                refreshCurrentFragment()
                // A free or already owned archive downloads directly. Otherwise the coin unlock
                // flow runs, and on success it marks the bean as owned and redraws the button, the
                // same way onArchiveRemoved does.
                if (bean.isFree == 1 || bean.userGetStatus == 1) {
                    ArchiveManager.downloadArchiveDetail(this, this, bean)
                } else {
                    CoinUnlockHelper.showCoinUnlock(
                        this,this,
                        bean.id, bean.coin
                    ) {
                        bean.userGetStatus = 1
                        updatePurchaseState(bean)
                    }
                }
            }
        }
    }
}
