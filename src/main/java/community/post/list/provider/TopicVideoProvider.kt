/*
 * Binds one PostBean to a video post row, showing videoCover1 as a still cover image along with
 * the topic label, title, avatar, nickname and like count. PostListAdapter maps postType 2 to this
 * provider's type 14.
 */
package community.post.list.provider

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.imagebrowser.avatar.AvatarLoader
import app.imagebrowser.ImageLoader
import app.post.like.PostLikeHelper
import app.widget.dpToPxInt
import app.widget.efficientSetVisibility
import widget.recycler.click.BaseItemProvider
import cn.syrania.community.R
import cn.syrania.community.service.PostBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners

class TopicVideoProvider : BaseItemProvider<PostBean>() {

    override val layoutId: Int get() = R.layout.community_view_holder_topic_video

    override fun convert(helper: BaseViewHolder, bean: PostBean?) {
        bean?.run {
            val coverPic = helper.getView<ImageView>(R.id.cover_picture)
            // The cover is loaded the same way as on the image row: center crop, then 6 dp
            // rounding on the top corners only. The placeholder thumbnail is rounded the same way,
            // so placeholder and cover share one shape.
            ImageLoader.with(coverPic)
                .load(videoCover1)
                .thumbnail(
                    ImageLoader.with(coverPic)
                        .load(R.drawable.ic_placeholder)
                        .transform(GranularRoundedCorners(6.dpToPxInt(context).toFloat(),
                            6.dpToPxInt(context).toFloat(), 0f, 0f))
                )
                .transform(CenterCrop(), GranularRoundedCorners(6.dpToPxInt(context).toFloat(), 6.dpToPxInt(context).toFloat(), 0f, 0f))
                .into(coverPic)

            val topic = helper.getView<TextView>(R.id.topic)
            // The label appears only for a topicId other than "0" together with a non-empty
            // topicName.
            if (!(topicId == "0") && !topicName.isNullOrEmpty()) {
                topic.efficientSetVisibility(View.VISIBLE)
                topic.text = topicName
            }
            else
                topic.efficientSetVisibility(View.GONE)

            helper.getView<TextView>(R.id.title).text = title

            val userIcon = helper.getView<ImageView>(R.id.user_icon)
            AvatarLoader.load(userIcon, headImg, true)
            helper.getView<TextView>(R.id.user_name).text = nick

            val likeText = helper.getView<TextView>(R.id.like_count)
            // The count and the user's like state go to PostLikeHelper together, so how they look
            // is decided there, not in this provider.
            PostLikeHelper.showLikeCount(likeText, likeCount, userLikeStatus);

        }
    }


    override val itemViewType: Int get() = ITEM_VIEW_TYPE

    companion object {

        const val ITEM_VIEW_TYPE = 14

    }

}
