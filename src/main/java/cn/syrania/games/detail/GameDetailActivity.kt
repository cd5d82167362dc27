/*
 * Shows the detail screen for one app, named by the "appId" intent extra: it asks GameDetailModel
 * for the app's info and, on each emission, fills the header (cover video or image, icon, name,
 * score, favourite state), binds the download button and rebuilds a tab pager. onCreate inflates
 * the binding, then initViews wires the click and scroll listeners, and observeData registers
 * observers and starts the load, so every view exists before data arrives. The fullscreen hooks
 * share the layout-param fields: collapseHeader saves the portrait params that expandHeader later
 * restores. Lifecycle methods pause, resume and release the player, and reload data when the login
 * state changed while the screen was away.
 */
package cn.syrania.games.detail

import app.games.tencentchoice.TencentReportHelper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.syrania.file.room.AppFileParams
import cn.syrania.games.R
import cn.syrania.service.response.AppInfo
import cn.syrania.video.SuperPlayerModel
import cn.syrania.video.SuperPlayerView
import cn.syrania.widget.DownloadProgressButton
import cn.syrania.widget.NiuCollapsingToolbarLayout
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.booking.list.AppBaseInfoAdapter
import app.booking.list.AppBookingBaseActivity
import app.booking.list.DownloadButtonHelper
import app.cms.CmsService
import app.file.install.AppFileManager
import app.game.detail.GameDetailModel
import app.games.binding.GameDetailBinding
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.imagebrowser.StatusBarHelper
import app.router.CommentRouter
import app.router.UserSession
import cn.syrania.share.ShareHelper
import app.widget.HomePagerAdapter
import app.widget.PageItem
import app.widget.changeSelectStyle
import app.widget.dpToPxInt
import app.widget.efficientSetVisibility

/**
 * Acts as its own player callback and coroutine scope; through the MainScope delegation, launch in
 * observeData runs on the main thread and is cancelled by cancel() in onDestroy.
 */
class GameDetailActivity : AppBookingBaseActivity(), CoroutineScope by MainScope(), SuperPlayerView.PlayerViewCallback {
    /**
     * Landscape params are read only by collapseHeader; wherever one is null there, a new
     * MATCH_PARENT params object is used instead.
     */
    private var mLandscapeLayoutParams2: CollapsingToolbarLayout.LayoutParams? = null
    private lateinit var mBinding: GameDetailBinding
    private var mLandscapeLayoutParams0: CoordinatorLayout.LayoutParams? = null
    private var mLandscapeLayoutParams1: AppBarLayout.LayoutParams? = null
    private var mPortraitLayoutParams2: CollapsingToolbarLayout.LayoutParams? = null
    /**
     * Captured when the activity is constructed; onResume compares it with the current login state
     * and reloads the app info when they differ.
     */
    private var mLastLoginState = UserSession.accountService.isLoggedIn()

    /**
     * A missing extra gives an empty id, which makes observeData skip the initial load.
     */
    private val mAppId: String by lazy {
        intent.getStringExtra("appId") ?: ""
    }

    private val mViewModel: GameDetailModel by lazy {
        ViewModelProvider(this)[GameDetailModel::class.java]
    }

    /**
     * Empty until the first app info arrives; findDownloadButton needs it to match as well as the
     * id.
     */
    private var mPackName: String = ""

    /**
     * This screen has no list, so no RecyclerView is returned here.
     */
    override fun getRecyclerView(): RecyclerView? {
        return null
    }

    /**
     * There is no list adapter here either; the download state reaches the screen only through
     * findDownloadButton.
     */
    override fun getBookingAdapter(): AppBaseInfoAdapter<*>? {
        return null
    }

    /**
     * Both fields must match, e.g. the right appId with a package name that differs from the
     * loaded one returns null.
     */
    override fun findDownloadButton(appFileParams: AppFileParams): DownloadProgressButton? {
        if (appFileParams.appId == mAppId && appFileParams.packageName == mPackName) {
            return mBinding.gameStatus
        }
        return null
    }

    private var mPortraitLayoutParams0: CoordinatorLayout.LayoutParams? = null
    private var mPortraitLayoutParams1: AppBarLayout.LayoutParams? = null
    /**
     * Id passed to cancelCollect; it comes from appInfo.collectId when the app is already a
     * favourite, or from the remark in a giftLiveData result with code 2.
     */
    private var mCollectId: String = ""

    /**
     * Set by the player callbacks and read by the scrim listener, so a video that was paused
     * through the player or has finished is not auto-resumed when the header expands.
     */
    private var isPause = false
    private var isEnd = false
    /**
     * onPause stores the player's playState here, and onResume resumes playback when the stored
     * value is 1.
     */
    private var mLastPlayState = 1

    override fun onPlayerPaused() {
        isPause = true
    }

    override fun onPlayerResumed() {
        isPause = false
    }

    override fun onPlayerStart() {
    }

    /**
     * Releases the player before finishing the activity.
     */
    override fun onPlayerExit() {
        mBinding.videoView.release()
        finish()
    }

    override fun onPlayerStop() {
    }

    override fun onPlayCompleted() {
        isEnd = true
    }

    private var mAppInfo: AppInfo? = null
    private var mTabMediator: TabLayoutMediator? = null

    /**
     * The immersive full-screen bars are applied only when playMode is 2, but the header is
     * collapsed in every case.
     */
    override fun onEnterFullScreen() {
        if (mBinding.videoView.playMode == 2) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
        }
        collapseHeader()
    }

    /**
     * Restores the normal bars, then puts back the header layout that collapseHeader saved.
     */
    override fun onExitFullScreen() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        expandHeader()
    }

    /**
     * Turns off coordinator scrolling, then, for each of the three header containers, saves its
     * current params before swapping in landscape ones (or MATCH_PARENT defaults) so the
     * containers fill their parents, and hides the info, tab, pager and download views.
     */
    private fun collapseHeader() {
        mBinding.coordinator.setCanScroll(false)
        mPortraitLayoutParams0 =
            mBinding.appBar.layoutParams as CoordinatorLayout.LayoutParams
        mBinding.appBar.setLayoutParams(mLandscapeLayoutParams0 ?: CoordinatorLayout.LayoutParams(
            CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT
        ))
        mPortraitLayoutParams1 =
            mBinding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        mBinding.collapsingToolbar.setLayoutParams(mLandscapeLayoutParams1 ?: AppBarLayout.LayoutParams(
            AppBarLayout.LayoutParams.MATCH_PARENT, AppBarLayout.LayoutParams.MATCH_PARENT
        ))
        mPortraitLayoutParams2 =
            mBinding.collapsingToolbarRoot.layoutParams as CollapsingToolbarLayout.LayoutParams
        mBinding.collapsingToolbarRoot.setLayoutParams(mLandscapeLayoutParams2 ?: CollapsingToolbarLayout.LayoutParams(
            CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, CollapsingToolbarLayout.LayoutParams.MATCH_PARENT
        ))
        mBinding.gameInfoRoot.efficientSetVisibility(View.GONE)
        mBinding.gameInfoIcon.efficientSetVisibility(View.GONE)
        mBinding.gameInfoName.efficientSetVisibility(View.GONE)
        mBinding.bravimexCount.efficientSetVisibility(View.GONE)
        mBinding.gameInfoProducer.efficientSetVisibility(View.GONE)
        mBinding.score.efficientSetVisibility(View.GONE)
        mBinding.toolbar.efficientSetVisibility(View.GONE)
        mBinding.tabLayout.efficientSetVisibility(View.GONE)
        mBinding.viewPager.efficientSetVisibility(View.GONE)
        mBinding.gameStatusRoot.efficientSetVisibility(View.GONE)
    }

    /**
     * Undoes collapseHeader on the same three containers and views; the restored params are the
     * ones saved there.
     */
    private fun expandHeader() {
        mBinding.coordinator.setCanScroll(true)
        mBinding.appBar.setLayoutParams(mPortraitLayoutParams0)
        mBinding.collapsingToolbar.setLayoutParams(mPortraitLayoutParams1)
        mBinding.collapsingToolbarRoot.setLayoutParams(mPortraitLayoutParams2)
        mBinding.gameInfoRoot.efficientSetVisibility(View.VISIBLE)
        mBinding.gameInfoIcon.efficientSetVisibility(View.VISIBLE)
        mBinding.gameInfoName.efficientSetVisibility(View.VISIBLE)
        mBinding.gameInfoProducer.efficientSetVisibility(View.VISIBLE)
        mBinding.bravimexCount.efficientSetVisibility(View.VISIBLE)
        mBinding.score.efficientSetVisibility(View.VISIBLE)
        mBinding.toolbar.efficientSetVisibility(View.VISIBLE)
        mBinding.tabLayout.efficientSetVisibility(View.VISIBLE)
        mBinding.viewPager.efficientSetVisibility(View.VISIBLE)
        mBinding.gameStatusRoot.efficientSetVisibility(View.VISIBLE)
    }

    /**
     * The app-info observer redraws the whole screen on each emission, including a new pager
     * adapter and tab mediator. The gift observer only toggles the favourite state.
     */
    private fun observeData() {
        mViewModel.appInfoLiveData.observe(this) { appInfo: AppInfo ->
            this.mAppInfo = appInfo
            this.mPackName = appInfo.packageName
            // The tag is what the favourites click listener reads to choose between collect and
            // cancel.
            if (appInfo.userCollectStatus == 1) {
                mBinding.detailFavorites.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_favorites_green_full, 0, 0
                )
                mBinding.detailFavorites.tag = true
                // A null collectId is stored as an empty string.
                this.mCollectId = appInfo.collectId ?: ""
            } else {
                mBinding.detailFavorites.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_favorites_green, 0, 0
                )
                mBinding.detailFavorites.tag = false
            }
            // With a video id, a coroutine fetches its URL. An empty URL, or an exception from
            // startPlay, falls back to the cover image, as does having no video id at all.
            val video = appInfo.coverVideoId
            if (!video.isNullOrEmpty()) {
                launch {
                    // 获取视频播放地址
                    val videoUrl = CmsService.getByIdAndPath(video)
                    if (videoUrl.isNotEmpty()) {
                        mBinding.detailImageView.efficientSetVisibility(View.GONE)
                        mBinding.videoView.efficientSetVisibility(View.VISIBLE)
                        mBinding.videoView.setPlayerViewCallback(this@GameDetailActivity)
                        val model = SuperPlayerModel()
                        model.videoUrl = videoUrl
                        // The player title is set to the cover id.
                        model.title = appInfo.coverId
                        try {
                            mBinding.videoView.startPlay(model)
                        } catch (_: Exception) {
                            // 播放失败，加载封面
                            loadCover(appInfo.coverId)
                        }
                    } else {
                        // 无视频，加载封面
                        loadCover(appInfo.coverId)
                    }
                }
            } else {
                loadCover(appInfo.coverId)
            }
            // The icon is center-cropped with corners rounded by 18dp converted to pixels.
            ImageLoader.with(this)
                .load(ImageUrl(appInfo.iconId))
                .transform(CenterCrop(), RoundedCorners(18.dpToPxInt(this).toInt()))
                .into(mBinding.gameInfoIcon)
            if (appInfo.isMode == 1) {
                mBinding.gameInfoIconMod.efficientSetVisibility(View.VISIBLE)
            } else {
                mBinding.gameInfoIconMod.efficientSetVisibility(View.GONE)
            }
            if (appInfo.appName != null) {
                mBinding.gameInfoName.text = appInfo.appName
                // Names longer than 8 characters are cut for the toolbar, e.g. a 10-character name
                // shows its first 8 plus "..."; a name of exactly 8 is shown whole.
                if (appInfo.appName!!.length > 8) {
                    mBinding.toolbarTitle.text =
                        String.format("%s...", appInfo.appName!!.subSequence(0, 8))
                }else{
                    mBinding.toolbarTitle.text =appInfo.appName
                }
            }

            // INVISIBLE keeps the producer line's space in the layout while hiding it.
            if (appInfo.isMode == 1) {
                mBinding.gameInfoProducer.efficientSetVisibility(View.INVISIBLE)
            } else {
                if (appInfo.producterName != null) {
                    mBinding.gameInfoProducer.text =
                        String.format("开发商：%s", appInfo.producterName)
                }
            }

            // Divided by 10 for display, e.g. 87 gives "8.7" and 90 gives "9.0"; zero or negative
            // shows "0.0".
            if (appInfo.score > 0) {
                mBinding.score.text = (appInfo.score * 1f / 10).toString()
            } else {
                mBinding.score.text = "0.0"
            }
            // The count text and its click target are replaced on every emission: a positive count
            // opens the details route, otherwise the click goes to openBravimexPage.
            if (appInfo.bravimexCount > 0) {
                mBinding.bravimexCount.text =
                    "共" + appInfo.bravimexCount + "人安利了该游戏，查看安利理由>>>"
                mBinding.bravimexCount.setOnClickListener {
                    UserSession.bravimexRouter().openMiniAppDetails(
                        this,
                        appInfo.id,
                        appInfo.iconId,
                        appInfo.isMode,
                        appInfo.appName,
                        appInfo.status
                    )
                }
            } else {
                mBinding.bravimexCount.text = "暂无安利，快去安利吧>>>"
                mBinding.bravimexCount.setOnClickListener {
                    openBravimexPage()
                }
            }

            // 绑定下载按钮状态
            DownloadButtonHelper.bindDownloadApp(
                mBinding.gameStatus, appInfo, onAppBookingClickListener
            ) { view: View, download: Int ->
                // 当前页为详情页时折叠头部并通知详情页
                val pager: ViewPager2 = mBinding.viewPager
                // If the adapter is missing or not a HomePagerAdapter, fragment is null and the
                // collapse is skipped; the download report is sent in every case.
                val adapter = pager.adapter as? HomePagerAdapter
                val fragment = adapter?.getFragmentAt(pager.currentItem)
                if (fragment is GameDetailFragment) {
                    mBinding.appBar.setExpanded(false, true)
                    fragment.scrollToBottomIfAdVisible()
                }
                // Reports with the download value passed in by the helper and the app's id.
                TencentReportHelper.reportDownload(this, this.intent, download, appInfo.id)
            }
            // 详情、评价、云存档 (按需) Tabs
            val tabs = createTabs(appInfo.commentCount, appInfo.archiveCount)
            // Each emission builds a new adapter and mediator; the previous mediator is detached
            // first so only one stays attached to the tab layout.
            mTabMediator?.detach()
            val adapter = HomePagerAdapter(this, tabs)
            mBinding.viewPager.adapter = adapter
            // Tab text comes from the same tabs list, indexed by position.
            mTabMediator = TabLayoutMediator(
                mBinding.tabLayout, mBinding.viewPager
            ) { tab, position ->
                tab.text = tabs[position].label
            }
            mTabMediator?.attach()
        }
        // Code 2 marks the app as a favourite and code 3 clears it; any other code leaves the view
        // unchanged.
        mViewModel.giftLiveData.observe(this) { uiState ->
            if (uiState.code == 2) {
                // A null data or remark gives an empty collect id.
                this.mCollectId = if (uiState.data?.remark != null) {
                    uiState.data?.remark ?: ""
                } else {
                    ""
                }
                mBinding.detailFavorites.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_favorites_green_full, 0, 0
                )
                mBinding.detailFavorites.tag = true
            } else if (uiState.code == 3) {
                mBinding.detailFavorites.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.ic_favorites_green, 0, 0
                )
                mBinding.detailFavorites.tag = false
            }
        }
        // The observers stay registered even when no load is started.
        if (mAppId.isEmpty()) {
            return
        }
        mViewModel.loadAppInfo(mAppId)
    }

    /**
     * The cast expects the toolbar's parent to be a FrameLayout; the top margin equal to the
     * status bar height keeps the toolbar below that bar.
     */
    private fun initViews() {
        val mToolbar = mBinding.toolbar
        val lp = mToolbar.layoutParams as FrameLayout.LayoutParams
        lp.topMargin = StatusBarHelper.getStatusBarHeight(this)
        mToolbar.layoutParams = lp
        mBinding.detailBack.setOnClickListener { v: View? -> onBackPressed() }
        mBinding.toolbar.title = ""

        // When logged out, only the login page opens. Otherwise a true tag cancels using
        // mCollectId, and a false, null or non-Boolean tag collects by mAppId.
        mBinding.detailFavorites.setOnClickListener { v ->
            if (!UserSession.accountService.isLoggedIn()) {
                UserSession.accountService.openLoginPage(this)
                return@setOnClickListener
            }
            if ((v.tag as? Boolean) ?: false) {
                mViewModel.cancelCollect(mCollectId)
            } else {
                mViewModel.collect(mAppId)
            }
        }
        // Plays an animated share icon until the first share click swaps in the static image.
        ImageLoader.with(this).asGif().load(R.drawable.ic_share_gif)
            .into(mBinding.detailShareIcon)
        // Shared by the icon and the text. mAppInfo may still be null here if the info has not
        // loaded yet.
        val onClickListener: (View) -> Unit = { _: View ->
            mBinding.detailShareIcon.setImageResource(R.drawable.ic_share_green)
            mViewModel.shareGame(mAppId)
            ShareHelper.shareWithInfo(this, mAppInfo)
        }

        mBinding.detailShareIcon.setOnClickListener(onClickListener)
        mBinding.detailShare.setOnClickListener(onClickListener)

        mBinding.detailBravimex.setOnClickListener { view: View? ->
            openBravimexPage()
        }
        // With scrims shown, the status bar turns dark-font, the back icon turns black, the title
        // shows and the video auto-pauses. When hidden, it auto-resumes only if the video was
        // neither paused through the player nor finished.
        mBinding.collapsingToolbar.setOnScrimsShownListener(object : NiuCollapsingToolbarLayout.OnScrimsShownListener {
            override fun onScrimsShown(isShown: Boolean) {
                ImmersionBar.with(this@GameDetailActivity)
                    .statusBarDarkFont(isShown)
                    .init()
                if (isShown) {
                    mBinding.detailBack.setImageResource(R.drawable.ic_base_left_back_black)
                    mBinding.toolbarTitle.efficientSetVisibility(View.VISIBLE)
                    mBinding.videoView.autoPause()
                } else {
                    mBinding.detailBack.setImageResource(R.drawable.ic_base_left_back_white)
                    mBinding.toolbarTitle.efficientSetVisibility(View.GONE)
                    if (!isPause && !isEnd) {
                        mBinding.videoView.autoResume()
                    }
                }
            }
        })
        mBinding.tabLayout.changeSelectStyle(15f, 15f)
    }

    /** 创建 Tab 配置列表，Fragment 由 Provider 延迟创建 */
    private fun createTabs(commentCount: String, archiveCount: Int): List<PageItem> {
        // Details and comments tabs are always added, in that order, and the archive tab is added
        // only when archiveCount is above zero. Each provider reads mAppInfo when its fragment is
        // created, not when the tab is built.
        val tabs = ArrayList<PageItem>()
        // 详情
        tabs.add(
            PageItem(
                "1001",
                "详情",
                object : PageItem.FragmentProvider {
                    override fun createFragment(): Fragment {
                        // The details fragment's "more" action jumps to the comment tab, and its
                        // total changes go to onTotalChanged.
                        val fragment = GameDetailFragment.newInstance(mAppId)
                        fragment.mOnSwitchToMoreListener = (object :
                            CommentRouter.CommentChoiceListener {
                            override fun onMoreClicked() {
                                selectCommentTab()
                            }

                            override fun onCommentTotalChanged(total: Int) {
                                onTotalChanged(total)
                            }
                        })
                        return fragment
                    }
                },
            ),
        )

        // 评价
        tabs.add(
            PageItem(
                "1002",
                "评价 $commentCount",
                object : PageItem.FragmentProvider {
                    override fun createFragment(): Fragment {
                        // mAppInfo fields are passed as null if the info is not loaded yet; isMode
                        // defaults to 0.
                        return UserSession.commentRouter().createCommentFragment(
                            "0",
                            mAppId,
                            mAppInfo?.appName,
                            mAppInfo?.iconId,
                            mAppInfo?.producterName,
                            mAppInfo?.isMode ?: 0,
                        )
                    }
                },
            ),
        )
        // 云存档 (按需)
        if (archiveCount > 0) {
            // e.g. an archiveCount of 0 leaves two tabs, and 3 adds a third labelled with that
            // count.
            tabs.add(
                PageItem(
                    "1003",
                    "云存档 $archiveCount",
                    object : PageItem.FragmentProvider {
                        override fun createFragment(): Fragment {
                            return UserSession.archiveRouter().createArchiveFragment(mAppId)
                        }
                    },
                ),
            )
        }
        return tabs
    }

    private fun selectCommentTab() {
        // Index 1 is always the comment tab, because createTabs always adds it second.
        mBinding.viewPager.setCurrentItem(1, true)
    }

    /**
     * Shows the image and hides the video. A null or empty id loads just the placeholder drawable.
     */
    private fun loadCover(imageId: String?) {
        mBinding.detailImageView.efficientSetVisibility(View.VISIBLE)
        mBinding.videoView.efficientSetVisibility(View.GONE)
        if (!imageId.isNullOrEmpty()) {
            ImageLoader.with(this)
                .load(ImageUrl(imageId))
                .placeholder(R.drawable.ic_placeholder)
                .centerCrop()
                .into(mBinding.detailImageView)
        } else {
            ImageLoader.with(this)
                .load(R.drawable.ic_placeholder)
                .centerCrop()
                .into(mBinding.detailImageView)
        }
    }

    /** 评论总数变化回调，当前不做处理 */
    private fun onTotalChanged(total: Int) {
    }

    /**
     * Forwards every result to ShareHelper after the base class has handled it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ShareHelper.handleResult(this, requestCode, resultCode, data)
    }

    /**
     * In landscape, back only exits full screen (argument 1) and the activity stays open; any
     * other orientation falls through to the normal back action.
     */
    override fun onBackPressed() {
        when (requestedOrientation) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> {
                mBinding.videoView.exitFullScreen(1)
                return
            }

            else -> {}
        }
        super.onBackPressed()
    }

    /**
     * The binding must exist before initViews and observeData touch views. The AppFileManager
     * listener added here is removed in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = GameDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        initViews()
        observeData()
        AppFileManager.addDownloadListener(this)
        TencentReportHelper.reportOpen(this, this.intent)
    }

    /**
     * Coroutines are cancelled first, so a pending video-URL fetch does not go on to touch views.
     * The player is stopped, and released unless playMode is 3.
     */
    override fun onDestroy() {
        cancel()
        AppFileManager.removeDownloadListener(this)
        super.onDestroy()
        mBinding.videoView.stop()
        if (mBinding.videoView.playMode != 3) {
            mBinding.videoView.release()
        }
            }

    /**
     * Saves playState for onResume and pauses when it is 1; the player is also paused whenever
     * playMode is not 3.
     */
    override fun onPause() {
        super.onPause()
        mLastPlayState = mBinding.videoView.playState
        if (mLastPlayState == 1) {
            mBinding.videoView.pause()
        }
        dismissLoading()
        if (mBinding.videoView.playMode != 3) {
            mBinding.videoView.pause()
        }
    }

    /**
     * A login change since the last check reloads the app info. Playback resumes if the saved or
     * the current playState is 1, and playMode 3 is switched to 1.
     */
    override fun onResume() {
        super.onResume()
        // 登录状态变化后重新加载
        if (mLastLoginState != UserSession.accountService.isLoggedIn()) {
            mLastLoginState = UserSession.accountService.isLoggedIn()
            mViewModel.loadAppInfo(mAppId)
        }
        if (mLastPlayState == 1) {
            mBinding.videoView.resume()
        }
        if (mBinding.videoView.playState == 1) {
            mBinding.videoView.resume()
            if (mBinding.videoView.playMode == 3) {
                mBinding.videoView.switchMode(1)
            }
        }
    }

    /**
     * Landscape gets full screen with hidden bars, and every other orientation gets visible bars;
     * onBackPressed reads the orientation set here.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        super.setRequestedOrientation(requestedOrientation)
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
        } else {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fullScreen(false)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init()
        }
    }

    /**
     * Does nothing until the app info has loaded.
     */
    private fun openBravimexPage() {
        mAppInfo?.let {
            UserSession.bravimexRouter().openMiniApp(
                this,
                it.id,
                it.iconId,
                it.isMode,
                it.appName,
                it.status
            )
        }
    }
}
