package app.bravimex.wall

import app.core.amway.api.AmwayApi
import app.paging.PagingFooterAdapter
import widget.recycler.click.BaseMultiTypeAdapter
import cn.syrania.bravimex.service.BravimexWall

class BravimexWallAdapter : BaseMultiTypeAdapter<BravimexWall>(
    AmwayApi()
) {
    /**
     * Header and footer rows carry an id string equal to their view type, "514" or "-513".
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        if (null != item) {
            when (item.id) {
                WallHeaderDelegate.ITEM_VIEW_TYPE.toString() -> return WallHeaderDelegate.ITEM_VIEW_TYPE
                // paging footer item
                (-513).toString() -> return -513
            }
        }
        return super.getItemViewType(position)
    }

    /**
     * One provider per view type: wall items 0, header 514, and the paging footer. Rows without a
     * sentinel id take the first provider's type, so the wall items' provider comes first.
     */
    init {
        addItemProvider(WallItemDelegate())
        addItemProvider(WallHeaderDelegate())
        addItemProvider(PagingFooterAdapter())
    }
}
