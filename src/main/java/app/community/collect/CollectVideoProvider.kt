/*
 * Binds one collected video post into the row layout for view type 3. It follows the image
 * provider's steps, except that the cover comes from videoCover1. convert extracts communityPost
 * and fills in the cover, topic, title, author avatar and name, share and reply counts, likes and
 * time. The cover request uses a rounded placeholder as its thumbnail. Likes are delegated to
 * PostLikeHelper along with the user's like status.
 */
package app.community.collect

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.syrania.community.R
import cn.syrania.community.service.PosCollectBean

import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.imagebrowser.ImageLoader
import app.core.common.util.loadAvatar
import app.core.common.util.showTime
import app.post.like.PostLikeHelper
import app.widget.dpToPxInt
import app.widget.efficientSetVisibility
import widget.recycler.click.BaseItemProvider

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * @Described：视频动态
 */

class CollectVideoProvider : BaseItemProvider<PosCollectBean>() {
    //返回当前类型数据所使用的布局文件
    override val layoutId: Int
        get() = R.layout.community_view_holder_collect_video

    //直接可以得到原始的baseviewHolder进行控制
    //当前xml中的所有控件创建的view和操作，都可以在这里面实现
    override fun convert(helper: BaseViewHolder, item: PosCollectBean?) {

        // Nothing is bound when the bean or its communityPost is null.
        val post = item?.communityPost ?: return

        // Loads videoCover1, with the placeholder drawable as a thumbnail while it arrives. Both
        // requests get 6dp rounded corners, converted to pixels for the current context. The cover
        // is cropped to centre before rounding, so the corners match the visible area.
        val view : ImageView = helper.getView(R.id.cover_picture)
        //加载视频封面，占位图与封面使用 6dp 的变换
        ImageLoader.with(view).load(post.videoCover1).thumbnail(
            ImageLoader.with(view).load(R.drawable.ic_placeholder)
                .transform(RoundedCorners(6.dpToPxInt(context).toInt())))
            .transform(CenterCrop(), RoundedCorners(6.dpToPxInt(context).toInt()))
            .into(view)

        //设置话题名数据
        var textView : TextView = helper.getView(R.id.topic)
        // An empty topic name hides the view just as null does. Both branches set visibility so
        // that recycled holders never keep a stale state.
        if (post.topicName.isNullOrEmpty()){
            textView.efficientSetVisibility( View.GONE)
        }else{
            textView.efficientSetVisibility( View.VISIBLE)
            textView.text = post.topicName
        }
        //标题
        textView = helper.getView(R.id.title)
        textView.text = post.title

        //加载用户头像
        val imageView : ImageView = helper.getView(R.id.user_icon)
        loadAvatar(imageView, post.headImg,true)

        //用户名称
        textView = helper.getView(R.id.user_name)
        textView.text = post.nick

        //分享数量
        textView = helper.getView(R.id.share_count)
        // The count is shown unformatted through toString.
        textView.text = post.shareCount.toString()

        //评论数量
        textView = helper.getView(R.id.comment_count)
        textView.text = post.replyCount.toString()

        //点赞数量
        textView = helper.getView(R.id.like_count)
        // userLikeStatus travels with the count, so PostLikeHelper decides how this view shows it.
        PostLikeHelper.instance.showLikeCount(
            textView,
            post.likeCount,
            post.userLikeStatus
        )

        //显示时间
        textView=  helper.getView(R.id.show_time)
        // createTime is passed to showTime, which sets this view.
        showTime(textView, post.createTime)
    }

    //返回数据源中被识别的类型。
    override val itemViewType: Int
        get() = 3
}
