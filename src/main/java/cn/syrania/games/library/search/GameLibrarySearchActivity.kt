/*
 * Lists games matching a set of tags, paged from TaggedAppSource and fetched again on each sort
 * change. Each load drops the previous LiveData, builds a paged list of 10-row pages, and moves a
 * weak callback onto the current PagedList so every page change copies it into the adapter. That
 * adapter doesn't page on its own, so a scroll listener asks the current list to load around the
 * last visible row.
 */
package cn.syrania.games.library.search

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseTitleActivity
import app.booking.AppBookingViewModel
import app.booking.list.OnAppBookingClickListener
import app.games.binding.GameLibrarySearchBinding
import app.list.source.TaggedAppSource
import app.paging.DataSourceLoadingCallback2
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.service.response.AppTag

/**
 * The games of the tags the game library's tag row was tapped on (extras "TagIds", a list of
 * AppTag, and "sortType"), sortable by hot (2), new (1) or score (3).
 */
class GameLibrarySearchActivity : BaseTitleActivity() {

    private lateinit var binding: GameLibrarySearchBinding
    private val adapter = BookingStatusAdapter()
    private var pagedList: LiveData<PagedList<AppBaseInfo>>? = null
    /**
     * The list now on screen; the scroll listener and show() both read it, and it is replaced on
     * each emission.
     */
    private var current: PagedList<AppBaseInfo>? = null
    private lateinit var tagIds: ArrayList<Long>
    private var defaultSort = SORT_HOT

    private val bookingViewModel by lazy { ViewModelProvider(this)[AppBookingViewModel::class.java] }

    private val loading = object : DataSourceLoadingCallback2 {
        override fun onLoadingChanged(isLoadingMore: Boolean) {
            // Posted to the UI thread, so the source may call from any thread; the spinner shows
            // for first and later pages alike.
            runOnUiThread { binding.loadingProgress.visibility = View.VISIBLE }
        }

        override fun onIdle() {
            runOnUiThread { binding.loadingProgress.visibility = View.GONE }
        }
    }

    /**
     * Kept in a field because a weak callback alone would not keep it alive.
     */
    private val pagedCallback = object : PagedList.Callback() {
        override fun onChanged(position: Int, count: Int) = show()
        override fun onInserted(position: Int, count: Int) = show()
        override fun onRemoved(position: Int, count: Int) = show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GameLibrarySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val tags = intent.getParcelableArrayListExtra<AppTag>("TagIds") ?: arrayListOf()
        setTitle(tags.joinToString(" ") { it.name.orEmpty() })
        // Ids that are null or not numeric are dropped, so such a tag still appears in the title
        // but not in the query.
        tagIds = ArrayList(tags.mapNotNull { it.id?.toLongOrNull() })
        defaultSort = intent.getIntExtra("sortType", SORT_HOT)

        adapter.setOnAppBookingClickListener(object : OnAppBookingClickListener {
            override fun getAppBookingViewModel(): AppBookingViewModel = bookingViewModel
            override fun getActivity(): Activity = this@GameLibrarySearchActivity
            override fun showLoading() = this@GameLibrarySearchActivity.showLoading()
            override fun dismissLoading() = this@GameLibrarySearchActivity.dismissLoading()
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val list = current ?: return
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Example: with 20 rows loaded and row 19 visible, loadAround(19) lets the list
                // fetch the next page; the clamp keeps the index inside the loaded rows.
                if (last >= 0 && list.isNotEmpty()) list.loadAround(minOf(last, list.size - 1))
            }
        })
        binding.tagHot.setOnClickListener { load(SORT_HOT) }
        binding.tagNew.setOnClickListener { load(SORT_NEW) }
        binding.tagScore.setOnClickListener { load(SORT_SCORE) }
        binding.resetButton.setOnClickListener { load(defaultSort) }
        load(defaultSort)
    }

    private fun load(sortType: Int) {
        listOf(binding.tagHot to SORT_HOT, binding.tagNew to SORT_NEW, binding.tagScore to SORT_SCORE)
            .forEach { (view, sort) -> view.isSelected = sort == sortType }
        // Without this, the old sort's LiveData would keep replacing current.
        pagedList?.removeObservers(this)
        val factory = object : DataSource.Factory<Int, AppBaseInfo>() {
            // A new source for each invalidation, each carrying the chosen sort and the tag ids.
            override fun create(): DataSource<Int, AppBaseInfo> = TaggedAppSource(lifecycleScope, tagIds, sortType, loading)
        }
        pagedList = LivePagedListBuilder(factory, PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(10).build())
            .build().also { live ->
                live.observe(this) { list ->
                    current?.removeWeakCallback(pagedCallback)
                    // The callback follows the newest list only, and the previous list's callback
                    // is removed first.
                    current = list
                    // The null snapshot means rows already loaded are not replayed through the
                    // callback, so show() is called directly next.
                    list.addWeakCallback(null, pagedCallback)
                    show()
                }
            }
    }

    private fun show() {
        val list = current ?: return
        // Copies the loaded rows, so the adapter holds a snapshot that later pages replace through
        // the callback.
        adapter.setList(ArrayList(list))
        // The empty message shows whenever the current list has no loaded rows.
        binding.emptyMessage.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        const val SORT_NEW = 1
        const val SORT_HOT = 2
        const val SORT_SCORE = 3
    }
}
