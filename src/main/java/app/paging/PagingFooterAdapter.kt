/*
 * Item provider for the paging footer row: it shows a fixed layout, view_holder_paging_footer by
 * default, binds no item data and always reports the same view type.
 */
package app.paging

import androidx.annotation.LayoutRes
import cn.syrania.common.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import widget.recycler.click.BaseItemProvider

class PagingFooterAdapter<T>(@LayoutRes private val customLayoutId: Int = R.layout.view_holder_paging_footer) : BaseItemProvider<T>() {

    companion object {
        const val ITEM_VIEW_TYPE = -0x201
    }

    override fun convert(helper: BaseViewHolder, item: T?) = Unit

    override val layoutId: Int
        get() = customLayoutId
    override val itemViewType: Int
        get() = ITEM_VIEW_TYPE
}
