/*
 * Binds each `TopicBean` to a row whose root view is a `TextView`, showing the topic name with a
 * leading icon. The item whose id is the string "0" gets its own icon.
 */
package community.release.publish

import android.widget.TextView
import cn.syrania.community.R
import cn.syrania.community.service.TopicBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TopicAdapter : BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.community_view_holder_all_topic) {
    override fun convert(holder: BaseViewHolder, item: TopicBean) {
        (holder.itemView as TextView).apply {
            if (item.id == "0") {
                // 不选择话题
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_not_select, 0, 0, 0)
            } else {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_jing, 0, 0, 0)
            }
            text = item.topicName
        }
    }
}
