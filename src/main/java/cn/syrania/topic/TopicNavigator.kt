package cn.syrania.topic

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.syrania.community.post.list.PostListFragment
import cn.syrania.community.service.PostBean
import cn.syrania.community.topic.detail.TopicDetailActivity

/** Opens topics; handed to the locator. */
object TopicNavigator {
    fun navigateToTopic(context: Context, topicId: String) {
        val intent = Intent(context, TopicDetailActivity::class.java).putExtra(TopicDetailActivity.KEY_TOPIC_ID, topicId)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** A list row that is no post: the footer (-513) or the header (-514). */
    fun createPostOfType(postType: Int): PostBean = PostListFragment.placeholderPost(postType)
}
