/*
 * Fills the shared favourites tab with type 2 (game lists), listed by CollectAlbumAdapter. Its
 * check-box changes drive the base class's delete-button count, and its selected rows are what the
 * delete button removes.
 */
package cn.syrania.games.collect.list

import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.games.collect.CollectAlbumAdapter
import cn.syrania.games.collect.CollectListFragment
import cn.syrania.service.response.AppUserHistory

/** The 游戏单 tab of 我的收藏: favourite game lists. */
class GameListCollectFragment : CollectListFragment() {
    companion object {
        fun newInstance() = GameListCollectFragment()
    }

    override val type = 2

    private val adapter = CollectAlbumAdapter().apply {
        onSelectChangeListener = object : CollectAlbumAdapter.SelectCountListener {
            override fun onSelectCountChanged(count: Int) = this@GameListCollectFragment.onSelectCountChanged(count)
        }
    }

    override fun setupList(recyclerView: RecyclerView) {
        recyclerView.adapter = adapter
    }

    /**
     * Each paged list the view model emits replaces the one shown.
     */
    override fun submit(list: PagedList<AppUserHistory>) = adapter.submitList(list)

    override fun showSelected(show: Boolean) {
        adapter.showSelected = show
    }

    override fun selected(): List<AppUserHistory> = adapter.selectData.toList()
}
