/*
 * Lists a user's posts as image, text or video rows plus a paging footer; getItemViewType must
 * return the itemViewType of the holder that should bind each post.
 */
package community.mine

import app.paging.PagingFooterAdapter
import app.community.service.PostDataSource
import widget.recycler.click.BaseMultiTypeAdapter
import cn.syrania.community.service.PostBean

class MinePostAdapter() :
    BaseMultiTypeAdapter<PostBean>(PostDataSource()) {
    init {
        addItemProvider(MineGraphicHolder())
        addItemProvider(MineTextHolder())
        addItemProvider(MineVideoHolder())
        addItemProvider(PagingFooterAdapter())
    }

    override fun getItemViewType(position: Int): Int {
        val bean = getItem(position)
        bean?.let {
            // postType 2 → 视频(3)；postType 1 → 有图为图文(1)，否则纯文字(2)
            return when (it.postType) {
                2 -> 3
                1 -> {
                    if (it.isPic == 1) {
                        1
                    } else {
                        2
                    }
                }

                else -> it.postType
            }
        }
        // Positions with no item use the base class's type.
        return super.getItemViewType(position)
    }


}
