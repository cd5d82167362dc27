package community.post.list.provider

import cn.syrania.community.R
import cn.syrania.community.service.PostBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import widget.recycler.click.BaseItemProvider

/** The empty row above a topic-type post list (postType -514); it spans the grid's full width. */
class TopicHeaderProvider : BaseItemProvider<PostBean>() {
    override val layoutId: Int get() = R.layout.community_view_holder_post_header

    override val itemViewType: Int get() = ITEM_VIEW_TYPE

    override fun convert(helper: BaseViewHolder, item: PostBean?) = Unit

    companion object {
        const val ITEM_VIEW_TYPE = -514
    }
}
