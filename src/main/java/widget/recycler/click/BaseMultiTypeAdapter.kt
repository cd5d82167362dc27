package widget.recycler.click

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Stand-in for the paged adapter with one BaseItemProvider per row type (missing from the first
 * commit). Subclasses add their providers and override getItemViewType; by default every row has
 * type 0 when a provider has it, else the type of the first provider added. Clicks work as in PagedClickAdapter.
 */
open class BaseMultiTypeAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
    PagedClickAdapter<T>(0, diffCallback) {

    private val providers = LinkedHashMap<Int, BaseItemProvider<T>>()

    fun addItemProvider(provider: BaseItemProvider<T>) {
        provider.adapter = this
        providers[provider.itemViewType] = provider
    }

    override fun getItemViewType(position: Int): Int = if (providers.containsKey(0)) 0 else providers.keys.first()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val provider = providers[viewType] ?: throw IllegalStateException("No item provider for view type $viewType")
        provider.context = parent.context
        val itemView = LayoutInflater.from(parent.context).inflate(provider.layoutId, parent, false)
        val viewHolder = BaseViewHolder(itemView)
        bindViewClickListener(viewHolder, viewType)
        return viewHolder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        providers[holder.itemViewType]?.convert(holder, getItem(position))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            providers[holder.itemViewType]?.convert(holder, getItem(position), payloads)
        }
    }
}
