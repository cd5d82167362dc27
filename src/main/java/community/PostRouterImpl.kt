package community

import android.content.Context
import androidx.fragment.app.Fragment
import app.community.service.CommunityRepository
import app.router.PostRouter
import app.router.UserSession
import cn.syrania.community.topic.user.FollowTopicFragment
import community.feed.AttentionFragment
import community.mine.MinePostFragment
import community.recommend.RecommendFragment

/** The community's posts as other areas reach them through UserSession.postRouter. */
object PostRouterImpl : PostRouter {
    /** The signed-in user's own posts in every review state ("my creation"); another user's reviewed posts. */
    override fun getPostFragment(userId: String): Fragment =
        if (userId == UserSession.accountService.getUserId()) MinePostFragment() else getUserFragment(userId)

    override suspend fun openPostDetail(context: Context, postId: String, newTask: Boolean) =
        PostNavigator.openPost(context, postId, newTask)

    override suspend fun getPostTitle(postId: String): String =
        runCatching { CommunityRepository.getPost(postId).data?.title }.getOrNull() ?: ""

    /** No first-commit screen lists posts on its own (the lists are the Community tab's pages); nothing calls this. */
    override fun openPostList(context: Context) = throw UnsupportedOperationException("no post list screen")

    override fun getPostListFragment(): Fragment = RecommendFragment()

    override fun getUserFragment(userId: String): Fragment = MinePostFragment.newInstance(userId)

    /** The attention feed: new posts of the users one follows. */
    override fun getFollowFragment(): Fragment = AttentionFragment()

    override fun getTopicFragment(userId: String): Fragment = FollowTopicFragment.newInstance(userId)
}
