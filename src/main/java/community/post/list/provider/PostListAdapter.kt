/*
 * Turns a PostDataSource-backed list of PostBean into rows in a staggered grid. The providers
 * registered in init draw the rows. getItemViewType reads postType and isPic to pick a provider.
 * onViewAttachedToWindow then makes header and paging footer rows span the full width.
 */
package community.post.list.provider

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.paging.PagingFooterAdapter
import app.community.service.PostDataSource
import widget.recycler.click.BaseMultiTypeAdapter
import cn.syrania.community.service.PostBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PostListAdapter : BaseMultiTypeAdapter<PostBean>(PostDataSource()) {

    /**
     * getItemViewType returns values that match these providers' ITEM_VIEW_TYPE constants, so a
     * new post style needs both a provider here and a branch there.
     */
    init {
        addItemProvider(TopicHeaderProvider())
        addItemProvider(TopicGraphicProvider())
        addItemProvider(TopicTextProvider())
        addItemProvider(TopicVideoProvider())
        addItemProvider(PagingFooterAdapter())
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)

        val itemLayoutParams = holder.itemView.layoutParams

        // Only staggered grid params carry a span flag, and other layout params are left as they
        // are.
        if (itemLayoutParams is StaggeredGridLayoutManager.LayoutParams) {
            // 这两种类型的条目占满整行
            itemLayoutParams.isFullSpan =
                holder.itemViewType == PagingFooterAdapter.ITEM_VIEW_TYPE || holder.itemViewType == TopicHeaderProvider.ITEM_VIEW_TYPE

        }
    }

    override fun getItemViewType(position: Int): Int {

        getItem(position)?.run {
            // For example, postType 1 with isPic 1 gives 12 (image row), postType 1 with isPic 0
            // gives 13 (text row), and postType 2 gives 14 (video row); any other postType is
            // returned unchanged as the view type.
            return when (postType) {
                1 ->
                    when (isPic) {
                        1 -> TopicGraphicProvider.ITEM_VIEW_TYPE
                        else -> TopicTextProvider.ITEM_VIEW_TYPE
                    }
                2 -> TopicVideoProvider.ITEM_VIEW_TYPE
                else -> postType
            }
        }

        // This is reached only when getItem returns null for the position.
        return super.getItemViewType(position)
    }

    companion object {
    //        样式1：postType =1 && isPic =1
//        话题名：topicName
//        图片：pic1
//        标题：title
//        小头像：headImg
//        用户昵称：nick
//        点赞数量：likeCount
//        自身点赞状态：userLikeStatus
//
//    2.样式2：postType =1 && isPic !=1
//        话题名：topicName
//        标题：title
//        文章内容：realContent
//        小头像：headImg
//        用户昵称：nick
//        点赞数量：likeCount
//        自身点赞状态：userLikeStatus
//
//    3.样式3：postType =2
//        话题名：topicName
//        标题：title
//        视频封面：videoCover1
//        小头像：headImg
//        用户昵称：nick
//        点赞数量：likeCount
//        自身点赞状态：userLikeStatus

    }
}
