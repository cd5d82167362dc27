/*
 * Shows one game list's detail screen: the "appId" extra drives GameListDetailViewModel.load, and
 * the resulting detail fills the collapsing header (cover, author, name, like and favourite
 * state), a RecyclerView of game rows plus an optional summary row, and a comment fragment. Like,
 * favourite and share taps go to the view model, and actionResult codes 2 to 5 update the counter
 * and icons afterwards. The like and favourite TextViews keep their current state as a Boolean tag
 * that onClick reads to pick the opposite call, so every state change must refresh that tag.
 * listId starts as the loaded collectId and is replaced when a favourite succeeds, and unfavorite
 * is sent that id. The activity is registered with DownloadDispatcher from onCreate to onDestroy,
 * and findDownloadButton finds the status view of a visible row by app id or package name.
 */
package cn.syrania.games.detail.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.core.base.ApiResult
import app.core.base.image.ImageLoader
import app.core.base.image.ImageModel
import app.core.base.util.ImageViewUtil
import app.core.common.base.BaseActivity
import app.core.common.base.BasePresenter
import app.core.common.feature.gamelist.GameListAdapter
import app.core.common.feature.gamelist.GameListDetailViewModel
import app.core.common.feature.gamelist.GameListItem
import app.core.download.DownloadDispatcher
import app.core.service.ServiceLocator
import app.core.share.ShareManager
import cn.syrania.common.StatusBarUtil
import cn.syrania.file.room.AppFileParams
import cn.syrania.games.R
import cn.syrania.service.response.AppListInfo
import cn.syrania.widget.DownloadProgressButton
import cn.syrania.widget.NiuCollapsingToolbarLayout
import cn.syrania.widget.NiuLinearLayoutManager

class GameListDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * Null until the first detail arrives; the like handlers change its likeCount in place, and
     * share passes it even while still null.
     */
    private var appListInfo: AppListInfo? = null
    /**
     * Empty until detail or a successful favourite sets it; onClick passes it to unfavorite.
     */
    private var listId: String = ""

    override fun getPresenter(): BasePresenter<*>? {
        return null
    }

    /**
     * Empty when the extra is missing, in which case observeData returns before load and the
     * screen stays unfilled.
     */
    private val appId: String by lazy {
        intent.getStringExtra("appId") ?: ""
    }

    /**
     * Created on first use in initViews, where it is attached to the RecyclerView;
     * GameDetailOpener is handed to it through j.
     */
    private val adapter: GameListAdapter by lazy {
        GameListAdapter(getDownloadHelper()).apply {
            j(GameDetailOpener)
        }
    }

    private val viewModel: GameListDetailViewModel by lazy {
        ViewModelProvider(this).get(GameListDetailViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setTransparentStatusBar(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.games_activity_game_list_detail)

        val mToolBar = findViewById<Toolbar>(R.id.detail_tool_bar)
        setSupportActionBar(mToolBar)
        mToolBar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })

        // initViews attaches the adapter and listeners before observeData registers observers and
        // starts the load that writes to them.
        initViews()
        observeData()

        // Paired with unregister in onDestroy so the dispatcher holds this activity only while it
        // exists.
        DownloadDispatcher.register(this)
    }

    override fun onDestroy() {
        DownloadDispatcher.unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        dispatchPause()
    }

    private fun initViews() {
        val mToolBar = findViewById<Toolbar>(R.id.detail_tool_bar)
        // The cast assumes the toolbar sits in a FrameLayout and throws ClassCastException
        // otherwise; the status bar height as top margin keeps the toolbar below the transparent
        // status bar.
        val toolbarParams = mToolBar.layoutParams as FrameLayout.LayoutParams
        toolbarParams.topMargin = StatusBarUtil.getStatusBarHeight(this)
        mToolBar.layoutParams = toolbarParams

        findViewById<NiuCollapsingToolbarLayout>(R.id.detail_collapsing_toolbar_layout).setOnScrimsShownListener(
            object : NiuCollapsingToolbarLayout.OnScrimsShownListener {
                // Shown scrims get light status bar mode, the black back arrow and collapsedTitle;
                // hidden scrims get the white arrow and an empty title, so the title only appears
                // once the header has collapsed.
                override fun onScrimsShown(isShown: Boolean) {
                    StatusBarUtil.setStatusBarLightMode(this@GameListDetailActivity, isShown)
                    if (isShown) {
                        findViewById<Toolbar>(R.id.detail_tool_bar).setNavigationIcon(R.drawable.ic_base_left_back_black)
                        findViewById<Toolbar>(R.id.detail_tool_bar).title = collapsedTitle
                    } else {
                        findViewById<Toolbar>(R.id.detail_tool_bar).setNavigationIcon(R.drawable.ic_base_left_back_white)
                        findViewById<Toolbar>(R.id.detail_tool_bar).title = ""
                    }
                }
            }
        )

        findViewById<TextView>(R.id.games_list_detail_like).setOnClickListener(this)
        findViewById<TextView>(R.id.games_list_detail_favorites).setOnClickListener(this)
        findViewById<TextView>(R.id.games_list_detail_share).setOnClickListener(this)

        findViewById<RecyclerView>(R.id.list_detail_recycler_view).run {
            layoutManager = NiuLinearLayoutManager(this@GameListDetailActivity)
            adapter = this@GameListDetailActivity.adapter
        }
    }

    private fun observeData() {
        viewModel.detail.observe(this, object : Observer<GameListItem> {
            override fun onChanged(detail: GameListItem) {
                // Rebuilt from scratch on each emission, so a later detail replaces all rows
                // rather than adding to them.
                val items = ArrayList<GameListItem>()
                // One row per appBaseInfo, in list order; a null list adds no game rows.
                detail.appBaseInfoList?.forEach {
                    val item = GameListItem()
                    // game entry
                    item.type = 8193
                    item.appBaseInfo = it
                    items.add(item)
                }

                // The header is only filled when appListInfo is present; otherwise it keeps its
                // previous content and appListInfo keeps its last value.
                detail.appListInfo?.let {
                    appListInfo = it
                    listId = it.collectId ?: ""
                    ImageLoader.with(this@GameListDetailActivity).load(ImageModel(it.coverId))
                        .placeholder(R.drawable.ic_placeholder).transition().into(findViewById<ImageView>(R.id.game_detail_image_view))
                    ImageViewUtil.loadHeadImage(
                        findViewById<ImageView>(R.id.user_icon),
                        it.headImg, true
                    )
                    findViewById<TextView>(R.id.game_list_name).text = it.name
                    findViewById<Toolbar>(R.id.detail_tool_bar).title = it.name
                    collapsedTitle = it.name
                    findViewById<TextView>(R.id.user_name)?.text = it.author
                    // An empty likeCount shows the fixed label instead of a number.
                    findViewById<TextView>(R.id.games_list_detail_like)?.text =
                        if (it.likeCount.isEmpty()) "点赞" else it.likeCount
                    // Only a status of 1 counts as liked; any other value shows the outline icon
                    // and stores tag false, which onClick then treats as not yet liked.
                    if (it.userLikeStatus == 1) {
                        findViewById<TextView>(R.id.games_list_detail_like)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.ic_like_green_full,
                            0,
                            0
                        )
                        findViewById<TextView>(R.id.games_list_detail_like)?.tag = true
                    } else {
                        findViewById<TextView>(R.id.games_list_detail_like)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, R.drawable.ic_like_green, 0, 0
                        )
                        findViewById<TextView>(R.id.games_list_detail_like)?.tag = false
                    }
                    // Same rule as the like state: 1 means collected, anything else means not
                    // collected.
                    if (it.userCollectStatus == 1) {
                        findViewById<TextView>(R.id.games_list_detail_favorites)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.games_ic_favorites_green_full,
                            0,
                            0
                        )
                        findViewById<TextView>(R.id.games_list_detail_favorites)?.tag = true
                    } else {
                        findViewById<TextView>(R.id.games_list_detail_favorites)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, R.drawable.games_ic_favorites_green, 0, 0
                        )
                        findViewById<TextView>(R.id.games_list_detail_favorites)?.tag = false
                    }
                }

                // The summary row is appended after all game rows and only when non-empty, e.g.
                // three games and a summary give four items with the summary at index 3.
                detail.appListInfo?.summary?.let {
                    if (it.isNotEmpty()) {
                        val item = GameListItem()
                        // list summary
                        item.type = 8194
                        item.summary = it
                        items.add(item)
                    }
                }

                // The full list goes in through a1, then notifyDataSetChanged redraws every row.
                adapter.a1(items)
                adapter.notifyDataSetChanged()

                // replace rather than add, so repeated detail emissions swap the comment fragment
                // instead of stacking copies; the name passed is null if appListInfo was never
                // loaded.
                supportFragmentManager.beginTransaction().replace(
                    R.id.comment_fragment_root,
                    ServiceLocator.getCommentService().createCommentFragment(
                        "1", appId,
                        appListInfo?.name,
                        null, null
                    )
                ).commit()
            }
        })

        viewModel.actionResult.observe(this, object : Observer<ApiResult<GameListItem>> {
            override fun onChanged(result: ApiResult<GameListItem>) {
                // Only codes 2 to 5 change the screen; any other code is ignored.
                when (result.code) {
                    // liked
                    2 -> {
                        appListInfo?.let {
                            val likeCount: Int
                            // A numeric count such as "12" becomes "13"; a count that does not
                            // parse is shown unchanged, and the icon and tag below still switch to
                            // liked.
                            try {
                                likeCount = it.likeCount.toInt()
                            } catch (e: NumberFormatException) {
                                findViewById<TextView>(R.id.games_list_detail_like).text = it.likeCount
                                return@let
                            }
                            it.likeCount = (likeCount + 1).toString()
                            findViewById<TextView>(R.id.games_list_detail_like).text = it.likeCount
                        }
                        findViewById<TextView>(R.id.games_list_detail_like).setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            R.drawable.ic_like_green_full,
                            0,
                            0
                        )
                        findViewById<TextView>(R.id.games_list_detail_like).tag = true
                    }
                    // like removed
                    3 -> {
                        appListInfo?.let {
                            val likeCount: Int
                            try {
                                likeCount = it.likeCount.toInt()
                            } catch (e: NumberFormatException) {
                                findViewById<TextView>(R.id.games_list_detail_like).text = it.likeCount
                                return@let
                            }
                            // The count never goes below zero: "5" becomes "4", while "1" or "0"
                            // become "0".
                            it.likeCount = if (likeCount <= 1) "0" else (likeCount - 1).toString()
                            findViewById<TextView>(R.id.games_list_detail_like).text = it.likeCount
                        }
                        findViewById<TextView>(R.id.games_list_detail_like).setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, R.drawable.ic_like_green, 0, 0
                        )
                        findViewById<TextView>(R.id.games_list_detail_like).tag = false
                    }

                    // added to favorites
                    4 -> {
                        // The id from the response replaces the earlier listId so a following
                        // unfavorite targets it; an absent data or collectId leaves it empty.
                        listId = result.data?.collectId ?: ""
                        findViewById<TextView>(R.id.games_list_detail_favorites).setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, R.drawable.games_ic_favorites_green_full, 0, 0
                        )
                        findViewById<TextView>(R.id.games_list_detail_favorites).tag = true
                    }
                    // removed from favorites
                    5 -> {
                        findViewById<TextView>(R.id.games_list_detail_favorites).setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, R.drawable.games_ic_favorites_green, 0, 0
                        )
                        findViewById<TextView>(R.id.games_list_detail_favorites).tag = false
                    }
                }
            }
        })

        // Observers stay registered even when no load is started.
        if (appId.isEmpty()) {
            return
        }

        viewModel.load(appId)
    }

    override fun getRecyclerView(): RecyclerView? {
        return findViewById<RecyclerView>(R.id.list_detail_recycler_view)
    }

    /**
     * Only rows currently on screen are searched, and the status view of the first matching row is
     * returned, or null when none matches or is laid out.
     */
    override fun findDownloadButton(appFileParams: AppFileParams): DownloadProgressButton? {
        val recyclerView = findViewById<RecyclerView>(R.id.list_detail_recycler_view)
        val layoutManager = recyclerView.layoutManager as NiuLinearLayoutManager
        val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePos = layoutManager.findLastVisibleItemPosition()
        val adapter = recyclerView.adapter as? GameListAdapter ?: return null
        val total = adapter.itemCount
        // An empty adapter returns early, so the position range below is only walked when rows
        // exist.
        if (total <= 0) return null
        // maxOf clamps a first position of -1 to 0; if the last visible position is -1 the range
        // is empty and the loop is skipped.
        for (pos in maxOf(firstVisiblePos, 0)..lastVisiblePos) {
            val info = (adapter.m0(pos) as GameListItem).appBaseInfo
            // A row matches when either the id or the package name equals the request's; rows
            // without appBaseInfo, such as the summary row, are skipped.
            if (info == null || (info.getId() != appFileParams.appId && info.getPackageName() != appFileParams.packageName))
                continue

            // A position counted as visible may still have no attached view, in which case the
            // search moves on.
            val itemView = layoutManager.findViewByPosition(pos) ?: continue
            return itemView.findViewById(R.id.common_app_base_info_status)
        }
        return null
    }

    override fun onClick(view: View) {
        // The tapped view is matched by identity against the three bound TextViews, so any other
        // view does nothing.
        if (view == findViewById<TextView>(R.id.games_list_detail_like)) {
            if (ServiceLocator.getUserService().isLoggedIn()) {
                // A null tag, as before the first detail arrives, counts as not liked and sends
                // like.
                val tag = findViewById<TextView>(R.id.games_list_detail_like).tag as? Boolean
                when (tag) {
                    true -> viewModel.unlike(appId)
                    else -> viewModel.like(appId)
                }
            } else {
                // prepareLogin runs before the login screen opens; no like or favourite call is
                // made on this tap.
                prepareLogin()
                ServiceLocator.getUserService().startLogin(this)
            }
        } else if (view == findViewById<TextView>(R.id.games_list_detail_favorites)) {
            if (ServiceLocator.getUserService().isLoggedIn()) {
                val tag = findViewById<TextView>(R.id.games_list_detail_favorites).tag as? Boolean
                when (tag) {
                    // Removing uses listId while adding uses appId, so a favourite added here must
                    // set listId first for a later removal to carry it.
                    true -> viewModel.unfavorite(listId)
                    else -> viewModel.favorite(appId)
                }
            } else {
                prepareLogin()
                ServiceLocator.getUserService().startLogin(this)
            }
        } else if (view == findViewById<TextView>(R.id.games_list_detail_share)) {
            // Both run on every tap, and the share is opened with appListInfo even when it is
            // still null.
            viewModel.share(appId)
            ShareManager.shareGameList(this, appListInfo)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // super runs first, then ShareManager gets every result so it can act on results from the
        // share flow.
        ShareManager.handleActivityResult(this, requestCode, resultCode, data)
    }
}
