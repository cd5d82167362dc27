/*
 * Binds one PostBean to a text-only post row: the title, an optional topic label, the body from
 * realContent, the avatar, the nickname and the like count. PostListAdapter picks this provider's
 * type 13 for postType 1 when isPic is not 1.
 */
package community.post.list.provider

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.imagebrowser.avatar.AvatarLoader
import app.post.like.PostLikeHelper
import app.widget.efficientSetVisibility
import widget.recycler.click.BaseItemProvider
import cn.syrania.community.R
import cn.syrania.community.service.PostBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TopicTextProvider : BaseItemProvider<PostBean>() {

    override val layoutId: Int get() = R.layout.community_view_holder_topic_text

    override fun convert(helper: BaseViewHolder, bean: PostBean?){
        // A null bean skips binding entirely, so the views keep whatever a previous row set.
        bean?.run {
            helper.getView<TextView>(R.id.title).text = title

            val topic = helper.getView<TextView>(R.id.topic)
            // A topicId of "0" or an empty topicName hides the label. Both branches set
            // visibility, so a reused view does not keep an old topic.
            if (!(topicId == "0") && !topicName.isNullOrEmpty()) {
                topic.efficientSetVisibility(View.VISIBLE)
                topic.text = topicName
            } else
                topic.efficientSetVisibility(View.GONE)

            helper.getView<TextView>(R.id.content_text).text = realContent
            val userIcon = helper.getView<ImageView>(R.id.user_icon)
            AvatarLoader.load(userIcon, headImg, true)
            helper.getView<TextView>(R.id.user_name).text = nick

            val likeText = helper.getView<TextView>(R.id.like_count)
            PostLikeHelper.showLikeCount(likeText, likeCount, userLikeStatus);
        }
    }


    override val itemViewType: Int get() = ITEM_VIEW_TYPE

    companion object {

        const val ITEM_VIEW_TYPE = 13

    }

}
