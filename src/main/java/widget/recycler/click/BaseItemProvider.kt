package widget.recycler.click

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Stand-in for the row provider of BaseMultiTypeAdapter (missing from the first commit). It is
 * not BRVAH's BaseItemProvider: that one belongs to BRVAH's list adapters and binds non-null
 * items, while these rows come from a paged list, whose items may be null.
 */
abstract class BaseItemProvider<T> {
    /** The context of the list, set when the first row of this type is created. */
    lateinit var context: Context

    /** The adapter this provider was added to. */
    var adapter: RecyclerView.Adapter<*>? = null

    abstract val itemViewType: Int

    abstract val layoutId: Int

    abstract fun convert(helper: BaseViewHolder, item: T?)

    /** Binds a partial change; called only with a non-empty payload list. */
    open fun convert(helper: BaseViewHolder, item: T?, payloads: List<Any>) {}
}
