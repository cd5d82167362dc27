/*
 * Renders one AppGroup section of a multi-type list as a title plus a horizontal RecyclerView of
 * games backed by GameLibraryAdapter. A click on a game goes through GameItemClickListener to the
 * router's detail page.
 */
package app.games.group

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syrania.games.R
import app.router.UserSession
import cn.syrania.service.response.AppBaseInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import android.view.View
import widget.recycler.click.BaseItemProvider
import com.chad.library.adapter.base.listener.OnItemClickListener

class GameLibraryItemProvider : BaseItemProvider<AppGroup>() {

    override val layoutId: Int
        get() = R.layout.games_game_library_game

    /**
     * The multi-type adapter matches this value to pick this provider for an item.
     */
    override val itemViewType: Int
        get() = 17

    override fun convert(helper: BaseViewHolder, item: AppGroup?) {
        // A null group binds nothing, so the recycled view keeps its old content.
        val holder = item ?: return
        val context = helper.itemView.context
        helper.getView<TextView>(R.id.game_library_game_title).text = holder.name

        val recyclerView: RecyclerView = helper.getView(R.id.game_library_game_recycler_view)
        // A new layout manager is set on every bind.
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        val items = holder.apps
        if (!items.isNullOrEmpty()) {
            // Every bind with apps attaches a new adapter, with the group's list given to it as
            // its data.
            val adapter = GameLibraryAdapter(items)
            adapter.setOnItemClickListener(GameItemClickListener)
            recyclerView.adapter = adapter
        } else {
            // No games in this group: empty the adapter that is already attached
            val adapter = recyclerView.adapter
            // Clearing happens only when a GameLibraryAdapter is already attached. On an empty
            // group's first bind, the recycler is left without an adapter.
            if (adapter is GameLibraryAdapter) {
                adapter.setNewInstance(arrayListOf())
                adapter.notifyDataSetChanged()
            }
        }
    }

    // Opens the detail page of the clicked game
    object GameItemClickListener : OnItemClickListener {

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // A safe cast: an item that is not AppBaseInfo leads to no navigation.
            val item = adapter.getItem(position) as? AppBaseInfo
            item?.let {
                UserSession.gameRouter().gotoGameDetail(view.context, it.id)
            }
        }

    }

}
