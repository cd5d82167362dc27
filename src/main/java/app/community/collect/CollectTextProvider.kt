/*
 * Binds one collected text-only post into the row layout for view type 2. The layout has no cover
 * image; realContent fills a content text view instead. Topic handling, the avatar, the counters,
 * likes and time follow the same steps as the other collect providers.
 */
package app.community.collect

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.syrania.community.R
import cn.syrania.community.service.PosCollectBean

import com.chad.library.adapter.base.viewholder.BaseViewHolder

import app.core.common.util.loadAvatar
import app.core.common.util.showTime
import app.post.like.PostLikeHelper
import app.widget.efficientSetVisibility
import widget.recycler.click.BaseItemProvider

/**
 * @Described：文章类型
 */
class CollectTextProvider : BaseItemProvider<PosCollectBean>() {
    //返回当前类型数据所使用的布局文件
    override val layoutId: Int
        get() = R.layout.community_view_holder_collect_text

    //直接可以得到原始的baseviewHolder进行控制
    //当前xml中的所有控件创建的view和操作，都可以在这里面实现
    override fun convert(helper: BaseViewHolder, item: PosCollectBean?) {

        // A null bean or a null communityPost ends binding here, leaving every view untouched.
        val post = item?.communityPost ?: return

        //标题
        var view : TextView= helper.getView(R.id.title)
        view.text = post.title
        //话题名称
        view = helper.getView(R.id.topic)
        // Hides the topic for both null and empty names. The VISIBLE branch restores the view,
        // because a recycled row may have hidden it.
        if (post.topicName.isNullOrEmpty()){
            view.efficientSetVisibility( View.GONE)
        }else{
            view.efficientSetVisibility( View.VISIBLE)
            view.text = post.topicName
        }
        //内容
        view = helper.getView(R.id.content_text)
        // Shows realContent rather than any other content field of the post.
        view.text = post.realContent

        //加载用户头像
        val imageView : ImageView = helper.getView(R.id.user_icon)
        loadAvatar(imageView, post.headImg,true)

        //用户名称
        view = helper.getView(R.id.user_name)
        view.text = post.nick

        //分享数量
        view = helper.getView(R.id.share_count)
        // The raw count is converted with toString, so for example 1200 displays as "1200".
        view.text = post.shareCount.toString()

        //评论数量
        view = helper.getView(R.id.comment_count)
        view.text = post.replyCount.toString()

        //点赞数量
        view = helper.getView(R.id.like_count)
        // The like count goes through PostLikeHelper with userLikeStatus instead of being set as
        // plain text.
        PostLikeHelper.instance.showLikeCount(
            view,
            post.likeCount,
            post.userLikeStatus
        )

        //显示时间
        view=  helper.getView(R.id.show_time)
        // showTime handles how createTime appears.
        showTime(view, post.createTime)
    }

    //返回数据源中被识别的类型。
    override val itemViewType: Int
        get() = 2
}
