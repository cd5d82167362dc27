/*
 * Shows a view model's paged list in a RecyclerView, switching between loading, list and empty
 * views by an integer loading state. Subclasses supply the view model, layout manager and adapter.
 * onViewCreated wires these into the binding and observes loadingState, while onResume observes
 * pagedList and submits each list to the adapter. The view model and adapter are built lazily on
 * first use.
 */
package cn.syrania.common.binding

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.syrania.common.R
import cn.syrania.common.base.ViewBindingBaseFragment
import app.ui.binding.EmptyRecyclerViewBinding
import app.paging.BasePagedViewModel
import app.widget.efficientSetVisibility

abstract class BaseRecyclerViewLoadingFragment<T, ViewModel : BasePagedViewModel<*, T>> :
    ViewBindingBaseFragment<EmptyRecyclerViewBinding>(R.layout.common_recycler_view_empty_layout) {

    protected val viewModel: ViewModel by lazy { createViewModel() }

    abstract fun createViewModel(): ViewModel

    abstract fun createLayoutManager(context: Context): RecyclerView.LayoutManager

    open fun onBindingCreated(binding: EmptyRecyclerViewBinding) {
    }

    open fun emptyText(): CharSequence = getString(R.string.no_data_temporarily)

    /**
     * First read in onViewCreated, when requireContext has a context to return.
     */
    private val adapter: PagedListAdapter<T, *> by lazy { createAdapter(requireContext()) }

    abstract fun createAdapter(context: Context): PagedListAdapter<T, *>

    override fun onResume() {
        super.onResume()
        // Each resume passes the same lazy observer, so a repeat resume re-registers it rather
        // than adding a second one that would submit every list twice.
        viewModel.pagedList.observe(viewLifecycleOwner, observer)
    }

    private val observer: Observer<PagedList<T>> by lazy {
        Observer { list ->
            adapter.submitList(list)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = EmptyRecyclerViewBinding.bind(view).also { this.binding = it }
        val context = view.context
        // Runs before the layout manager and adapter are set, so a subclass's own settings for
        // those are overwritten.
        onBindingCreated(binding)
        binding.recyclerView.layoutManager = createLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.emptyView.text = emptyText()
        viewModel.loadingState.observe(viewLifecycleOwner,
            LoadingStateObserver(binding))
    }

    class LoadingStateObserver(private val binding: EmptyRecyclerViewBinding) :
        Observer<Int> {
        // State 0 keeps the loading view, 1 shows the list, 2 shows the empty view.
        override fun onChanged(integer: Int?) {
            // Null or any value other than 0 and 2, such as 3, only hides the loading view and
            // leaves the list and empty views unchanged.
            if (integer == null || integer != 0) {
                binding.loadingView.efficientSetVisibility(View.GONE)
            }
            if (integer == null || integer != 2) {
                if (integer != null && integer == 1) {
                    binding.recyclerView.efficientSetVisibility(View.VISIBLE)
                    binding.emptyView.efficientSetVisibility(View.GONE)
                }
            } else {
                binding.recyclerView.efficientSetVisibility(View.GONE)
                binding.emptyView.efficientSetVisibility(View.VISIBLE)
            }
        }
    }
}
