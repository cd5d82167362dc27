/*
 * Shows one game's detail page as a list of typed rows built from an AppInfo, with a child comment
 * fragment and a banner ad. onViewCreated attaches the adapter and observes the activity-scoped
 * GameDetailModel. Each AppInfo it emits is stored in mAppInfo, replaces the comment fragment and
 * is rebuilt into rows by buildItems. Gift buttons call the model's getAppGiftCode, and the answer
 * returns through giftLiveData, which copies the code and refreshes that row.
 */
package cn.syrania.games.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.imagebrowser.ClipboardUtils
import app.imagebrowser.avatar.AvatarLoader
import app.games.binding.GameDetailFragmentBinding
import app.game.detail.AppDetail
import app.game.detail.GameDetailAdapter
import app.game.detail.GameDetailModel
import app.file.install.InstalledPackageProvider
import app.router.CommentRouter
import app.router.UserSession
import app.widget.dpToPxInt
import app.widget.pxToDp
import cn.syrania.common.base.ViewBindingBaseFragment
import cn.syrania.games.R
import cn.syrania.service.response.AppInfo
import cn.syrania.widget.NiuLinearLayoutManager

class GameDetailFragment : ViewBindingBaseFragment<GameDetailFragmentBinding>(R.layout.games_fragment_game_detail) {

    /**
     * Scoped to the activity, so the host and sibling fragments share the same AppInfo and gift
     * results, and the model outlives this fragment's view.
     */
    private val mViewModel by activityViewModels<GameDetailModel>()

    /**
     * Null until the first AppInfo arrives, so row clicks made before then do nothing.
     */
    private var mAppInfo: AppInfo? = null
    /**
     * Set by the host; the comment fragment's events are forwarded here and are dropped while it
     * is null.
     */
    var mOnSwitchToMoreListener: CommentRouter.CommentChoiceListener? = null

    /**
     * Builds rows in a fixed display order: gifts, conditional text sections, screenshots, the
     * info row that is always present, then reminder and remark. Each section is added only when
     * its source field is non-empty.
     */
    private fun buildItems(appInfo: AppInfo): List<AppDetail> {
        val list = ArrayList<AppDetail>()
        appInfo.appGiftList?.forEach {
            val detail = AppDetail()
            detail.type = 10011
            detail.icon = it.id
            detail.size = it.type
            detail.title = it.title
            // A type-2 gift shows its code only to a logged-in user; otherwise version 99 is
            // stored instead of a percentage.
            if (it.type == 2) {
                if (UserSession.accountService.isLoggedIn()) {
                    detail.description = it.code
                } else {
                    detail.version = 99
                }
            } else if (it.userGiftStatus == 1) {
                detail.description = it.code
            } else {
                // Claimed percentage; anything above 0 but at most 1 is shown as 1
                val f: Float = it.useNum * 1.0f / it.num * 100
                // Example: useNum 3 of num 8 gives 37.5, shown as 37; 1 of 200 gives 0.5, shown as
                // 1. A num of 0 yields Infinity, or NaN when useNum is also 0, which toInt turns
                // into Int.MAX_VALUE or 0.
                detail.version = if (f > 0 && f <= 1) 1 else f.toInt()
            }
            detail.subtitle = it.content
            detail.visible = true
            detail.columns = 1
            list.add(detail)
        }
        if (appInfo.isMode == 1 && !TextUtils.isEmpty(appInfo.modeDesc)) {
            val detail = AppDetail()
            detail.type = 10010
            detail.title = "解锁"
            detail.subtitle = appInfo.modeDesc
            list.add(detail)
        }

        if (!TextUtils.isEmpty(appInfo.summary) || appInfo.appTagList?.isNotEmpty() == true) {
            val detail = AppDetail()
            detail.type = 10012
            detail.title = "简介"
            detail.tags = appInfo.appTagList
            detail.subtitle = appInfo.summary ?: ""
            detail.columns = 5
            list.add(detail)
        }

        if (!TextUtils.isEmpty(appInfo.recommendDesc)) {
            val detail = AppDetail()
            detail.type = 10010
            detail.title = "开发者的话"
            detail.subtitle = appInfo.recommendDesc
            list.add(detail)
        }

        if (!TextUtils.isEmpty(appInfo.pictrueIds)) {
            // The !! holds because the isEmpty check above has just ruled out null.
            val split = appInfo.pictrueIds!!.split(",").toMutableList()
            val iterator = split.iterator()
            // Drop every entry that is not a numeric id
            while (iterator.hasNext()) {
                try {
                    iterator.next().toLong()
                } catch (ignore: NumberFormatException) {
                    iterator.remove()
                }
            }
            // Example: "12,,abc,34" keeps ["12","34"]; if no id survives, no screenshot row is
            // added at all.
            if (split.isNotEmpty()) {
                val detail = AppDetail()
                detail.type = 10014
                var mode = 2
                // sortOrder carries the screen mode here: 1 when screenMode is 1, otherwise 2.
                if (appInfo.screenMode == 1) {
                    mode = 1
                }
                detail.sortOrder = mode
                detail.screenshots = split
                list.add(detail)
            }
        }

        if (!TextUtils.isEmpty(appInfo.lastUpdateContent)) {
            val detail = AppDetail()
            detail.type = 10010
            detail.title = "最近更新"
            detail.subtitle = appInfo.lastUpdateContent
            list.add(detail)
        }

        // Reuses AppDetail fields under other names: the version name goes into packageName, the
        // update date into downloadUrl, the size into developer and the producer into updateTime.
        // Whatever renders type 10013 has to read this mapping.
        val detail = AppDetail()
        detail.type = 10013
        detail.packageName = appInfo.versionName
        detail.downloadUrl = appInfo.lastUpdateDate
        detail.developer = appInfo.appSize
        detail.updateTime = getProducerName(appInfo)
        detail.permission = when (appInfo.appLanguage) {
            1 -> "中文"
            2 -> "英文"
            else -> "其他"
        }
        detail.category = appInfo.appGroup
        detail.installed = appInfo.isMode == 1
        list.add(detail)

        if (!appInfo.reminder.isNullOrEmpty()) {
            val detail = AppDetail()
            detail.type = 10010
            detail.title = "温馨提示"
            detail.subtitle = appInfo.reminder ?: ""
            list.add(detail)
        }

        if (!TextUtils.isEmpty(appInfo.remark)) {
            val detail = AppDetail()
            detail.type = 10010
            detail.title = "免责说明"
            var str: CharSequence? = appInfo.remark
            // The prefix checked here is four characters long, which is why the highlight starts
            // at index 4.
            if (appInfo.remark!!.startsWith("该应用由")) {
                val index = appInfo.remark!!.indexOf("上传")
                // Highlight the text between the 4-character prefix and "上传"
                if (index > 4)
                    context?.let { ctx ->
                        AvatarLoader.highlight(appInfo.remark!!,
                                ctx, R.color._00A667, 4, index)?.let {
                            str = it
                        }
                    }
            }
            detail.subtitle = str
            detail.visible = true
            detail.columns = 2
            list.add(detail)
        }
        return list
    }

    companion object {
        /**
         * Stores the id under the key "appId" in the fragment arguments, so it is restored along
         * with the fragment.
         */
        fun newInstance(appId: String): GameDetailFragment {
            val args = Bundle()
            args.putString("appId", appId)
            val detailFragment = GameDetailFragment()
            detailFragment.arguments = args
            return detailFragment
        }
    }

    private val mAdapter by lazy {
        GameDetailAdapter().apply {
            // Only these two child views report clicks; the listener tells them apart by view id.
            addChildClickViewIds(R.id.common_ranking_game_status, R.id.games_item_game_detail_task_go)
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.data[position] as? AppDetail ?: return@setOnItemChildClickListener
                when (view.id) {
                    R.id.common_ranking_game_status -> {
                        // A gift can be claimed only when the user is logged in and the game's
                        // package is installed. A logged-out user is sent to the login page
                        // instead.
                        if (UserSession.accountService.isLoggedIn()) {
                            mAppInfo?.let {
                                when {
                                    // The result arrives asynchronously through giftLiveData,
                                    // observed in onViewCreated.
                                    InstalledPackageProvider.isInstalled(it.packageName) -> mViewModel.getAppGiftCode(item)
                                    else -> this@GameDetailFragment.context?.let {
                                        Toast.makeText(it, "安装之后才可以领取礼包~", Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }

                        } else {
                            this@GameDetailFragment.context?.let {
                                UserSession.accountService.openLoginPage(it)
                            }
                        }
                    }
                    R.id.games_item_game_detail_task_go -> {
                        // Runs only when both the page's AppInfo and the row's task exist, passing
                        // the app id, package name and task id.
                        mAppInfo?.let { info ->
                            item.task?.let { task ->
                                UserSession.task().execute(requireContext(), info.id, info.packageName, task.taskId)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        // Stored in the base class's binding so that scrollToBottomIfAdVisible can reach the views
        // later.
        val binding = GameDetailFragmentBinding.bind(view)
        this.binding = binding

        // setup detail
        binding.fragmentDetailRecyclerView.layoutManager = NiuLinearLayoutManager(context)
        binding.fragmentDetailRecyclerView.adapter = mAdapter

        // LiveData delivers its latest value to a new observer, so this also runs after the view
        // is recreated. Each run replaces the comment fragment in the container.
        mViewModel.appInfoLiveData.observe(viewLifecycleOwner) { appInfo ->
            mAppInfo = appInfo
            // setup choice
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_detail_choice_comment, UserSession.commentRouter().createChoiceCommentFragment("0",
                    appInfo.id,
                    appInfo.appName,
                    appInfo.iconId,
                    appInfo.producterName,
                    appInfo.isMode,
                    object : CommentRouter.CommentChoiceListener {
                        override fun onMoreClicked() {
                            mOnSwitchToMoreListener?.onMoreClicked()
                        }

                        override fun onCommentTotalChanged(total: Int) {
                            mOnSwitchToMoreListener?.onCommentTotalChanged(total)
                        }
                    })).commit()
        }
        // A second observer on the same LiveData rebuilds every row on each emission and fully
        // refreshes the adapter.
        mViewModel.appInfoLiveData.observe(viewLifecycleOwner) {
            mAdapter.setNewData(buildItems(it).toMutableList())
            mAdapter.notifyDataSetChanged()
        }
        mViewModel.giftLiveData.observe(viewLifecycleOwner) {
            // Only results with code 4 are handled here; all other codes are ignored.
            if (it.code == 4) {
                if (it.isSuccess) {
                    it.data?.description?.let { code ->
                        ClipboardUtils.copy(context, "礼包码", code)
                        Toast.makeText(context, "礼包已领取，已帮您复制到剪切板", Toast.LENGTH_SHORT).show()
                    }
                    // Finds the row whose AppDetail equals the returned data so that only that row
                    // is redrawn, now showing its code.
                    val indexOf = mAdapter.data.indexOf(it.data)
                    mAdapter.notifyItemChanged(indexOf)
                } else {
                    context?.let { ctx -> Toast.makeText(ctx, it.msg, Toast.LENGTH_SHORT).show() }
                }
            }
        }
        // The ad width is the screen width minus 12dp on each side, in dp. Example: 1080px at
        // density 3 gives 36px padding, so 1008px, which is 336dp.
        val padding = 12.dpToPxInt(context)
        // The view lifecycle scope ties the ad load to this view, and BannerCallback receives the
        // binding to show the result.
        UserSession.adRouter().loadGameDetailsAD(requireActivity(),
                viewLifecycleOwner.lifecycleScope,
                (context.resources.displayMetrics.widthPixels - padding * 2).pxToDp(context),
                BannerCallback(binding))
    }

    /**
     * Scrolls the outer scroll view to the bottom of the list, where the ad is visible below it.
     * Does nothing when the ad is hidden or the view no longer exists.
     */
    fun scrollToBottomIfAdVisible() {
        binding?.let {
            if (it.gameDetailFragmentAd.isVisible) {
                it.scrollView.smoothScrollTo(0, it.fragmentDetailRecyclerView.bottom)
            }
        }
    }

    /**
     * For a mode-1 app, returns the name between the prefix and "上传" in the remark, or two spaces
     * if the remark does not match. Otherwise it returns producterName and throws if that is null.
     */
    private fun getProducerName(app: AppInfo): String {
        if (app.isMode == 1) {
            val processText = app.remark
            if (!processText.isNullOrEmpty() && processText.startsWith("该应用由")) {
                val index = processText.indexOf("上传")
                if (index > 4) {
                    // Example: for the prefix followed by "ABC上传", index is 7 and this returns
                    // "ABC", the same span that buildItems highlights.
                    return processText.substring(4, index)
                }
            }
            return "  "
        }
        return app.producterName!!
    }

    override fun onPause() {
        super.onPause()
    }
}
