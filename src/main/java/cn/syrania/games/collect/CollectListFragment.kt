/*
 * Runs one favourites tab: a subclass supplies the kind and the list adapter, and this class wires
 * the paged list, the loading and empty views and the delete button. In edit mode the checked rows
 * go to CollectListViewModel.cancelCollect. A successful removal reloads the list and asks the
 * hosting activity to leave edit mode.
 */
package cn.syrania.games.collect

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.paging.BasePagedViewModel
import app.router.AccountService
import app.widget.efficientSetVisibility
import cn.syrania.games.R
import cn.syrania.service.response.AppUserHistory
import cn.syrania.widget.NiuLinearLayoutManager

/**
 * A tab of 我的收藏: the favourites of one kind in a list; in edit mode rows get check boxes and
 * the delete button removes the checked ones, then CollectActivity leaves edit mode.
 */
abstract class CollectListFragment : Fragment(R.layout.games_fragment_collect), AccountService.ResultCallback {
    /**
     * Read once, when viewModel is first touched, and copied into it.
     */
    protected abstract val type: Int

    /**
     * First touched in onViewCreated, after construction, so the subclass's type is already set by
     * then.
     */
    protected val viewModel: CollectListViewModel by lazy {
        ViewModelProvider(this)[CollectListViewModel::class.java].also { it.type = type }
    }

    private lateinit var deleteButton: TextView

    protected abstract fun setupList(recyclerView: RecyclerView)

    protected abstract fun submit(list: androidx.paging.PagedList<AppUserHistory>)

    protected abstract fun showSelected(show: Boolean)

    protected abstract fun selected(): List<AppUserHistory>

    /**
     * Example: 3 checked rows give "删除(3)" and an enabled button, while 0 rows disables it.
     */
    protected fun onSelectCountChanged(count: Int) {
        deleteButton.text = "删除($count)"
        deleteButton.isEnabled = count > 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_View)
        val emptyView = view.findViewById<View>(R.id.empty_view)
        val loadingView = view.findViewById<View>(R.id.loading_view)
        deleteButton = view.findViewById(R.id.collect_delete)
        recyclerView.layoutManager = NiuLinearLayoutManager(view.context)
        setupList(recyclerView)
        // The checked rows are read at tap time, and their ids are sent as one comma-joined
        // string.
        deleteButton.setOnClickListener { viewModel.cancelCollect(selected()) }
        viewModel.pagedList.observe(viewLifecycleOwner) { submit(it) }
        viewModel.loadingState.observe(viewLifecycleOwner) {
            loadingView.efficientSetVisibility(if (it == BasePagedViewModel.LOADING_CODE_LOADING) View.VISIBLE else View.GONE)
            emptyView.efficientSetVisibility(if (it == BasePagedViewModel.LOADING_CODE_EMPTY) View.VISIBLE else View.GONE)
        }
        viewModel.deleteLiveData.observe(viewLifecycleOwner) {
            // Only a successful removal moves the screen: a CollectActivity host leaves edit mode,
            // and any other host that is a ResultCallback gets onSuccess. A failure changes
            // nothing here.
            if (it) (activity as? CollectActivity)?.exitEditMode() ?: (activity as? AccountService.ResultCallback)?.onSuccess()
        }
    }

    /** 我的收藏 (MineCollectActivity) enters edit mode through onFailure and leaves it through onSuccess. */
    override fun onFailure() = enterEditMode()

    override fun onSuccess() = exitEditMode()

    /**
     * Needs the view, since deleteButton is set in onViewCreated; the count starts at 0, so the
     * button first shows disabled.
     */
    fun enterEditMode() {
        showSelected(true)
        onSelectCountChanged(0)
        deleteButton.efficientSetVisibility(View.VISIBLE)
    }

    fun exitEditMode() {
        showSelected(false)
        deleteButton.efficientSetVisibility(View.GONE)
    }
}
