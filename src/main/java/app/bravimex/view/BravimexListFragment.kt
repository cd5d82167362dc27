/*
 * Lists wall posts page by page: a given user's, or the signed-in user's own when the user id is
 * empty. MineBravimexActivity hosts the fragment with an empty id. The fragment passes the id from
 * its arguments into the view model through a factory, and the view model picks the service call
 * from that same id. The view model's first item is a sentinel whose id is
 * PagingFooterAdapter.ITEM_VIEW_TYPE as a string; the adapter gives it the footer row and both
 * click handlers skip it. An edit that returns RESULT_OK reloads the list.
 */
package app.bravimex.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseTitleActivity
import app.bravimex.api.BravimexWallService
import app.bravimex.wall.WallItemDelegate
import app.core.amway.api.AmwayApi
import app.paging.BasePagedViewModel
import app.paging.PagingFooterAdapter
import app.router.UserSession
import app.widget.efficientSetVisibility
import bravimex.databinding.BravimexMineBravimexBinding
import cn.syrania.bravimex.R
import cn.syrania.bravimex.create.BravimexCreateActivity
import cn.syrania.bravimex.service.BravimexWall
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.widget.NiuLinearLayoutManager
import widget.recycler.click.BaseMultiTypeAdapter

/** "My posts" (the Mine tab's row), with each post's review state. */
class MineBravimexActivity : BaseTitleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = android.widget.FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        setTitle("我的安利")
        // Only on first creation. After a restore the fragment manager re-adds the existing
        // fragment, so adding here again would stack a second list.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(container.id, BravimexListFragment.newInstance("")).commit()
        }
    }
}

/** A user's wall posts; with no user id, the signed-in user's own, which can be edited when refused. */
class BravimexListFragment : Fragment() {
    companion object {
        /**
         * The id goes into arguments so it survives the fragment being recreated.
         */
        fun newInstance(userId: String) = BravimexListFragment().apply { arguments = Bundle().apply { putString("userId", userId) } }
    }

    /**
     * Read from arguments on each access. A missing argument gives an empty id, which means the
     * signed-in user's own posts.
     */
    private val userId get() = arguments?.getString("userId").orEmpty()
    /**
     * Lazy, so arguments are read only after the fragment is attached. The factory is needed
     * because the view model takes userId in its constructor, and ViewModelProvider keeps the same
     * instance across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return BravimexListViewModel(userId) as T
            }
        })[BravimexListViewModel::class.java]
    }

    private val adapter by lazy {
        object : BaseMultiTypeAdapter<BravimexWall>(AmwayApi()) {
            /**
             * Items whose id equals the footer view type as a string get the footer type; every
             * other item gets type 0.
             */
            override fun getItemViewType(position: Int): Int =
                if (getItem(position)?.id == PagingFooterAdapter.ITEM_VIEW_TYPE.toString()) PagingFooterAdapter.ITEM_VIEW_TYPE else 0
        }.apply {
            // Own posts use BravimexWallItemProvider; another user's posts use the wall's
            // WallItemDelegate.
            addItemProvider(if (userId.isEmpty()) BravimexWallItemProvider() else WallItemDelegate())
            addItemProvider(PagingFooterAdapter())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BravimexMineBravimexBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = NiuLinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = adapter
        // A row tap opens the post's detail screen by id; the footer sentinel is filtered out
        // first.
        adapter.setOnItemClickListener { _, view, position ->
            adapter.getItemOrNull(position)?.takeIf { it.id != PagingFooterAdapter.ITEM_VIEW_TYPE.toString() }
                ?.let { UserSession.bravimexRouter().openBravimexWall(view.context, it.id) }
        }
        adapter.addChildClickViewIds(R.id.bravimex_edit)
        adapter.setOnItemChildClickListener { _, _, position ->
            adapter.getItemOrNull(position)?.let {
                // Opens the editor for the tapped post. Its result comes back through
                // onActivityResult under the same request code.
                startActivityForResult(BravimexCreateActivity.editIntent(requireContext(), it), REQUEST_CODE_TO_BRAVIMEX_CREATE)
            }
        }
        // The loading and empty views each show only for their own state; any other state hides
        // both.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            binding.loadingView.efficientSetVisibility(if (it == BasePagedViewModel.LOADING_CODE_LOADING) View.VISIBLE else View.GONE)
            binding.emptyView.efficientSetVisibility(if (it == BasePagedViewModel.LOADING_CODE_EMPTY) View.VISIBLE else View.GONE)
        }
        viewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the editor triggers invalidate, so a cancelled edit leaves the
        // loaded pages as they are.
        if (requestCode == REQUEST_CODE_TO_BRAVIMEX_CREATE && resultCode == Activity.RESULT_OK) viewModel.invalidate()
    }
}

/**
 * userId is fixed at construction. Empty selects pageMineBravimexList; anything else selects
 * pageBravimexListByUserId.
 */
class BravimexListViewModel(private val userId: String) : BasePagedViewModel<BravimexWall, BravimexWall>() {
    private val footer = BravimexWall(PagingFooterAdapter.ITEM_VIEW_TYPE.toString())

    override fun getFirstItem(): BravimexWall = footer

    /**
     * The first page uses the same request as later pages; only the page number differs.
     */
    override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int) = fetchNextPage(firstPage, pageSize)

    override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int): BaseDataListResponse<BravimexWall> =
        if (userId.isEmpty()) BravimexWallService.pageMineBravimexList(adjacentPageKey, pageSize)
        else BravimexWallService.pageBravimexListByUserId(userId, adjacentPageKey, pageSize)
}
