/*
 * Binds one AppContent section, made of a title and a horizontal RecyclerView whose cards come
 * from a GameSlideAdapter over the section's appBaseInfoList. A tap on any card goes through
 * SectionItemClickListener, which opens that game's detail screen through UserSession's game
 * router. The provider reports view type 105.
 */
package app.games.adapter.provider2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import widget.recycler.click.BaseItemProvider
import cn.syrania.games.R
import app.router.UserSession
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.service.response.AppContent
import cn.syrania.widget.NiuLinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

class HorizontalSectionProvider : BaseItemProvider<AppContent>() {
    override val layoutId: Int
        get() = R.layout.games_view_holder_slide_horizontally_without_picture

    /**
     * A single stateless object is shared by every GameSlideAdapter this provider creates.
     */
    object SectionItemClickListener : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = adapter.getItem(position)
            // getItem is typed through star projections, so this check guards the use of id; items
            // of any other type are ignored.
            if (item is AppBaseInfo) {
                UserSession.gameRouter().gotoGameDetail(view.context, item.id)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: AppContent?) {
        if (item == null) {
            return
        }
        val context = helper.itemView.context
        helper.getView<TextView>(R.id.slide_horizontally_without_picture_title).text = item.title
        val recyclerView =
            helper.getView<RecyclerView>(R.id.slide_horizontally_without_picture_recycler_view).apply {
                // A fresh horizontal layout manager replaces whatever was set on the previous
                // bind.
                layoutManager =
                    NiuLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
        // For a null or empty list, an already attached GameSlideAdapter is emptied so a recycled
        // row doesn't show the previous section's games; with no such adapter nothing is done.
        if (item.appBaseInfoList.isNullOrEmpty()) {
            (recyclerView.adapter as? GameSlideAdapter)?.apply {
                setNewInstance(mutableListOf())
                notifyDataSetChanged()
            }
        } else {
            // A non-empty list always gets a new adapter, replacing any previous one.
            val gameSlideAdapter = GameSlideAdapter(item.appBaseInfoList).apply {
                setOnItemClickListener(SectionItemClickListener)
            }
            recyclerView.adapter = gameSlideAdapter
        }
    }

    override val itemViewType: Int
        get() = 105
}
