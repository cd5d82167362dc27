/*
 * Routes each post to one of three row layouts. For each item it computes a view type number that
 * matches the itemViewType of a registered provider, and a paging footer provider is registered as
 * well. The rows are backed by a PostDataSource given to the base adapter, and the number returned
 * by getItemViewType decides which provider inflates and binds each position.
 */
package community.feed.adapter

import app.paging.PagingFooterAdapter
import app.community.service.PostDataSource
import widget.recycler.click.BaseMultiTypeAdapter
import cn.syrania.community.R
import cn.syrania.community.service.PostBean

/**
 * 通用多类型帖子列表适配器
 *
 * 基于 BaseMultiTypeAdapter 实现，支持展示多种类型的帖子：
 * - 图文帖子：包含封面图片的帖子
 * - 文本帖子：纯文本帖子
 * - 视频帖子：包含视频的帖子
 * - 分页底部：分页底部视图
 *
 * 根据帖子类型选择对应的 ItemProvider
 */
class PostFlowlineAdapter : BaseMultiTypeAdapter<PostBean>(
    PostDataSource()
) {
    init {
        // 添加各种类型的列表项提供者
        addItemProvider(GraphicPostItemProvider())  // 圖文帖子
        addItemProvider(TextPostItemProvider())     // 文本帖子
        addItemProvider(VideoPostItemProvider())    // 視頻帖子
        addItemProvider(PagingFooterAdapter<PostBean>(
            R.layout.community_view_holder_paging_footer))  // 分頁底部
    }

    /**
     * 获取列表项类型
     * 根据帖子类型和内容判断返回相应的类型标识
     */
    override fun getItemViewType(position: Int): Int {
        // For example, postType 1 with isPic 0 gives 2 (a text row), postType 2 gives 3 (a video
        // row), and any other postType, such as 5, is returned as the type unchanged.
        val bean = getItem(position)
        if (bean != null) {
            // postType = 1：按是否带图区分
            if (bean.postType == 1) {
                // 判断是圖文还是纯文本
                return if (bean.isPic == 1) {
                    1 // 圖文帖子
                } else {
                    2 // 文本帖子
                }
            } else if (bean.postType == 2) {
                // 視頻内容
                return 3
            } else {
                // 其他类型
                return bean.postType
            }
        }
        // When getItem gives null, the type comes from the base class instead.
        return super.getItemViewType(position)
    }
}
