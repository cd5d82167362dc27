/*
 * Binds one list row for a post without an image. It shows the title, an optional topic label, the
 * body text from realContent, the author avatar and nickname, the share, reply and like counts
 * with the current user's like state, and the creation time. Its view type 2 matches what the
 * adapter returns for postType 1 posts whose isPic is not 1.
 */
package community.feed.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.common.util.formatCount
import app.core.common.util.loadAvatar
import app.core.common.util.showTime
import app.post.like.PostLikeHelper
import app.widget.efficientSetVisibility
import widget.recycler.click.BaseItemProvider
import cn.syrania.community.R
import cn.syrania.community.service.PostBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 文本帖子列表项提供者
 *
 * 功能：
 * 1. 显示文本帖子的标题和内容
 * 2. 支持话题标签显示
 * 3. 显示用户头像和昵称
 * 4. 显示帖子统计信息（点赞、分享、评论数）
 */
class TextPostItemProvider : BaseItemProvider<PostBean>() {

    /** 返回布局 ID - 文本帖子列表項 */
    override val layoutId: Int
        get() = R.layout.community_view_holder_attention_text

    /**
     * 绑定数据到视图
     * @param helper 视图持有者
     * @param bean 帖子数据
     */
    override fun convert(helper: BaseViewHolder, bean: PostBean?) {
        // Null items skip binding entirely, so the recycled row keeps its previous content.
        if (bean != null) {
            // 设置标题
            helper.getView<TextView>(R.id.title).text = bean.title

            // 设置话题标签 - 有话题名则显示，否则隐藏
            val topicTv = helper.getView<TextView>(R.id.topic)
            // Null or empty topic names hide the label with GONE so it leaves no gap. VISIBLE is
            // set again in the other branch, because a reused row may still be hidden from an
            // earlier post.
            if (bean.topicName == null || bean.topicName!!.isEmpty()) {
                topicTv.efficientSetVisibility(View.GONE)
            } else {
                topicTv.efficientSetVisibility(View.VISIBLE)
                topicTv.text = bean.topicName
            }

            // 设置内容文本
            helper.getView<TextView>(R.id.content_text).text = bean.realContent
            // 加载用户头像
            loadAvatar(helper.getView<ImageView>(R.id.user_icon), bean.headImg, true)
            // 设置用户昵称
            helper.getView<TextView>(R.id.user_name).text = bean.nick
            // 设置分享数
            helper.getView<TextView>(R.id.share_count).text = bean.shareCount.formatCount()
            // 设置评论数
            helper.getView<TextView>(R.id.comment_count).text = bean.replyCount.formatCount()
            // 设置点赞数和点赞状态
            PostLikeHelper.updateLikeCount(
                helper.getView<TextView>(R.id.like_count),
                bean.likeCount,
                bean.userLikeStatus
            )
            // 设置发布时间
            showTime(helper.getView<TextView>(R.id.show_time), bean.createTime)
        }
    }

    /** 返回列表项类型 - 文本帖子列表項 */
    override val itemViewType: Int
        get() = 2
}
