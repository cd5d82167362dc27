/*
 * Base screen for paged lists. onCreate inflates a binding that holds a loading view, an empty
 * view and a recycler view, then attaches a layout manager and the adapter. The view model's
 * loading state decides which of those views is shown. From onResume on, each paged list the view
 * model emits is submitted to the adapter.
 */
package app.ui.list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseTitleActivity
import app.paging.BasePagedViewModel
import app.ui.binding.EmptyRecyclerViewBinding
import app.widget.efficientSetVisibility
import cn.syrania.widget.NiuLinearLayoutManager

abstract class BaseListActivity<T, ViewModel : BasePagedViewModel<*, T>> : BaseTitleActivity() {

    lateinit var viewBinding: EmptyRecyclerViewBinding
    open fun createLayoutManager(): RecyclerView.LayoutManager =
        NiuLinearLayoutManager(this)

    /**
     * Lazy, so createViewModel runs on first access, at the latest when onCreate observes
     * loadingState.
     */
    val viewModel: ViewModel by lazy { createViewModel() }
    private val adapter: PagedListAdapter<T, *> by lazy { createAdapter() }
    /**
     * One observer instance is kept so that the observe call made on every onResume re-registers
     * the same observer with the same owner, which LiveData ignores, rather than adding a second
     * one.
     */
    private val observer: Observer<PagedList<T>> by lazy {
        Observer<PagedList<T>> { pagedList ->
            adapter.submitList(pagedList)
        }
    }

    abstract fun createViewModel(): ViewModel

    fun obtainViewModel(): ViewModel = viewModel

    /** The title bar's back icon. */
    open fun navigationIconRes(): Int = super.getBackIconRes()

    /**
     * The default navigationIconRes calls the superclass's getBackIconRes, which avoids recursing
     * into this override.
     */
    override fun getBackIconRes(): Int = navigationIconRes()

    /** Whether the status bar is light (dark icons). */
    open fun isLightStatusBar(): Boolean = false

    /**
     * 这个方法只执行一次
     */
    abstract fun createAdapter(): PagedListAdapter<T, *>

    open fun bindView(binding: EmptyRecyclerViewBinding) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = EmptyRecyclerViewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // bindView runs before the layout manager and adapter are set.
        bindView(viewBinding)

        viewBinding.recyclerView.layoutManager = createLayoutManager()
        viewBinding.recyclerView.adapter = adapter

        // 0: still loading, 1: list has data, 2: list is empty
        viewModel.loadingState.observe(this, Observer { state ->
            if (state == null || state != 0) {
                viewBinding.loadingView.efficientSetVisibility(View.GONE)
            }
            // For example, state 2 hides the list and shows the empty view. Values other than 1 or
            // 2 change neither view.
            if (state == 2) {
                viewBinding.recyclerView.efficientSetVisibility(View.GONE)
                viewBinding.emptyView.efficientSetVisibility(View.VISIBLE)
            } else if (state == 1) {
                viewBinding.recyclerView.efficientSetVisibility(View.VISIBLE)
                viewBinding.emptyView.efficientSetVisibility(View.GONE)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        viewModel.pagedList.observe(this, observer)
    }

}
