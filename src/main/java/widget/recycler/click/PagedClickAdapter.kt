/*
 * Wraps a paging list adapter so that every row inflates one layout and gets click, child-click
 * and long-press handlers when its holder is created. Listeners are stored through the setters and
 * read in bindViewClickListener, which onCreateViewHolder calls once for each new holder. A
 * listener or child id added after holders exist therefore does not reach those holders. Each
 * handler reads the holder's current adapter position when the event fires and drops the event
 * when that position is NO_POSITION.
 */
package widget.recycler.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.widget.clickWithTrigger

open class PagedClickAdapter<T : Any>(
    @LayoutRes private val layoutResId: Int,
    diffCallback: DiffUtil.ItemCallback<T>
) : PagedListAdapter<T, BaseViewHolder>(diffCallback) {

    /**
     * This can only be set through setOnItemClickListener. While it is null, rows get no click
     * handler.
     */
    var itemClickListener: OnItemClickListener<T>? = null
        private set

    var itemChildClickListener: OnItemChildClickListener<T>? = null
        private set

    private var itemLongClickListener: OnItemLongClickListener<T>? = null

    /**
     * The set keeps insertion order and drops duplicates, so adding an id twice binds it only
     * once. It is read only when a holder is created.
     */
    val childClickViewIds = LinkedHashSet<Int>()

    /**
     * Made public so that listeners outside the adapter can read the row at the position they
     * receive.
     */
    public override fun getItem(position: Int): T? {
        return super.getItem(position)
    }

    /**
     * The row at position, or null when the position is outside the list or not loaded yet.
     */
    fun getItemOrNull(position: Int): T? = if (position in 0 until itemCount) getItem(position) else null

    // 注册子View的点击事件
    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        // Ids whose views are missing from the row layout are skipped silently during binding.
        viewIds.forEach { childClickViewIds.add(it) }
    }

    open fun bindViewClickListener(viewHolder: BaseViewHolder, position: Int) {
        itemClickListener?.let { listener ->
            viewHolder.itemView.clickWithTrigger(1000L) {
                // The position is read at click time rather than at creation, because a recycled
                // holder may now show a different row or none at all.
                var did = viewHolder.adapterPosition
                if (did == RecyclerView.NO_POSITION) return@clickWithTrigger
                // header rows are not clickable
                if (viewHolder.itemViewType == -513) return@clickWithTrigger
                listener.onItemClick(this, it, did)
            }
        }
        itemChildClickListener?.let { listener ->
            childClickViewIds.forEach { viewId ->
                viewHolder.itemView.findViewById<View>(viewId)?.let { childView ->
                    if (!childView.isClickable) {
                        childView.isClickable = true
                    }
                    childView.clickWithTrigger(1000L) {
                        // The same click-time lookup as for the row, so a child tap reports the
                        // row the holder shows now.
                        val did = viewHolder.adapterPosition
                        if (did == RecyclerView.NO_POSITION) return@clickWithTrigger
                        listener.onItemChildClick(this, it, did)
                    }
                }
            }
        }
        itemLongClickListener?.let { listener ->
            viewHolder.itemView.setOnLongClickListener {
                val did = viewHolder.adapterPosition
                // Returning false leaves the press unconsumed. Returning true below consumes it,
                // so no ordinary click follows the long press.
                if (did == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                listener.onItemLongClick(this, it, did)
                true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        val baseViewHolder = BaseViewHolder(itemView)
        // Handlers are attached here once for each holder rather than on every bind, so recycling
        // a holder does not register them again.
        bindViewClickListener(baseViewHolder, viewType)
        return baseViewHolder
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener<T>) {
        itemChildClickListener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener<T>) {
        itemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener<T>) {
        itemLongClickListener = listener
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

    }

}
