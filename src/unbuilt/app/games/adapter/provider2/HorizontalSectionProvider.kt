package app.games.adapter.provider2

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.widget.recycler.ItemProvider
import cn.syrania.games.R
import cn.syrania.games.detail.GameDetailActivity
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.service.response.AppContent
import cn.syrania.widget.NiuLinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import f.e.a.c.a.b0.g_2

/**
 * Section row for view type 105: a title over a nested horizontal list of games.
 */
class HorizontalSectionProvider : ItemProvider<AppContent>() {
    override val layoutId: Int
        get() = R.layout.games_view_holder_slide_horizontally_without_picture

    /**
     * One shared instance serves every nested adapter. It opens the detail screen with the item's
     * id under "appId" and ignores items that are not AppBaseInfo.
     */
    object SectionItemClickListener : g_2 {
        override fun a(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = adapter.m0(position)
            if (item is AppBaseInfo) {
                val intent = Intent(view.context, GameDetailActivity::class.java)
                intent.putExtra("appId", item.id)
                view.context.startActivity(intent)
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
                // A fresh layout manager is attached on every bind.
                layoutManager =
                    NiuLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
        // With a null or empty list, an existing GameSlideAdapter is handed a new empty list, so a
        // recycled row does not keep the previous section's games. Without such an adapter,
        // nothing changes.
        if (item.appBaseInfoList.isNullOrEmpty()) {
            (recyclerView.adapter as? GameSlideAdapter)?.apply {
                a1(mutableListOf())
                notifyDataSetChanged()
            }
        } else {
            // Each non-empty bind builds a new adapter around the section's list.
            val gameSlideAdapter = GameSlideAdapter(item.appBaseInfoList).apply {
                d(SectionItemClickListener)
            }
            recyclerView.adapter = gameSlideAdapter
        }
    }

    override val itemViewType: Int
        get() = 105
}
