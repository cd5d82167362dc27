package community

import android.content.Context
import androidx.fragment.app.Fragment
import app.community.service.CommunityRepository
import app.router.PostRouter
import cn.syrania.community.topic.user.FollowTopicFragment
import community.mine.MinePostFragment
import community.recommend.RecommendFragment

/** The community's posts as other areas reach them through UserSession.postRouter. */
object PostRouterImpl : PostRouter {
    override fun getPostFragment(userId: String): Fragment = MinePostFragment()

    override suspend fun openPostDetail(context: Context, postId: String, newTask: Boolean) =
        PostNavigator.openPost(context, postId, newTask)

    override suspend fun getPostTitle(postId: String): String =
        runCatching { CommunityRepository.getPost(postId).data?.title }.getOrNull() ?: ""

    override fun openPostList(context: Context) = throw UnsupportedOperationException("the post list screen is not built yet")

    override fun getPostListFragment(): Fragment = RecommendFragment()

    override fun getUserFragment(userId: String): Fragment = throw UnsupportedOperationException("a user's post list is not built yet")

    override fun getFollowFragment(): Fragment = throw UnsupportedOperationException("the followed-topics list is not built yet")

    override fun getTopicFragment(userId: String): Fragment = FollowTopicFragment.newInstance(userId)
}
