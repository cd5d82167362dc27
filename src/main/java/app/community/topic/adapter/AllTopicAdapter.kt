/*
 * Binds each TopicBean into a row whose item view is itself the TextView, showing the topic name
 * with a left drawable picked from the item's id.
 */
package app.community.topic.adapter

import android.widget.TextView
import cn.syrania.community.R
import cn.syrania.community.service.TopicBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AllTopicAdapter : BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.community_view_holder_all_topic) {
    override fun convert(holder: BaseViewHolder, item: TopicBean) {
        val tv = holder.itemView as TextView
        // Only the exact string id "0" gets ic_not_select; every other id gets ic_jing.
        if (item.id == "0") {
            tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_not_select, 0, 0, 0)
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_jing, 0, 0, 0)
        }
        tv.text = item.topicName
    }
}
