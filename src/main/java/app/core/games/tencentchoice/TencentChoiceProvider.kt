/*
 * Binds a feed section of view type 199: its title text above a horizontal RecyclerView of the
 * section's games. GameSlideAdapter shows the games, and GameDetailClickListener handles taps on
 * them.
 */
package app.core.games.tencentchoice

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.games.adapter.provider2.GameDetailClickListener
import app.games.adapter.provider2.GameSlideAdapter
import cn.syrania.games.R
import cn.syrania.service.response.AppContent
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.CoroutineScope
import widget.recycler.click.BaseItemProvider

/** The feed's Tencent game section (tencent_choice): its title over a strip of the store's games. */
class TencentChoiceProvider(private val coroutineScope: CoroutineScope) : BaseItemProvider<AppContent>() {
    override val itemViewType: Int
        get() = 199

    override val layoutId: Int
        get() = R.layout.games_view_holder_tencent_choice

    override fun convert(helper: BaseViewHolder, item: AppContent?) {
        // A null item returns early and leaves the recycled view showing whatever it held before.
        item ?: return
        helper.getView<TextView>(R.id.tencent_choice_title).text = item.title
        val recyclerView = helper.getView<RecyclerView>(R.id.tencent_choice_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(helper.itemView.context, RecyclerView.HORIZONTAL, false)
        // Each bind installs a new layout manager and adapter over a mutable copy of
        // appBaseInfoList. A null list gives an empty strip.
        recyclerView.adapter = GameSlideAdapter(item.appBaseInfoList.orEmpty().toMutableList()).apply {
            setOnItemClickListener(GameDetailClickListener)
        }
    }
}
