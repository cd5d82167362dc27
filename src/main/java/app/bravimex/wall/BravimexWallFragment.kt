/*
 * Shows the recommendation wall as a paged list sorted newest or hottest, with pull-to-refresh and
 * a button that opens the post editor through loginThen. The fragment forwards sort-tab taps to
 * BravimexWallViewModel.sort and swipe gestures to refresh. Both end by invalidating the current
 * data source, and the factory then builds the next source with the orderType in force. Each
 * source reports loading through the view model's callback, which drives the refreshing LiveData
 * that the swipe layout observes.
 */
package app.bravimex.wall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.paging.DataSourceLoadingCallback
import app.paging.DataSourceLoadingCallback2
import app.paging.PagingDataSourceFactory
import app.router.UserSession
import bravimex.databinding.BravimexFragmentBravimexWallBinding
import cn.syrania.bravimex.R
import cn.syrania.bravimex.create.BravimexCreateActivity
import cn.syrania.bravimex.service.BravimexWall
import kotlinx.coroutines.CoroutineScope

/** The recommendation wall: newest or hottest posts, the banners above them, and the button that writes a post. */
class BravimexWallFragment : Fragment() {
    /**
     * Held only between onCreateView and onDestroyView, so a destroyed view hierarchy is not kept
     * in memory while the fragment stays alive.
     */
    private var binding: BravimexFragmentBravimexWallBinding? = null
    private val viewModel: BravimexWallViewModel by viewModels()
    /**
     * Created with the fragment, not the view, so it outlives a view rebuild; the new view's
     * pagedList observer feeds it again.
     */
    private val adapter = BravimexWallAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BravimexFragmentBravimexWallBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.recyclerView.layoutManager = cn.syrania.widget.NiuLinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = adapter
        // Only these two ids report child clicks. The listener maps bravimex_wall_newest to newest
        // and any other id to hottest.
        adapter.addChildClickViewIds(R.id.bravimex_wall_newest, R.id.bravimex_wall_hottest)
        adapter.setOnItemChildClickListener { _, view, _ ->
            viewModel.sort(if (view.id == R.id.bravimex_wall_newest) BravimexWallViewModel.ORDER_NEWEST else BravimexWallViewModel.ORDER_HOTTEST)
        }
        adapter.setOnItemClickListener { _, view, position ->
            val item = adapter.getItemOrNull(position)
            // Items whose id is the header view type or "-513" open nothing; any other item id is
            // passed on as a post id.
            if (item != null && item.id != WallHeaderDelegate.ITEM_VIEW_TYPE.toString() && item.id != "-513") {
                UserSession.bravimexRouter().openBravimexWall(view.context, item.id)
            }
        }
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        binding.createButton.setOnClickListener {
            UserSession.accountService.loginThen(it.context) { BravimexCreateActivity.start(it.context) }
        }
        // Observing on viewLifecycleOwner stops updates once the view is destroyed, so this
        // captured binding is not touched after onDestroyView.
        viewModel.refreshing.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it }
        viewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

/** The wall's pages in the chosen order; a new order or a refresh starts again from page 1. */
class BravimexWallViewModel : ViewModel() {
    companion object {
        const val ORDER_HOTTEST = 1
        const val ORDER_NEWEST = 2
    }

    /**
     * createDataSource reads this each time the factory builds a source, so a change only takes
     * effect at the next invalidate.
     */
    private var orderType = ORDER_NEWEST
    val refreshing = androidx.lifecycle.MutableLiveData(false)

    /**
     * Loads that are not load-more show the refresh spinner; load-more leaves it alone. postValue
     * is used so the callback can come from any thread.
     */
    private val callback = object : DataSourceLoadingCallback2 {
        override fun onLoadingChanged(isLoadingMore: Boolean) {
            if (!isLoadingMore) refreshing.postValue(true)
        }

        override fun onIdle() = refreshing.postValue(false)
    }

    /**
     * Pages of 10 with an initial load of 10 and no placeholders. The LiveData emits a new
     * PagedList after each invalidate.
     */
    val pagedList = LivePagedListBuilder(
        object : PagingDataSourceFactory<BravimexWall>(viewModelScope, callback) {
            // A new source is built for every invalidation, capturing orderType at that moment.
            override fun createDataSource(coroutineScope: CoroutineScope, dataSourceLoadingCallback: DataSourceLoadingCallback): DataSource<Int, BravimexWall> =
                BravimexWallDataSource(orderType, coroutineScope, callback)
        },
        PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(10).setInitialLoadSizeHint(10).build()
    ).build()

    fun sort(orderType: Int) {
        // Tapping the order already in force returns early, so no reload happens.
        if (this.orderType == orderType) return
        this.orderType = orderType
        refresh()
    }

    fun refresh() {
        // Before the first list exists, value is null and nothing happens. Otherwise invalidation
        // makes the builder create a fresh source, starting again from page 1.
        pagedList.value?.dataSource?.invalidate()
    }
}
