/*
 * Binds one list row for a video post. It shows the cover from videoCover1 rather than pic1,
 * behind a rounded placeholder while the cover loads. The topic label, title, author, counts, like
 * state and time are bound the same way as in the other post rows. View type 3 pairs this layout
 * with the posts the adapter maps from postType 2, so changing either number alone would send
 * video posts to the wrong provider.
 */
package community.feed.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.imagebrowser.ImageLoader
import app.core.common.util.formatCount
import app.core.common.util.loadAvatar
import app.core.common.util.showTime
import app.post.like.PostLikeHelper
import app.widget.dpToPx
import app.widget.efficientSetVisibility
import widget.recycler.click.BaseItemProvider
import cn.syrania.community.R
import cn.syrania.community.service.PostBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * 视频帖子列表项提供者
 *
 * 功能：
 * 1. 显示视频封面图片（带占位图）
 * 2. 支持话题标签显示
 * 3. 显示帖子统计信息（点赞、分享、评论数）
 */
class VideoPostItemProvider : BaseItemProvider<PostBean>() {

    /** 返回布局 ID - 視頻帖子列表項 */
    override val layoutId: Int
        get() = R.layout.community_view_holder_attention_video

    /**
     * 绑定数据到视图
     * @param helper 视图持有者
     * @param bean 帖子数据
     */
    override fun convert(helper: BaseViewHolder, bean: PostBean?) {
        // A null item skips all binding, so a recycled row keeps whatever it last showed.
        if (bean != null) {
            // 加载视频封面图片（带占位图）
            val coverPictureView = helper.getView<ImageView>(R.id.cover_picture)
            // The placeholder is loaded as the thumbnail request, so it shows until the video
            // cover is ready. Both requests use the same 6 dp corner radius in pixels so their
            // shapes match. CenterCrop runs before RoundedCorners so the rounding applies to the
            // cropped frame.
            ImageLoader.with(coverPictureView)
                .load(bean.videoCover1)
                .thumbnail(
                    ImageLoader.with(coverPictureView).load(R.drawable.ic_placeholder)
                        .transform(RoundedCorners(6f.dpToPx(context).toInt()))
                )
                .transform(CenterCrop(), RoundedCorners(6f.dpToPx(context).toInt()))
                .into(coverPictureView)

            // 设置话题标签 - 有话题名则显示，否则隐藏
            val topicTv = helper.getView<TextView>(R.id.topic)
            // Null and empty topic names both hide the label. The else branch restores VISIBLE,
            // because a recycled row may have been hidden for a previous post.
            if (bean.topicName == null || bean.topicName!!.isEmpty()) {
                topicTv.efficientSetVisibility(View.GONE)
            } else {
                topicTv.efficientSetVisibility(View.VISIBLE)
                topicTv.text = bean.topicName
            }

            // 设置标题
            helper.getView<TextView>(R.id.title).text = bean.title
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

    /** 返回列表项类型 - 視頻帖子列表項 */
    override val itemViewType: Int
        get() = 3
}
