/*
 * Paged, click-aware adapter for the topics a user follows, showing each topic's name, participant
 * count and follow state. Positions whose item is not yet loaded show starred placeholder text.
 * Loaded rows format the count and pass the follow TextView and status to updateFollowButton.
 */
package app.community.topic.follow

import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import community.topic.follow.TopicFollowManager.updateFollowButton
import app.core.common.util.formatCount
import cn.syrania.community.R
import cn.syrania.community.service.TopicFollowBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import widget.recycler.click.PagedClickAdapter

class FollowTopicAdapter :
    PagedClickAdapter<TopicFollowBean>(R.layout.community_view_holder_user_follow_topic, diffCallback) {

    private companion object {
        /**
         * Both checks compare whole beans with ==, so any differing field counts as a different
         * item rather than as changed contents.
         */
        val diffCallback = object : DiffUtil.ItemCallback<TopicFollowBean>() {
            override fun areItemsTheSame(oldItem: TopicFollowBean, newItem: TopicFollowBean): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: TopicFollowBean, newItem: TopicFollowBean): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bean = getItem(position)
        // getItem gives null for positions whose page has not loaded. This branch returns before
        // touching the follow button.
        if (bean == null) {
            holder.getView<TextView>(R.id.topic_name).text = "***"
            holder.getView<TextView>(R.id.participants_number).text = "**人参与讨论"
            return
        }
        holder.getView<TextView>(R.id.topic_name).text = bean.topicName
        holder.getView<TextView>(R.id.participants_number)
            .text = bean.participantsNumber.formatCount() + "人参与讨论"
        updateFollowButton(holder.getView<TextView>(R.id.follow), bean.userFollowStatus)
    }

}
