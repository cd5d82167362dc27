/*
 * Shows one ranking through the Paging library: a DataSource.Factory makes a RankedAppSource for
 * the tab's sort type, and LivePagedListBuilder turns it into PagedLists of ten rows a page,
 * without placeholders. Each list the builder emits becomes current and is copied into the
 * RankingAdapter, and every later insert, change or removal in that list is copied over again.
 * Pull-to-refresh invalidates the current source so that a new list is built, and the loading
 * callback stops the spinner once the source goes idle.
 */
package cn.syrania.games.ranking.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.games.binding.RankingCommonBinding
import app.list.source.RankedAppSource
import app.paging.DataSourceLoadingCallback2
import app.router.UserSession
import cn.syrania.file.room.AppFileParams
import cn.syrania.games.R
import cn.syrania.games.common.AppDownloadStatusUpdateFragment
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.widget.DownloadProgressButton
import games.ranking.RankingAdapter

/**
 * One ranking tab (missing from the first commit): the games ranked by the tab's position id, which
 * is the list's sort type, ten a page, loading more near the end; pull to refresh, a row opens its game;
 * its rows' buttons follow the download engine.
 */
class RankingListFragment : AppDownloadStatusUpdateFragment<RankingCommonBinding>(R.layout.games_fragment_ranking_common) {
    private lateinit var binding: RankingCommonBinding
    private val adapter = RankingAdapter()
    private var current: PagedList<AppBaseInfo>? = null

    /**
     * runOnUiThread moves the spinner change onto the main thread, whichever thread reports idle;
     * the isInitialized check skips it when onCreateView has not run yet.
     */
    private val loading = object : DataSourceLoadingCallback2 {
        override fun onLoadingChanged(isLoadingMore: Boolean) = Unit

        override fun onIdle() {
            activity?.runOnUiThread { if (::binding.isInitialized) binding.refreshLayout.isRefreshing = false }
        }
    }

    /**
     * Any change to the current PagedList copies the whole list into the adapter again through
     * show().
     */
    private val pagedCallback = object : PagedList.Callback() {
        override fun onChanged(position: Int, count: Int) = show()
        override fun onInserted(position: Int, count: Int) = show()
        override fun onRemoved(position: Int, count: Int) = show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RankingCommonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setOnItemClickListener { _, v, position ->
            UserSession.gameRouter().gotoGameDetail(v.context, adapter.getItem(position).id)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val list = current ?: return
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // A value of -1 (nothing laid out) is skipped, and the index is clamped to the
                // last loaded row: with 10 rows and last = 12, loadAround(9) is called, which
                // still lets the list fetch the next page near its end.
                if (last >= 0 && list.isNotEmpty()) list.loadAround(minOf(last, list.size - 1))
            }
        })
        binding.refreshLayout.setOnRefreshListener { current?.dataSource?.invalidate() }
        // A missing or non-numeric id falls back to sort type 0: "3" gives 3, and "abc" gives 0.
        val sortType = requireArguments().getString(KEY_ID)?.toIntOrNull() ?: 0
        val factory = object : DataSource.Factory<Int, AppBaseInfo>() {
            // Each invalidate makes the builder call create again, so a refresh gets a new
            // RankedAppSource with the same sort type, running in the view's lifecycle scope.
            override fun create(): DataSource<Int, AppBaseInfo> = RankedAppSource(viewLifecycleOwner.lifecycleScope, sortType, loading)
        }
        LivePagedListBuilder(factory, PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(10).build())
            .build().observe(viewLifecycleOwner) { list ->
                current?.removeWeakCallback(pagedCallback)
                // The previous list's callback is removed first so that a stale list can no longer
                // overwrite the adapter after a refresh.
                current = list
                list.addWeakCallback(null, pagedCallback)
                show()
            }
    }

    private fun show() {
        // The adapter gets a copy, so pages loaded into the PagedList later reach it only through
        // the next show(); with no list yet, this does nothing.
        adapter.setList(ArrayList(current ?: return))
    }

    override fun findDownloadButton(appFileParams: AppFileParams): DownloadProgressButton? {
        // A row matches only when both the app id and the package name match; the index found is
        // the adapter position whose laid-out row holds the button.
        val index = adapter.data.indexOfFirst { it.id == appFileParams.appId && it.packageName == appFileParams.packageName }
        return binding.recyclerView.layoutManager?.findViewByPosition(index)?.findViewById(R.id.common_app_base_info_status)
    }

    /**
     * Returns null until onCreateView has inflated the binding.
     */
    override fun getRecyclerView(): RecyclerView? = if (::binding.isInitialized) binding.recyclerView else null

    override fun getBookingAdapter() = adapter

    companion object {
        private const val KEY_ID = "id"

        fun newInstance(id: String): RankingListFragment =
            RankingListFragment().apply { arguments = Bundle().apply { putString(KEY_ID, id) } }
    }
}
