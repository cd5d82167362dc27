/*
 * Connects a paged list to a swipe-to-refresh RecyclerView and switches between a loading
 * animation, an empty message and the list based on an integer loading state. Subclasses supply
 * the view model, adapter and layout manager. onViewCreated binds the layout and observes
 * loadingState, onResume observes pagedList and feeds each list to the adapter, and a
 * pull-to-refresh invalidates the view model.
 */
package cn.syrania.common.binding

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RefreshRecyclerViewBinding
import app.paging.BasePagedViewModel
import app.widget.efficientSetVisibility
import cn.syrania.common.R
import cn.syrania.common.base.ViewBindingBaseFragment

/**
 * 带动画加载布局的下拉刷新
 * 空布局
 * 正常显示
 */
abstract class BaseRefreshRecyclerViewLoadingFragment<T, ViewModel : BasePagedViewModel<*, T>>
    : ViewBindingBaseFragment<RefreshRecyclerViewBinding>(R.layout.common_refresh_recycler_view_empty_layout) {

    protected val viewModel by lazy { createViewModel() }

    abstract fun createViewModel(): ViewModel

    /**
     * Kept lazy because requireContext throws until the fragment is attached; first use is in
     * onViewCreated.
     */
    private val adapter by lazy { createAdapter(requireContext()) }

    abstract fun createAdapter(context: Context): PagedListAdapter<T, *>

    override fun onResume() {
        super.onResume()
        // The one lazy observer is reused on every resume, so LiveData ignores the repeat
        // registration with the same owner instead of adding duplicates.
        viewModel.pagedList.observe(viewLifecycleOwner, observer)
    }

    private val observer by lazy {
        Observer<PagedList<T>> {
            adapter.submitList(it)
        }
    }

    open fun getEmptyText(): CharSequence = getString(R.string.no_data_temporarily)

    abstract fun createLayoutManager(context: Context): RecyclerView.LayoutManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(RefreshRecyclerViewBinding.bind(view)) {
            binding = this
            val context = view.context
            // Runs before the setup below, so a subclass changing the refresh colours, layout
            // manager or adapter here gets overwritten.
            onBindingCreated(this)

            swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
            // This only invalidates the data; the spinner is stopped later by the loadingState
            // observer.
            swipeRefreshLayout.setOnRefreshListener { viewModel.invalidate() }

            recyclerView.layoutManager = createLayoutManager(context)
            recyclerView.adapter = adapter

            emptyView.text = getEmptyText()

            viewModel.loadingState.observe(
                    viewLifecycleOwner,
                    LoadingStateObserver<T>(this)
            )
        }
    }

    open fun onBindingCreated(binding: RefreshRecyclerViewBinding) {}

    private class LoadingStateObserver<T>(
            val binding: RefreshRecyclerViewBinding
    ) : Observer<Int?> {

        override fun onChanged(state: Int?) {
            with(binding) {
                // Any value other than 0, including null, stops the spinner and hides loadingView.
                if (state == 0) {
                    // 显示处于动画加载状态
                    swipeRefreshLayout.isRefreshing = true
                } else {
                    // 取消动画
                    swipeRefreshLayout.isRefreshing = false
                    loadingView.efficientSetVisibility(View.GONE)
                }
                // Only 2 (empty) and 1 (data) change visibility; for 0 or null the list and empty
                // view stay as they were.
                if (state == 2) {
                    // 显示数据为空
                    recyclerView.efficientSetVisibility(View.GONE)
                    emptyView.efficientSetVisibility(View.VISIBLE)
                } else if (state == 1) {
                    // 显示成功获取到数据
                    recyclerView.efficientSetVisibility(View.VISIBLE)
                    emptyView.efficientSetVisibility(View.GONE)
                }
            }
        }
    }
}
