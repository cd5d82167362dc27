/*
 * Binds one group row of a multi-type list: a title plus a horizontal nested list of the group's
 * tags, where tapping a tag opens the library search. convert fills the row from an AppGroup and
 * builds a fresh horizontal layout manager. It then hands the tags to a GameTagAdapter wired to
 * the shared TagClickListener object, which reads the tapped AppTag back from that nested adapter.
 */
package app.games.group

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syrania.games.R
import cn.syrania.games.library.search.GameLibrarySearchActivity
import cn.syrania.service.response.AppTag
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import widget.recycler.click.BaseItemProvider

class GameLibraryTagAdapter : BaseItemProvider<AppGroup>() {

    // Opens the library search filtered by the clicked tag
    object TagClickListener : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // A null item, or one that is not an AppTag, ends the click with nothing started.
            val appTag = adapter.getItem(position) as? AppTag ?: return
            val intent = Intent(view.context, GameLibrarySearchActivity::class.java)
            // The search receives a one-element list holding only the tapped tag.
            intent.putParcelableArrayListExtra("TagIds", arrayListOf(appTag))
            intent.putExtra("sortType", 2)
            view.context.startActivity(intent)
        }
    }

    override val layoutId: Int
        get() = R.layout.games_game_library_tag

    override fun convert(helper: BaseViewHolder, item: AppGroup?) {
        // A null group returns early, leaving whatever the recycled view showed before.
        item ?: return
        helper.itemView.apply {
            val context = context
            helper.getView<TextView>(R.id.game_library_tag_title).apply {
                text = item.name
            }
            helper.getView<RecyclerView>(R.id.game_library_tag_recycler_view).apply {
                // Every bind replaces the nested layout manager with a new horizontal one.
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                item.tags?.also {
                    if (it.isNotEmpty()) {
                        // The tag list is attached only when the group has at least one tag; a
                        // null or empty list clears the nested list.
                        adapter = GameTagAdapter(it).apply { setOnItemClickListener(TagClickListener) }
                    }
                }
                if (item.tags.isNullOrEmpty()) adapter = null
            }
        }
    }

    override val itemViewType: Int
        get() = 16
}
