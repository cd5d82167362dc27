/*
 * Shows a paged feed of AppContent rows in a swipe-to-refresh RecyclerView and sends taps on those
 * rows to game detail, game lists, web pages or other screens. ChoiceViewModel supplies a
 * PagedList that an Observer passes to ContentAdapter, while swiping calls invalidate on the view
 * model and loadingState is watched by LoadingStateObserver. Whole-row clicks branch on item.type,
 * and child clicks branch on the clicked view id, picking an entry by index from the row's nested
 * lists. findDownloadButton lets the download-status base class find the progress button for one
 * app among the rows on screen.
 */
package cn.syrania.games.choice

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.booking.list.AppBaseInfoAdapter
import app.choice.ChoiceViewModel
import app.choice.ContentAdapter
import app.choice.ContentRouter
import app.games.binding.ChoiceBinding
import app.router.UserSession
import widget.recycler.click.DividerDecoration
import widget.recycler.click.OnItemChildClickListener
import widget.recycler.click.OnItemClickListener
import widget.recycler.click.PagedClickAdapter
import cn.syrania.file.room.AppFileParams
import cn.syrania.games.GameListActivity
import cn.syrania.games.R
import cn.syrania.games.common.AppDownloadStatusUpdateFragment
import cn.syrania.h5.WebViewActivity
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.service.response.AppContent
import cn.syrania.widget.DownloadProgressButton
import cn.syrania.widget.NiuLinearLayoutManager

/**
 * The base class gets its binding from setBinding in onViewCreated; getRecyclerView below reads it
 * back through getBinding.
 */
class ChoiceFragment :
    AppDownloadStatusUpdateFragment<ChoiceBinding>(R.layout.games_fragment_choice) {

    companion object {

        /**
         * 创建一个[ChoiceFragment]
         */
        fun newInstance(): ChoiceFragment {
            // The argument Bundle stays empty, so the fragment takes no parameters.
            val args = Bundle()
            val fragment = ChoiceFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * viewModels() scopes the view model to this fragment, so the paged data and loading state
     * outlive a view rebuild.
     */
    private val viewModel: ChoiceViewModel by viewModels()

    /**
     * Built on first use, which is in onViewCreated, from the view model's coroutine scope and the
     * inherited downloader.
     */
    private val adapter: ContentAdapter by lazy { ContentAdapter(viewModel.coroutineScope,
        downloader
    ) }

    /**
     * One lazily created instance is kept so that each onResume passes the same observer; LiveData
     * ignores a second observe call with the same observer and owner, so resuming again adds no
     * duplicate subscription.
     */
    private val observer: Observer<PagedList<AppContent>> by lazy {
        object : Observer<PagedList<AppContent>> {
            override fun onChanged(list: PagedList<AppContent>?) {
                // submitList compares the new PagedList with the current one and updates only
                // changed rows; null clears the list.
                adapter.submitList(list)
            }
        }
    }

    private fun openLinkContent(view: View, item: AppContent?) {
        if (item != null) {
            // The router receives item.content as its target; a null item opens nothing.
            UserSession.gameRouter().quicklyJumpGameRole(view.context, item.content)
        }
    }

    private fun openGameDetail(view: View, item: AppBaseInfo?) {
        if (item != null) {
            UserSession.gameRouter().gotoGameDetail(view.context, item.id)
        }
    }

    private fun openGameList(view: View, item: AppContent?) {
        if (item != null) {
            // GameListActivity gets the row title as "title" and the row's content string as
            // "albumId".
            val intent = Intent(view.context, GameListActivity::class.java)
            intent.putExtra("title", item.title)
            intent.putExtra("albumId", item.content)
            view.context.startActivity(intent)
        }
    }

    private fun openGameListDetail(view: View, item: AppContent?) {
        if (item != null) {
            // As with the other open helpers, the row's content string is the only value passed
            // on.
            UserSession.appRouter().jumpGameCircle(view.context, item.content)
        }
    }

    override fun onResume() {
        super.onResume()
        // Bound to viewLifecycleOwner, so the subscription ends when the view is destroyed even
        // though it starts in onResume.
        viewModel.pagedList.observe(viewLifecycleOwner, observer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ChoiceBinding.bind(view)
        setBinding(binding)
        val context = view.context
        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.refreshLayout.setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Asking the view model to invalidate makes the paged source reload from the
                // start.
                viewModel.invalidate()
            }

        })
        // findDownloadButton casts the layout manager back to this type, so it must stay a
        // NiuLinearLayoutManager.
        binding.recyclerView.layoutManager = NiuLinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(DividerDecoration(context))
        // Every id handled in the child-click listener below is listed here: five game slots,
        // three "more" links and ten function buttons, eighteen in all.
        adapter.addChildClickViewIds(
            R.id.big_picture_word_on_top_collection_has_label_game_0,
            R.id.big_picture_word_on_top_collection_has_label_game_1,
            R.id.big_picture_word_on_top_collection_has_label_game_2,
            R.id.big_picture_word_on_top_collection_has_label_game_3,
            R.id.big_picture_word_on_top_collection_has_label_game_4,
            R.id.coming_soon_title_more,
            R.id.slide_horizontally_without_picture_title_more,
            R.id.games_view_holder_vertical_version_title_more,

            R.id.function_button_01,
            R.id.function_button_02,
            R.id.function_button_03,
            R.id.function_button_04,
            R.id.function_button_05,
            R.id.function_button_06,
            R.id.function_button_07,
            R.id.function_button_08,
            R.id.function_button_09,
            R.id.function_button_10
        )
        adapter.setOnItemClickListener(object : OnItemClickListener<AppContent> {
            override fun onItemClick(
                adapter: PagedClickAdapter<AppContent>,
                view: View,
                position: Int
            ) {
                val type = adapter.getItemViewType(position)
                // these view types take no whole-item click
                if (type == 104
                    || type == 105
                    || type == 201) return
                // The view count is recorded for any non-null row whose view type passed the check
                // above, even when item.type matches no branch; for example a row of type 4 is
                // counted and opens nothing.
                val item = adapter.getItem(position)
                if (item != null) {
                    viewModel.addContentViewCount(item.id.toString())
                    // 5 opens the cloud save, 1 opens game detail, 2 opens list detail, 3 opens
                    // content as a web page.
                    when (item.type) {
                        5 -> {
                            openLinkContent(view, item)
                        }
                        1 -> {
                            // Game detail is opened from the row's own AppBaseInfo, not from an
                            // entry of appBaseInfoList.
                            openGameDetail(view, item.getAppBaseInfo())
                        }
                        2 -> {
                            openGameListDetail(view, item)
                        }
                        3 -> {
                            WebViewActivity.start(view.context, item.content)
                        }
                    }
                }
            }

        })
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener<AppContent> {

            override fun onItemChildClick(
                adapter: PagedClickAdapter<AppContent>,
                childView: View,
                position: Int
            ) {
                // A null row, such as a paged placeholder, ignores the click.
                val item = adapter.getItem(position)

                if (item != null) {
                    when (childView.id) {

                        R.id.big_picture_word_on_top_collection_has_label_game_0 -> {
                            // Slot N opens entry N of appBaseInfoList; a slot past the list's end opens nothing.
                            item.appBaseInfoList?.getOrNull(0)?.let { openGameDetail(childView, it) }
                        }
                        R.id.big_picture_word_on_top_collection_has_label_game_1 -> {
                            item.appBaseInfoList?.getOrNull(1)?.let { openGameDetail(childView, it) }
                        }
                        R.id.big_picture_word_on_top_collection_has_label_game_2 -> {
                            item.appBaseInfoList?.getOrNull(2)?.let { openGameDetail(childView, it) }
                        }
                        R.id.big_picture_word_on_top_collection_has_label_game_3 -> {
                            item.appBaseInfoList?.getOrNull(3)?.let { openGameDetail(childView, it) }
                        }
                        R.id.big_picture_word_on_top_collection_has_label_game_4 -> {
                            item.appBaseInfoList?.getOrNull(4)?.let { openGameDetail(childView, it) }
                        }

                        // The three "more" links share one branch: the row is counted as a content
                        // view and its game list opens with the row's content string as album id.
                        R.id.coming_soon_title_more,
                        R.id.slide_horizontally_without_picture_title_more,
                        R.id.games_view_holder_vertical_version_title_more -> {
                            viewModel.addContentViewCount(item.id.toString())
                            openGameList(childView, item)
                        }

                        // Function button N reads appContentList at index N-1, so
                        // function_button_03 reads index 2; a missing entry skips both the count
                        // and the routing.
                        R.id.function_button_01 -> {
                            val content = item.appContentList?.getOrNull(0)
                            if (content != null) {
                                // Here the count goes to the nested entry's id through
                                // addPositionViewCount, not to the row's id.
                                viewModel.addPositionViewCount(content.id.toString())
                                ContentRouter.route(requireActivity(), content)
                            }
                        }
                        R.id.function_button_02 -> {
                            val content = item.appContentList?.getOrNull(1)
                            if (content != null) {
                                viewModel.addPositionViewCount(content.id.toString())
                                ContentRouter.route(requireActivity(), content)
                            }
                        }
                        R.id.function_button_03 -> {
                            val content = item.appContentList?.getOrNull(2)
                            if (content != null) {
                                viewModel.addPositionViewCount(content.id.toString())
                                ContentRouter.route(requireActivity(), content)
                            }
                        }
                        R.id.function_button_04 -> {
                            val content = item.appContentList?.getOrNull(3)
                            if (content != null) {
                                viewModel.addPositionViewCount(content.id.toString())
                                ContentRouter.route(requireActivity(), content)
                            }
                        }
                        R.id.function_button_05 -> {
                            val content = item.appContentList?.getOrNull(4)
                            if (content != null) {
                                viewModel.addPositionViewCount(content.id.toString())
                                ContentRouter.route(requireActivity(), content)
                            }
                        }
                        R.id.function_button_06 -> {
                            val content = item.appContentList?.getOrNull(5)
                            if (content != null) {
                                viewModel.addPositionViewCount(content.id.toString())
                                ContentRouter.route(requireActivity(), content)
                            }
                        }


                        R.id.function_button_07 -> {
                            val content = item.appContentList?.getOrNull(6)
                            if (content != null) {
                                viewModel.addPositionViewCount(content.id.toString())
                                ContentRouter.route(requireActivity(), content)
                            }
                        }
                        R.id.function_button_08 -> {
                            val content = item.appContentList?.getOrNull(7)
                            if (content != null) {
                                viewModel.addPositionViewCount(content.id.toString())
                                ContentRouter.route(requireActivity(), content)
                            }
                        }
                        R.id.function_button_09 -> {
                            val content = item.appContentList?.getOrNull(8)
                            if (content != null) {
                                viewModel.addPositionViewCount(content.id.toString())
                                ContentRouter.route(requireActivity(), content)
                            }
                        }
                        R.id.function_button_10 -> {
                            val content = item.appContentList?.getOrNull(9)
                            if (content != null) {
                                viewModel.addPositionViewCount(content.id.toString())
                                ContentRouter.route(requireActivity(), content)
                            }
                        }
                    }

                }
            }

        })
        // The adapter is attached only after every click listener is set, so no click reaches it
        // before its handlers exist.
        binding.recyclerView.adapter = adapter
        // Loading-state changes for this view go to LoadingStateObserver with the current binding.
        viewModel.loadingState.observe(viewLifecycleOwner, LoadingStateObserver(binding))
    }

    /**
     * Scans only the rows on screen for a VERTICAL_VERSION_CONTENT row whose AppBaseInfo matches
     * the requested app, and returns that row's status button, or null when no visible row
     * matches.
     */
    override fun findDownloadButton(appFileParams: AppFileParams): DownloadProgressButton? {
        val recyclerView = getRecyclerView() ?: return null
        val layoutManager = recyclerView.layoutManager as NiuLinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // A negative position means nothing is laid out, so there is no row to search.
        if (firstVisibleItemPosition < 0) return null
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (lastVisibleItemPosition < 0) return null
        // A safe cast, so any other adapter type yields null instead of throwing.
        val adapter = recyclerView.adapter as? ContentAdapter ?: return null
        if (adapter.itemCount <= 0) return null
        for (index in firstVisibleItemPosition..lastVisibleItemPosition) {
            // The visible range can run past itemCount when the list has just shrunk and layout
            // has not caught up; the loop stops there.
            if (index >= adapter.itemCount) break
            val item = adapter.getItem(index)
            if (item != null && "VERTICAL_VERSION_CONTENT" == item.cssName) {
                val appBaseInfo = item.appBaseInfo
                // Both id and package name must match; a row with the same id but another package
                // is skipped.
                if (appBaseInfo.id == appFileParams.appId && appBaseInfo.packageName == appFileParams.packageName) {
                    // findViewByPosition gives null if the row at this position is not attached.
                    val targetView = layoutManager.findViewByPosition(index)
                    if (targetView != null) {
                        // Returns null if the row's layout has no view with this id.
                        return targetView.findViewById(R.id.common_app_base_info_status)
                    }
                }
            }
            if (index == lastVisibleItemPosition) return null
        }
        return null
    }

    override fun getRecyclerView(): RecyclerView? {
        // Null while the base class holds no binding.
        return getBinding()?.recyclerView
    }

    override fun getBookingAdapter(): AppBaseInfoAdapter<*>? {
        // No booking adapter is supplied to the base class.
        return null
    }

}
