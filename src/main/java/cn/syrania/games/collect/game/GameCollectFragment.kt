/*
 * Fills the shared favourites tab with type 1 (games), listed by HistoryAdapter. The adapter's
 * check-box changes feed the base class's delete-button count, and its selected rows are what the
 * delete button removes.
 */
package cn.syrania.games.collect.game

import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import cn.syrania.games.collect.CollectListFragment
import cn.syrania.service.response.AppUserHistory
import games.history.HistoryAdapter

/** The 游戏 tab of 我的收藏: favourite games, in the history rows' look. */
class GameCollectFragment : CollectListFragment() {
    companion object {
        fun newInstance() = GameCollectFragment()
    }

    override val type = 1

    private val adapter = HistoryAdapter().apply {
        onSelectChangeListener = object : HistoryAdapter.OnSelectChangeListener {
            override fun onSelectCountChanged(count: Int) = this@GameCollectFragment.onSelectCountChanged(count)
        }
    }

    override fun setupList(recyclerView: RecyclerView) {
        recyclerView.adapter = adapter
    }

    override fun submit(list: PagedList<AppUserHistory>) = adapter.submitList(list)

    override fun showSelected(show: Boolean) {
        adapter.showSelected = show
    }

    /**
     * A new list, so later check-box changes don't alter the rows being sent for removal.
     */
    override fun selected(): List<AppUserHistory> = adapter.selectData.toList()
}
