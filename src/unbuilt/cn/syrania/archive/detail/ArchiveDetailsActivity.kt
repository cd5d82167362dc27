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
import app.common.archive.databinding.ArchiveActivityArchiveDetailsBinding
import app.archive.ArchiveCallback
import app.common.archive.manager.ArchiveCallbacks
import app.archive.ArchiveManager
import app.common.archive.purchase.PurchaseManager
import app.archive.detail.ArchiveDetailsViewModel
import app.common.base.StatusBarUtil
import app.base.BaseBindingActivity
import app.common.base.image.ImageLoader
import app.common.base.image.ImageUrl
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
import f.c.a.r.r.d.e0
import f.k.a.b
import f.k.a.i_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Shows one archive's details: a cover video or image, the purchase or import button, and the
 * detail and comment tabs. It reacts to player callbacks and archive callbacks.
 */
class ArchiveDetailsActivity : BaseBindingActivity<ArchiveActivityArchiveDetailsBinding>() ,View.OnClickListener,ArchiveCallback,
    CoroutineScope, SuperPlayerView.PlayerCallback {

    companion object{

        /**
         * Callers whose context is not an Activity must pass isNewTask = true, because Android
         * requires FLAG_ACTIVITY_NEW_TASK in that case.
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

    private var archiveDetailBean: ArchiveDetailBean? = null
    private var isPause = false
    private var isEnd = false

    private var appBarOriginalParams: CoordinatorLayout.LayoutParams? = null
    private var appBarFullscreenParams: CoordinatorLayout.LayoutParams? = null
    private var collapsingOriginalParams: AppBarLayout.LayoutParams? = null
    private var collapsingFullscreenParams: AppBarLayout.LayoutParams? = null
    private var rootOriginalParams: CollapsingToolbarLayout.LayoutParams? = null
    private var rootFullscreenParams: CollapsingToolbarLayout.LayoutParams? = null

    /**
     * This scope is cancelled in onDestroy, which ends any coroutines launched through this
     * activity.
     */
    private val coroutineScope = MainScope()
    override val coroutineContext get() = coroutineScope.coroutineContext

    /**
     * A missing extra becomes "", which loadArchive treats as a missing archive: it shows the
     * dialog and the activity finishes.
     */
    private val archiveId: String by lazy { intent.getStringExtra("archiveId") ?: "" }
    private val viewModel: ArchiveDetailsViewModel by lazy {
        ViewModelProvider(this).get(ArchiveDetailsViewModel::class.java)
    }

    override fun createBinding() = ArchiveActivityArchiveDetailsBinding.inflate(layoutInflater)

    /**
     * 进入全屏：隐藏碰撞布局内的所有非视频视图 + 禁止外层 AppBar 滚动
     */
    private fun enterFullscreen() {
        // 禁止整个 AppBar 滚动
        mBinding.coordinator.setCanScroll(false)

        // 保存原始参数并设置全屏参数
        appBarOriginalParams =
            mBinding.detailAppBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        // Each entry into fullscreen saves the current layout params first, so exitFullscreen can
        // restore them. exitFullscreen must only follow enterFullscreen, because these saved
        // fields start out null.
        mBinding.detailAppBarLayout.layoutParams =
            appBarFullscreenParams ?: CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)

        collapsingOriginalParams =
            mBinding.detailCollapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams
        mBinding.detailCollapsingToolbarLayout.layoutParams =
            collapsingFullscreenParams ?: AppBarLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)

        rootOriginalParams =
            mBinding.detailCollapsingToolbarRoot.layoutParams as CollapsingToolbarLayout.LayoutParams
        mBinding.detailCollapsingToolbarRoot.layoutParams =
            rootFullscreenParams ?: CollapsingToolbarLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)

        // 隐藏游戏信息根布局
        efficientSetVisibility(mBinding.detailGameInfoRoot, View.GONE)
        efficientSetVisibility(mBinding.archiveArchiveBg, View.GONE)
        efficientSetVisibility(mBinding.appIcon, View.GONE)
        efficientSetVisibility(mBinding.appIconMod, View.GONE)
        efficientSetVisibility(mBinding.archiveSize, View.GONE)
        efficientSetVisibility(mBinding.gamesDetailScore, View.GONE)
        efficientSetVisibility(mBinding.detailToolBar, View.GONE)
        efficientSetVisibility(mBinding.detailTabLayout, View.GONE)
        efficientSetVisibility(mBinding.detailViewPager, View.GONE)
        efficientSetVisibility(mBinding.detailStatusRoot, View.GONE)
    }

    /**
     * 退出全屏：恢复所有视图 + 卸载禁止滚动
     */
    private fun exitFullscreen() {
        // 恢复整个 AppBarLayout 滚动
        mBinding.coordinator.setCanScroll(true)

        // These restore the params that enterFullscreen saved. The order of the three views
        // mirrors enterFullscreen.
        mBinding.detailAppBarLayout.layoutParams = appBarOriginalParams
        mBinding.detailCollapsingToolbarLayout.layoutParams = collapsingOriginalParams
        mBinding.detailCollapsingToolbarRoot.layoutParams = rootOriginalParams

        // 恢复所有原本可见的视图（与 enterFullscreen 对应）
        efficientSetVisibility(mBinding.detailGameInfoRoot, View.VISIBLE)
        efficientSetVisibility(mBinding.archiveArchiveBg, View.VISIBLE)
        efficientSetVisibility(mBinding.appIcon, View.VISIBLE)
        efficientSetVisibility(mBinding.appIconMod, View.VISIBLE)
        efficientSetVisibility(mBinding.archiveSize, View.VISIBLE)
        efficientSetVisibility(mBinding.gamesDetailScore, View.VISIBLE)
        efficientSetVisibility(mBinding.detailToolBar, View.VISIBLE)
        efficientSetVisibility(mBinding.detailTabLayout, View.VISIBLE)
        efficientSetVisibility(mBinding.detailViewPager, View.VISIBLE)
        efficientSetVisibility(mBinding.detailStatusRoot, View.VISIBLE)
    }

    private fun setupViews() {
        i_2.Y2(this).C2(true).P0()

        // This pushes the toolbar below the status bar by the status bar height. The cast requires
        // the toolbar's parent to be a FrameLayout.
        val params = mBinding.detailToolBar.layoutParams as FrameLayout.LayoutParams
        params.topMargin = StatusBarUtil.getStatusBarHeight(this)
        mBinding.detailToolBar.layoutParams = params

        // When the scrim hides, the player controls come back, but only if playback is neither
        // paused nor ended. isPause and isEnd are kept by the player callbacks below.
        mBinding.detailCollapsingToolbarLayout.setOnScrimsShownListener { shown ->
            i_2.Y2(this).C2(shown).P0()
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
        mBinding.archiveArchiveBg.setOnClickListener(this)
        mBinding.archiveName.setOnClickListener(this)
        mBinding.wantFeedback.setOnClickListener(this)
        mBinding.userGetStatusRoot.setOnClickListener(this)
    }

    private fun loadArchive() {
        // An empty id never reaches the view model. The dialog's button dismisses it and closes
        // the activity.
        if (archiveId.isEmpty()) {
            showMessageDialog("存档不存在", DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                finish()
            })
            return
        }
        viewModel.archiveDetailLiveData.observe(this, Observer { uiState ->
            if (!uiState.isSuccess) {
                showMessageDialog("存档不存在", DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    finish()
                })
            } else {
                // On success the data must be an ArchiveDetailBean. Any other type makes this cast
                // throw.
                populateArchive(uiState.data as ArchiveDetailBean)
            }
        })
        viewModel.loadArchiveDetail(archiveId)
    }

    private fun buildTabs(commentCount: Long): List<PageItem> {
        val tabs = mutableListOf<PageItem>()
        tabs.add(PageItem("1001", "详情", object : PageItem.FragmentProvider {
            override fun createFragment(): Fragment = ArchiveDetailsFragment()
        }))
        tabs.add(
            PageItem("1002", "评价 $commentCount", object : PageItem.FragmentProvider {
                override fun createFragment(): Fragment {
                    // The icon id is read when the tab's fragment is created, which is after
                    // populateArchive has stored the bean. A null iconId is passed as "".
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
     * Only the details tab is refreshed, after collapsing the app bar with animation. Any other
     * current tab is left unchanged.
     */
    private fun refreshCurrentFragment() {
        val adapter = mBinding.detailViewPager.adapter as? PageAdapter
        val currentFragment = adapter?.getItem(mBinding.detailViewPager.currentItem)
        val detailFragment = currentFragment as? ArchiveDetailsFragment
        detailFragment?.let {
            mBinding.detailAppBarLayout.setExpanded(false, true)
            it.refresh()
        }
    }

    private fun loadCover(coverUrl: String?) {
        // Loading a cover always hides the player. A null or empty URL shows the default
        // background drawable.
        efficientSetVisibility(mBinding.superPlayerViewImageView, View.VISIBLE)
        efficientSetVisibility(mBinding.superPlayerView, View.GONE)
        if (!coverUrl.isNullOrEmpty()) {
            ImageLoader.l(this)
                .a(coverUrl)
                .z(R.drawable.archive_bg_user_archive)
                .D()
                .p1(mBinding.superPlayerViewImageView)
        } else {
            ImageLoader.l(this)
                .p(R.drawable.archive_bg_user_archive)
                .D()
                .p1(mBinding.superPlayerViewImageView)
        }
    }

    private fun populateArchive(archiveDetailBean: ArchiveDetailBean) {
        this.archiveDetailBean = archiveDetailBean

        if (!archiveDetailBean.coverVideoUrl.isNullOrEmpty()) {
            efficientSetVisibility(mBinding.superPlayerViewImageView, View.GONE)
            efficientSetVisibility(mBinding.superPlayerView, View.VISIBLE)
            mBinding.superPlayerView.setPlayerViewCallback(this)
            val playerModel = SuperPlayerModel().apply {
                videoUrl = archiveDetailBean.coverVideoUrl
                title = archiveDetailBean.coverVideoUrl
            }
            // If play throws, the cover image is shown instead. loadCover also swaps the
            // visibility back from the player to the image.
            try {
                mBinding.superPlayerView.play(playerModel)
            } catch (e: Exception) {
                loadCover(archiveDetailBean.coverUrl)
            }
        } else {
            loadCover(archiveDetailBean.coverUrl)
        }

        ImageLoader.l(this)
            .o(ImageUrl(archiveDetailBean.iconId.orEmpty()))
            .h1(
                ImageLoader.l(this)
                    .p(R.drawable.ic_placeholder)
                    .Q0(e0(dpToPx(6, this).toInt()))
            )
            .Q0(
                e0(
                    dpToPx(6, this).toInt()
                )
            )
            .p1(mBinding.appIcon)

        mBinding.archiveName.text = archiveDetailBean.title
        mBinding.archiveSize.text = archiveDetailBean.fileSize
        val score = archiveDetailBean.score
        // The score is stored in tenths, so 45 is shown as "4.5". Zero or a negative score is
        // shown as "0.0".
        mBinding.gamesDetailScore.text = if (score > 0) {
            (score * 1.0f / 10).toString()
        } else {
            "0.0"
        }

        updatePurchaseState(archiveDetailBean)

        val tabs = buildTabs(archiveDetailBean.commentCount)
        // A new adapter and tab set is built each time details are populated, for example after a
        // reload on login change.
        mBinding.detailViewPager.adapter = PageAdapter(supportFragmentManager, tabs)
        changeSelectStyle(mBinding.detailTabLayout, 15f, 15f)
        mBinding.detailTabLayout.setupWithViewPager(mBinding.detailViewPager)
    }

    private fun updatePurchaseState(bean: ArchiveDetailBean) {
        // A free archive, or one the user already has (status 1), shows the import button with no
        // icon. Otherwise the button shows the coin price with a trailing icon.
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

    override fun onArchiveRemoved(archiveId: String) {
        // Only the archive currently shown is affected. Marking it obtained here switches the
        // button to import without reloading the details.
        archiveDetailBean?.let { bean ->
            if (archiveId == bean.id) {
                bean.userGetStatus = 1
                updatePurchaseState(bean)
            }
        }
    }

    // ==================== 播放回调 ====================
    override fun onPlayerPrepared() {
    }

    override fun onPlayPaused() {
        isPause = true
    }

    override fun onPlayResumed() {
        isPause = false
    }

    override fun onPlayEnded() {
        isEnd = true
    }

    override fun onPlayerClosed() {
        // Closing the player stops playback and ends the activity.
        mBinding.superPlayerView.stop()
        finish()
    }

    override fun onExitFullscreen() {
        i_2.Y2(this).C2(true).P0()
        exitFullscreen()
    }

    override fun onPlayerIdle() {
    }

    override fun onPlayerFullscreen() {
        // Only play mode 2 gets the extra system-bar call before the layout switches to
        // fullscreen.
        if (mBinding.superPlayerView.playMode == 2) {
            i_2.Y2(this).C2(true)
                .c0(true)
                .N0(b.FLAG_HIDE_BAR).P0()
        }
        enterFullscreen()
    }

    // ==================== 生命周期 ====================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        ArchiveCallbacks.register(this)
        loadArchive()
    }

    override fun onDestroy() {
        // Unregistering first stops archive callbacks from reaching an activity that is being
        // destroyed. The coroutine scope is cancelled with it.
        ArchiveCallbacks.unregister(this)
        coroutineScope.cancel()
        super.onDestroy()
        mBinding.superPlayerView.release()
        // Play mode 3 is released without stop; every other mode is also stopped.
        if (mBinding.superPlayerView.playMode != 3) {
            mBinding.superPlayerView.stop()
        }
    }

    /**
     * This starts at 1, so a first onResume before any onPause calls resume.
     */
    private var lastPlayState = 1
    /**
     * This is captured when the activity is constructed and compared on every onResume.
     */
    private var lastLoginState = UserSession.accountService.isLogin()

    /**
     * The play state is recorded before pausing, so onResume resumes only if the state was 1 when
     * the activity left the foreground.
     */
    override fun onPause() {
        super.onPause()
        lastPlayState = mBinding.superPlayerView.playState
        if (lastPlayState == 1) {
            mBinding.superPlayerView.pause()
        }
        // Any play mode other than 3 is paused as well, whatever the recorded state.
        if (mBinding.superPlayerView.playMode != 3) {
            mBinding.superPlayerView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // If the login state changed while the activity was away, the archive is loaded again and
        // the latest login state is remembered.
        if (lastLoginState != UserSession.accountService.isLogin()) {
            lastLoginState = UserSession.accountService.isLogin()
            loadArchive()
        }
        // Playback resumes when the state was 1 at pause time, or is 1 now. In mode 3 the play
        // state is also set back to 1.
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
     * Every orientation request also updates the system bars. Landscape passes FLAG_HIDE_BAR; any
     * other value passes FLAG_SHOW_BAR.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        super.setRequestedOrientation(requestedOrientation)
        if (requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE) {
            i_2.Y2(this).C2(true)
                .c0(true)
                .N0(b.FLAG_HIDE_BAR).P0()
        } else {
            i_2.Y2(this).C2(true)
                .c0(false)
                .N0(b.FLAG_SHOW_BAR).P0()
        }
    }

    override fun onBackPressed() {
        // In landscape, back only asks the player to return to portrait. A second back then leaves
        // the activity.
        if (requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE) {
            mBinding.superPlayerView.setOrientation(SCREEN_ORIENTATION_PORTRAIT)
            return
        }
        super.onBackPressed()
    }

    override fun onClick(view: View) {
        when (view) {
            mBinding.gameDetailBack -> onBackPressed()
            mBinding.wantFeedback -> {
                // Feedback is ignored until the details have loaded, and it is sent with the
                // archive's id.
                archiveDetailBean?.let {
                    UserSession.accountService.openFeedback(this@ArchiveDetailsActivity, it.id)
                }
            }

            mBinding.archiveArchiveBg -> {
                val bean = archiveDetailBean
                bean?.let {
                    val appList = bean.appList
                    // Only the first linked app is opened. A null or empty list does nothing.
                    if (!appList.isNullOrEmpty()) {
                        UserSession.gameService().openGameDetail(this, appList[0].appId)
                    }
                }

            }

            mBinding.userGetStatusRoot -> {
                // Clicks before the details have loaded are ignored.
                val bean = archiveDetailBean ?: return
                // The details tab is refreshed before the download or purchase starts.
                refreshCurrentFragment()
                if (bean.isFree == 1 || bean.userGetStatus == 1) {
                    ArchiveManager.downloadArchiveDetail(this, this, bean)
                } else {
                    // On a successful purchase the bean is marked obtained locally and the button
                    // is updated in place.
                    PurchaseManager.purchaseArchive(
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
