/*
 * Shows an album of apps for the "appId" extra: the view model loads it, and the album observer
 * fills the header (cover, author avatar, name, like and favorite state), a recycler list of app
 * rows with an optional summary row, and a comment fragment below. Scrolling the nested scroll
 * view fades the toolbar, title and status bar from transparent to opaque white. The like and
 * favorite buttons keep their current on/off state in their view tags; clicks send the matching
 * view-model request, and the result codes on stateLiveData update counts, icons and tags.
 * onCreate must inflate mBinding before initView and observeData, because both read it, and it
 * registers a download listener that onDestroy removes.
 */
package cn.syrania.games.album

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.file.install.AppFileManager
import app.games.adapter.AppSectionItem
import app.core.games.adapter.GameListAdapter
import app.core.games.adapter.GameListDetailVewModel
import app.games.binding.GameListDetailBinding
import app.booking.list.AppBaseInfoAdapter
import app.booking.list.AppBookingBaseActivity
import app.imagebrowser.avatar.AvatarLoader
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.router.UserSession
import cn.syrania.share.ShareHelper
import cn.syrania.file.room.AppFileParams
import cn.syrania.games.R
import cn.syrania.service.response.AppAlbumInfo
import cn.syrania.widget.DownloadProgressButton
import cn.syrania.widget.NiuLinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import okhttp3.internal.toHexString

class GameListDetailActivity : AppBookingBaseActivity(), View.OnClickListener {

    private lateinit var mBinding: GameListDetailBinding
    /**
     * Built lazily with the base class's booking click listener; row clicks are given an empty
     * handler.
     */
    private val mAdapterLazy = lazy {
        GameListAdapter(onAppBookingClickListener).apply {
            setOnItemClickListener { _, _, _ -> }
        }
    }

    private val mAdapter: GameListAdapter
        get() = mAdapterLazy.value

    private val mViewModelLazy = lazy {
        ViewModelProvider(this).get(GameListDetailVewModel::class.java)
    }

    private val mViewModel: GameListDetailVewModel
        get() = mViewModelLazy.value

    /**
     * A missing extra becomes an empty string, which observeData treats as "nothing to load".
     */
    private val mAppIdLazy = lazy {
        intent.getStringExtra("appId") ?: ""
    }

    private val appId: String
        get() = mAppIdLazy.value

    /**
     * Records that the fully opaque header has been applied, so the status bar, back icon and
     * title are switched only once after scrollY reaches 275, not on every scroll event past it.
     */
    private var mShown: Boolean = false

    private fun initView() {
        supportActionBar?.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.games_bg_transparent))

        val title = this.titleView

        title.maxEms = 20
        title.textSize = 17f

        val toolbar = findViewById<Toolbar>(R.id.action_bar)
        toolbar.setBackgroundResource(R.drawable.games_bg_white)

        // The header starts fully transparent; alpha is set on the background drawable, so the
        // toolbar itself stays visible.
        toolbar.background.alpha = 0

        title.alpha = 0f
        // At 275 and above the header is made opaque once; below 275 the fade branch runs on every
        // scroll event and clears mShown, so scrolling back past 275 switches to opaque again.
        mBinding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY >= 275) {
                if (!mShown) {
                    mShown = true
                    ImmersionBar
                            .with(this)
                            .statusBarDarkFont(true)
                            .statusBarColor(android.R.color.white)
                            .init()
                    toolbar.background.alpha = 255
                    setBackIcon(R.drawable.ic_base_left_back_black)
                    title.alpha = 1f
                }
            } else if (scrollY <= 300) {
                mShown = false
                // The status bar colour is built as #AARRGGBB with white RGB. Example: scrollY 150
                // gives 150/300*255 = 127.5, truncated to 127, hex "7f", colour "#7fFFFFFF";
                // scrollY 3 gives 2, hex "2", padded to "02" so the string keeps eight digits.
                val alpha = (scrollY / 300f * 255).toInt()
                var hex = alpha.toHexString()
                if (hex.length == 1)
                    hex = "0$hex"
                val color = "#${hex}FFFFFF"
                ImmersionBar
                        .with(this)
                        .statusBarDarkFont(true)
                        .statusBarColor(color)
                        .init()
                // Title and toolbar use the same fraction, so at scrollY 150 both are at half
                // strength.
                title.alpha = scrollY/300f
                toolbar.background.alpha = alpha
                // The back icon turns black once the fraction passes 0.75, that is, above scrollY
                // 225, while the status bar and header are already mostly white.
                setBackIcon(if (scrollY/300f > 0.75f) {
                    R.drawable.ic_base_left_back_black
                } else {
                    R.drawable.ic_base_left_back_white
                })
            }
        })

        mBinding.gameListDetailLike.setOnClickListener(this)
        mBinding.gameListDetailFavorites.setOnClickListener(this)
        mBinding.gameListDetailShare.setOnClickListener(this)
        mBinding.listDetailRecyclerView.layoutManager = NiuLinearLayoutManager(this)
        mBinding.listDetailRecyclerView.adapter = mAdapter
    }

    /**
     * Null until the first album arrives; chat, share and the like-count updates all read it and
     * do nothing, or pass null, before then.
     */
    private var mAppAlbumInfo: AppAlbumInfo? = null
    /**
     * Identifier sent when cancelling a favorite; it comes from the album and is replaced by the
     * response subtitle after a successful favorite.
     */
    private var mCollectId: String = ""

    private fun observeData() {
        // Runs on every album emission and rebuilds the header, list and comment fragment from it;
        // a missing albumInfo leaves the header and the stored album untouched.
        mViewModel.albumLiveData.observe(this, { t ->
            t.albumInfo?.let {
                mAppAlbumInfo = it
                mCollectId = it.collectId ?: ""
                ImageLoader.with(this)
                        .load(ImageUrl(it.coverId))
                        .placeholder(R.drawable.ic_placeholder)
                        .centerCrop()
                        .into(mBinding.gameDetailImageView)
                AvatarLoader.load(mBinding.userIcon, it.headImg, true)
                mBinding.userIcon.setOnClickListener(this)
                mBinding.userName.setOnClickListener(this)
                mBinding.gameListName.text = it.name
                title = it.name
                mBinding.userName.text = it.author
                mBinding.gameListDetailLike.text = if (it.likeCount.isEmpty()) "" else it.likeCount

                if (it.userLikeStatus == 1) {
                    mBinding.gameListDetailLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.ic_like_green_full,
                            0,
                            0
                    )
                    // The tag is the like state onClick reads to choose between like and
                    // cancelLike.
                    mBinding.gameListDetailLike.tag = true
                } else {
                    mBinding.gameListDetailLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.ic_like_green,
                            0,
                            0
                    )
                    mBinding.gameListDetailLike.tag = false
                }

                if (it.userCollectStatus == 1) {
                    mBinding.gameListDetailFavorites.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.ic_favorites_green_full,
                            0,
                            0
                    )
                    // Same tag scheme for the favorite button: true means the album is already a
                    // favorite.
                    mBinding.gameListDetailFavorites.tag = true
                } else {
                    mBinding.gameListDetailFavorites.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.ic_favorites_green,
                            0,
                            0
                    )
                    mBinding.gameListDetailFavorites.tag = false
                }
            }
            // App rows are added first, each with position 8193 and its app info; a non-empty
            // summary is appended last as a single row with position 8194.
            val items = ArrayList<AppSectionItem>()
            t.appList?.let {
                it.forEach { appBaseInfo ->
                    items.add(AppSectionItem().apply {
                        position = 8193
                        baseInfo = appBaseInfo
                    })
                }
            }
            t.albumInfo?.summary?.let {
                if (it.isNotEmpty()) {
                    items.add(AppSectionItem().apply {
                        position = 8194
                        title = it
                    })
                }
            }

            // The whole list is replaced and redrawn, so a repeated emission does not duplicate
            // rows.
            mAdapter.setItems(items)
            mAdapter.notifyDataSetChanged()
            // The comment fragment is replaced each time the album loads, taking "1", the appId
            // and the album name if one has been stored.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.comment_fragment_root, UserSession.commentRouter().createCommentFragment("1", appId, mAppAlbumInfo?.name, null, null))
                    .commit()
        })
        // Codes 2 to 5 are the results of like, cancel like, favorite and cancel favorite; any
        // other code is ignored.
        mViewModel.stateLiveData.observe(this, { t ->
            when (t.code) {
                2 -> {//点赞
                    mAppAlbumInfo?.let {
                        try {
                            // Example: "12" becomes "13". A count that does not parse as an
                            // integer is shown unchanged, but the icon and tag below still switch
                            // to liked.
                            val count = it.likeCount.toInt()
                            it.likeCount = (count + 1).toString()
                            mBinding.gameListDetailLike.text = it.likeCount
                        } catch (e: NumberFormatException) {
                            mBinding.gameListDetailLike.text = it.likeCount
                            return@let
                        }
                    }
                    mBinding.gameListDetailLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.ic_like_green_full,
                            0,
                            0
                    )
                    mBinding.gameListDetailLike.tag = true
                }
                3 -> {//取消点赞
                    mAppAlbumInfo?.let {
                        try {
                            val count = it.likeCount.toInt()
                            // The count never goes below zero: "1", "0" or a negative value
                            // becomes "0", while "5" becomes "4".
                            if (count <= 1) {
                                it.likeCount = "0"
                            } else {
                                it.likeCount = (count - 1).toString()
                            }
                            mBinding.gameListDetailLike.text = it.likeCount
                        } catch (e: NumberFormatException) {
                            mBinding.gameListDetailLike.text = it.likeCount
                            return@let
                        }
                    }
                    mBinding.gameListDetailLike.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.ic_like_green,
                            0,
                            0
                    )
                    mBinding.gameListDetailLike.tag = false
                }
                4 -> { // 收藏
                    // A response without a subtitle leaves an empty collect id, which a later
                    // cancel would send as is.
                    mCollectId = t.data?.subtitle ?: ""
                    mBinding.gameListDetailFavorites.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.ic_favorites_green_full,
                            0,
                            0
                    )
                    mBinding.gameListDetailFavorites.tag = true
                }
                5 -> { // 取消收藏
                    mBinding.gameListDetailFavorites.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.ic_favorites_green,
                            0,
                            0
                    )
                    mBinding.gameListDetailFavorites.tag = false
                }
            }
        })
        // Observers are registered even without an appId, but no request is made, so the page
        // stays empty.
        if (appId.isEmpty())
            return
        mViewModel.loadAlbum(appId)
    }

    override fun getBackIconRes(): Int {
        return R.drawable.ic_base_left_back_white
    }

    override fun getBookingAdapter(): AppBaseInfoAdapter<*>? {
        return null
    }

    /**
     * Scans only the visible rows for the app matching the given id or package name and returns
     * the status button inside that row. It returns null when nothing is visible, the adapter is
     * empty or has another type, or no matching row has a laid-out view.
     */
    override fun findDownloadButton(appFileParams: AppFileParams): DownloadProgressButton? {
        var downloadProgressButton: DownloadProgressButton? = null
        val layoutManager = mBinding.listDetailRecyclerView.layoutManager as NiuLinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        if (first < 0) return null
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        val adapter = mBinding.listDetailRecyclerView.adapter
        if (adapter is GameListAdapter) {
            if (adapter.itemCount <= 0)
                return null
            // Summary rows have no app info, so they are skipped by the null check.
            for (position in first..lastPosition) {
                val item = adapter.getItem(position).baseInfo
                if (item != null && (item.id == appFileParams.appId || item.packageName == appFileParams.packageName)) {
                    val view = layoutManager.findViewByPosition(position)
                    view?.let {
                        downloadProgressButton = it.findViewById(R.id.common_app_base_info_status)
                        return downloadProgressButton
                    }
                }
            }
        }
        return null
    }

    override fun getRecyclerView(): RecyclerView {
        return mBinding.listDetailRecyclerView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Share results are passed on after the base class has seen them, so the share helper can
        // complete its flow.
        ShareHelper.handleResult(this, requestCode, resultCode, data)
    }

    override fun onClick(view: View) {
        when (view) {
            mBinding.userIcon, mBinding.userName -> {
                mAppAlbumInfo?.let {
                    UserSession.accountService.openChat(this@GameListDetailActivity, it.userId)
                }
            }
            mBinding.gameListDetailLike -> {
                if (UserSession.accountService.isLoggedIn()) {
                    // A tag that is missing or not a Boolean counts as "not liked", so a like
                    // request is sent.
                    val like = (mBinding.gameListDetailLike.tag as? Boolean) ?: false
                    if (like) {
                        mViewModel.cancelLike(appId);
                    } else {
                        mViewModel.like(appId);
                    }
                } else {
                    UserSession.accountService.openLoginPage(this)
                }
            }
            mBinding.gameListDetailFavorites -> {
                if (UserSession.accountService.isLoggedIn()) {
                    val like = (mBinding.gameListDetailFavorites.tag as? Boolean) ?: false
                    if (like) {
                        // Cancelling uses the stored collect id, while adding a favorite uses the
                        // appId.
                        mViewModel.cancelFavorite(mCollectId);
                    } else {
                        mViewModel.favorite(appId);
                    }
                } else {
                    UserSession.accountService.openLoginPage(this)
                }
            }
            mBinding.gameListDetailShare -> {
                // The share is reported to the view model and the share sheet opens at once, with
                // whatever album info has been stored.
                mViewModel.share(appId)
                ShareHelper.shareAlbum(this, mAppAlbumInfo)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = GameListDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // A dark-font status bar is set before initView, which later recolours it as the page
        // scrolls.
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .init()
        initView()
        observeData()
        // Registered here and removed in onDestroy, so the activity receives download updates only
        // while it exists.
        AppFileManager.addDownloadListener(this)
    }

    override fun onDestroy() {
        AppFileManager.removeDownloadListener(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Any loading indicator is dismissed whenever the screen leaves the foreground.
        dismissLoading()
    }
}
