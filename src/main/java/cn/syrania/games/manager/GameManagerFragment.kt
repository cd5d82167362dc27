/*
 * Base list screen for game management: a subclass supplies a paged view model, an adapter and an
 * empty-state message. onViewCreated binds the shared recycler layout and then observes the view
 * model's loading state and paged list. Loading-state values switch between the loading, list and
 * empty views, and each new paged list goes to the adapter. For download updates,
 * findDownloadButton searches only the visible rows for the matching app and returns that row's
 * status button.
 */
package cn.syrania.games.manager

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptyRecyclerViewBinding
import app.paging.BasePagedViewModel
import app.booking.list.AppBaseInfoAdapter
import app.booking.list.AppBookingListAdapter
import app.widget.efficientSetVisibility
import cn.syrania.file.room.AppFileParams
import cn.syrania.games.R
import cn.syrania.games.common.AppDownloadStatusUpdateFragment
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.widget.DownloadProgressButton
import cn.syrania.widget.NiuLinearLayoutManager

abstract class GameManagerFragment<T : Any, ViewModel : BasePagedViewModel<*, T>>
    : AppDownloadStatusUpdateFragment<EmptyRecyclerViewBinding>(R.layout.common_recycler_view_empty_layout) {

    abstract fun createViewModel(): ViewModel
    /**
     * Because of lazy, createViewModel runs once, on the first read of viewModel, and not when the
     * fragment is constructed.
     */
    private val viewModelDelegate = lazy { createViewModel() }

    val viewModel: ViewModel
        get() = viewModelDelegate.value

    abstract fun getEmptyMessage(): CharSequence

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = EmptyRecyclerViewBinding.bind(view)
        setBinding(binding)
        binding.emptyView.text = getEmptyMessage()

        val context = view.context
        binding.recyclerView.layoutManager = createLayoutManager(context)
        val adapter = createAdapter(context)
        binding.recyclerView.adapter = adapter

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again on the next onViewCreated.
        viewModel.loadingState.observe(viewLifecycleOwner, StateObserver(binding))
        viewModel.pagedList.observe(viewLifecycleOwner, PagedListObserver(adapter))
    }

    /**
     * 子类可重写此方法提供特有的 LayoutManager
     */
    open fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return NiuLinearLayoutManager(context)
    }

    /**
     * 创建 Adapter
     */
    abstract fun createAdapter(context: Context): PagedListAdapter<T, *>

    private class StateObserver(val binding: EmptyRecyclerViewBinding) :
        Observer<Int> {

        // 0: loading, 1: list has items, 2: list is empty
        override fun onChanged(integer: Int?) {
            // Any value except 0, null included, hides the loading view. For example, 1 hides
            // loading and shows the list, 2 hides loading and shows the empty view, and 0 leaves
            // every view as it is.
            if (integer == null || integer != 0) {
                efficientSetVisibility(binding.loadingView, View.GONE)
            }
            if (integer == null || integer != 2) {
                if (integer != null && integer == 1) {
                    efficientSetVisibility(binding.recyclerView, View.VISIBLE)
                    efficientSetVisibility(binding.emptyView, View.GONE)
                }
            } else {
                // State 2 is the only case that hides the list and shows the empty message.
                efficientSetVisibility(binding.recyclerView, View.GONE)
                efficientSetVisibility(binding.emptyView, View.VISIBLE)
            }
        }
    }

    private class PagedListObserver<T : Any>(val adapter: PagedListAdapter<T, *>) :
        Observer<PagedList<T>> {

        override fun onChanged(list: PagedList<T>?) {
            adapter.submitList(list)
        }
    }

    override fun findDownloadButton(appFileParams: AppFileParams): DownloadProgressButton? {
        val recyclerView = getRecyclerView()
        if (recyclerView != null) {
            // This cast requires createLayoutManager to return a NiuLinearLayoutManager, and any
            // other type throws ClassCastException here.
            val lm = recyclerView.layoutManager as NiuLinearLayoutManager

            val start = lm.findFirstVisibleItemPosition()
            // A negative position means no row is visible, so there is nothing to search.
            if (start < 0) {
                return null
            }

            val end = lm.findLastVisibleItemPosition()
            if (end < 0) {
                return null
            }

            val adapter = recyclerView.adapter
            if (adapter is AppBookingListAdapter<*>) {
                if (adapter.itemCount <= 0) {
                    return null
                }
                for (i in start..end) {
                    // The loop stops once a visible position reaches itemCount, so getItem is only
                    // called with indices inside the adapter.
                    if (i >= adapter.itemCount) {
                        break
                    }
                    // A row matches only when both its id and its package name equal the requested
                    // app's. For example, with visible range 3..7 and a match at 5, row 5's status
                    // view is returned. If that row has no attached view, the scan continues.
                    val info: AppBaseInfo? = adapter.getItem(i) as AppBaseInfo?
                    if (info != null && info.id == appFileParams.appId && info.packageName == appFileParams.packageName) {
                        val view = lm.findViewByPosition(i)
                        if (view != null) {
                            return view.findViewById(R.id.common_app_base_info_status)
                        }
                    }
                    if (i == end) {
                        break
                    }
                }
            }
        }

        return null
    }

    override fun getBookingAdapter(): AppBaseInfoAdapter<*>? = null

    override fun getRecyclerView(): RecyclerView? {
        // When no binding is available, there is no RecyclerView, and findDownloadButton then
        // returns null.
        val binding: EmptyRecyclerViewBinding = getBinding() ?: return null
        return binding.recyclerView
    }
}
