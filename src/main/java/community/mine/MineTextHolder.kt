/*
 * Binds one text-only post row: title, topic label, body from realContent and review-status text
 * from statusLabel, with no cover image. Its itemViewType 2 must match MinePostAdapter's result
 * for postType 1 without a picture.
 */
package community.mine

import android.view.View
import android.widget.TextView
import app.widget.efficientSetVisibility
import widget.recycler.click.BaseItemProvider
import cn.syrania.community.R
import cn.syrania.community.service.PostBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 我的帖子 — 纯文字
 * 显示审核状态（待审核/审核通过/审核不通过）
 */
class MineTextHolder() :
    BaseItemProvider<PostBean>() {
    override val layoutId: Int
        get() = R.layout.community_view_holder_mine_text

    override fun convert(helper: BaseViewHolder, item: PostBean?) {
        item?.let {
            // 标题
            helper.getView<TextView>(R.id.title).text = item.title

            // 话题：有则显示，无则 invisible
            val topic = helper.getView<TextView>(R.id.topic)
            if (item.topicName.isNullOrEmpty()) {
                // INVISIBLE, unlike the GONE used by the image and video rows, keeps the label's
                // space, so the row's layout does not shift.
                topic.efficientSetVisibility(View.INVISIBLE)
            } else {
                topic.efficientSetVisibility(View.VISIBLE)
                topic.text = item.topicName
            }

            // 内容
            helper.getView<TextView>(R.id.content_text).text = item.realContent


            // 审核状态
            helper.getView<TextView>(R.id.status).text = statusLabel(item.status)
        }
    }

    override val itemViewType: Int
        get() = 2
}
