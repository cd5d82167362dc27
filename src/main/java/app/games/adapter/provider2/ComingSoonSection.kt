/*
 * Renders a titled section holding a horizontal list of upcoming games. On each bind it either
 * wires a new ComingSoonGameAdapter to the section's games or empties the adapter already
 * attached. Taps on a game go to the shared GameDetailClickListener.
 */
package app.games.adapter.provider2

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import widget.recycler.click.BaseItemProvider
import cn.syrania.games.R
import cn.syrania.service.response.AppContent
import cn.syrania.widget.NiuLinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ComingSoonSection : BaseItemProvider<AppContent>() {

    /**
     * Provider type 104 lets the multi-type parent send coming-soon content to this provider.
     */
    override val itemViewType: Int
        get() = 104

    override val layoutId: Int
        get() = R.layout.games_view_holder_coming_soon

    override fun convert(helper: BaseViewHolder, content: AppContent?) {
        content ?: return
        val context = helper.itemView.context

        helper.getView<TextView>(R.id.coming_soon_title).text = content.title

        val comingSoonRecyclerView = helper.getView<RecyclerView>(R.id.coming_soon_recycler_view)
        // A new layout manager is attached on every bind, including binds that end up clearing the
        // list.
        comingSoonRecyclerView.layoutManager = NiuLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // With no games, an adapter left by an earlier bind is emptied so old games don't stay
        // visible. If no such adapter exists, nothing is attached.
        if (content.appBaseInfoList.isNullOrEmpty()) {
            (comingSoonRecyclerView.adapter as? ComingSoonGameAdapter)?.let {
                it.setNewData(ArrayList())
                it.notifyDataSetChanged()
            }
        } else {
            // A new adapter is created on every non-empty bind, and it uses the content's list as
            // its data.
            val comingSoonGameAdapter = ComingSoonGameAdapter(content.appBaseInfoList)
            comingSoonGameAdapter.setOnItemClickListener(GameDetailClickListener)
            comingSoonRecyclerView.adapter = comingSoonGameAdapter
        }
    }
}
