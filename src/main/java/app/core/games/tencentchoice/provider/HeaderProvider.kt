/*
 * Binds the feed's header row of view type 101: a fixed title above a horizontal list of the
 * item's games, drawn by SearchGameAdapter. Tapping a game opens its detail page through the game
 * router.
 */
package app.core.games.tencentchoice.provider

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.router.UserSession
import app.search.game.SearchGameAdapter
import cn.syrania.games.R
import cn.syrania.service.response.AppContent
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.CoroutineScope
import widget.recycler.click.BaseItemProvider

/** The Tencent feed's choice strip (type 101, missing from the first commit): its games in a row; a game opens its detail. */
class HeaderProvider(private val coroutineScope: CoroutineScope) : BaseItemProvider<AppContent>() {
    override val itemViewType: Int
        get() = 101

    override val layoutId: Int
        get() = R.layout.games_view_holder_tencent_today_featured

    override fun convert(helper: BaseViewHolder, item: AppContent?) {
        item ?: return
        helper.getView<TextView>(R.id.slide_horizontally_without_picture_title).text = "腾讯精选"
        val recyclerView = helper.getView<RecyclerView>(R.id.slide_horizontally_without_picture_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        // A new adapter is built on every bind, so its list and click listener match the item
        // being bound. A null appBaseInfoList shows an empty row.
        val adapter = SearchGameAdapter()
        adapter.setList(item.appBaseInfoList.orEmpty())
        // The game is looked up by position when the tap happens, so the tap opens whichever game
        // that row holds at that moment.
        adapter.setOnItemClickListener { _, view, position ->
            UserSession.gameRouter().gotoGameDetail(view.context, adapter.getItem(position).id)
        }
        recyclerView.adapter = adapter
    }
}
