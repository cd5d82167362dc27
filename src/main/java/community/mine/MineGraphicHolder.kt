/*
 * Binds one image-and-text row in the user's own post list: it loads the first picture as a
 * cropped, rounded cover, sets the title, shows or collapses the topic label and writes the
 * review-status text from statusLabel. MinePostAdapter routes a post here by returning 1 from
 * getItemViewType, so the itemViewType below has to stay equal to that number.
 */
package community.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.imagebrowser.ImageLoader
import app.widget.dpToPxInt
import app.widget.efficientSetVisibility
import widget.recycler.click.BaseItemProvider
import cn.syrania.community.R
import cn.syrania.community.service.PostBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * 我的帖子 — 图文
 * 显示审核状态（待审核/审核通过/审核不通过）
 */
class MineGraphicHolder() :
    BaseItemProvider<PostBean>() {
    override val layoutId: Int
        get() = R.layout.community_view_holder_mine_graphic

    override fun convert(helper: BaseViewHolder, item: PostBean?) {
        // A null item binds nothing, so the row keeps whatever its views already hold.
        item?.let {
            // 封面图（圆角 6dp）
            val img = helper.getView<ImageView>(R.id.cover_picture)
            ImageLoader.with(img)
                .load(item.pic1)
                .placeholder(R.drawable.ic_placeholder)
                .transform(CenterCrop(), RoundedCorners(6.dpToPxInt(context).toInt()))
                .into(img)

            // 标题
            helper.getView<TextView>(R.id.title).text = item.title

            // 话题：有则显示，无则隐藏
            val topic = helper.getView<TextView>(R.id.topic)
            // GONE frees the label's space instead of leaving a blank gap, and the old topic text
            // stays in the hidden view.
            if (item.topicName.isNullOrEmpty()) {
                topic.efficientSetVisibility(View.GONE)
            } else {
                topic.efficientSetVisibility(View.VISIBLE)
                topic.text = item.topicName
            }

            // 审核状态
            helper.getView<TextView>(R.id.status).text = statusLabel(item.status)
        }
    }

    override val itemViewType: Int
        get() = 1
}
