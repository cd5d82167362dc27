package community.post.list.provider

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.base.avatar.AvatarLoader
import app.core.base.image.ImageLoader
import app.post.like.PostLikeHelper
import app.widget.dpToPxInt
import app.widget.efficientSetVisibility
import widget.recycler.click.BaseItemProvider
import cn.syrania.community.R
import cn.syrania.community.service.PostBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import f.c.a.r.r.d.l_2
import f.c.a.r.r.d.v

/**
 * Binds posts with postType 1 and isPic 1: cover from pic1, topic, title, avatar, nick and like
 * count.
 */
class TopicGraphicProvider : BaseItemProvider<PostBean>() {

    override val layoutId: Int get() = R.layout.community_view_holder_topic_graphic


    override fun convert(helper: BaseViewHolder, bean: PostBean?) {
        bean?.run {
            val coverPic = helper.getView<ImageView>(R.id.cover_picture)
            // Both v calls take 6 dp, converted with the item's context, for the first two values
            // and 0 for the last two.
            ImageLoader.with(coverPic)
                .a(pic1)
                .h1(
                    ImageLoader.with(coverPic)
                        .p(R.drawable.ic_placeholder)
                        .Q0(v(dpToPxInt(6, context).toFloat(),
                            dpToPxInt(6, context).toFloat(), 0f, 0f))
                )
                .V0(l_2(), v(dpToPxInt(6, context).toFloat(), dpToPxInt(6, context).toFloat(), 0f, 0f))
                .p1(coverPic)

            val topic = helper.getView<TextView>(R.id.topic)
            // Topic shows only when topicId is not "0" and topicName has text; a null topicId
            // passes the first test. The GONE branch resets a reused view.
            if (!(topicId == "0") && !topicName.isNullOrEmpty()) {
                efficientSetVisibility(topic, View.VISIBLE)
                topic.text = topicName
            } else
                efficientSetVisibility(topic, View.GONE)

            helper.getView<TextView>(R.id.title).text = title

            val userIcon = helper.getView<ImageView>(R.id.user_icon)
            AvatarLoader.load(userIcon, headImg, true)

            helper.getView<TextView>(R.id.user_name).text = nick

            val likeText = helper.getView<TextView>(R.id.like_count)
            PostLikeHelper.showLikeCount(likeText, likeCount, userLikeStatus);
        }
    }

    override val itemViewType: Int get() = ITEM_VIEW_TYPE

    companion object {
        /**
         * PostListAdapter returns this for postType 1 with isPic 1.
         */
        const val ITEM_VIEW_TYPE = 12

    }
}
