/*
 * Picks the detail screen by post type and starts it with the post id.
 */
package community

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.syrania.community.post.detail.PostDetailActivity
import cn.syrania.community.post.detail.PostVideoDetailActivity
import cn.syrania.community.service.PostBean

/** Opens posts from the lists. */
object PostNavigator {
    /**
     * A postType of 2 opens the video detail screen, and any other type opens the picture detail
     * screen.
     */
    fun openPost(context: Context, bean: PostBean) = openPost(context, bean.id, videoPost = bean.postType == 2)

    fun openPost(context: Context, postId: String, newTask: Boolean = false, videoPost: Boolean = false) {
        val screen = if (videoPost) PostVideoDetailActivity::class.java else PostDetailActivity::class.java
        val intent = Intent(context, screen).putExtra(PostDetailActivity.KEY_POST_ID, postId)
        // Starting an activity from a context that is not an Activity needs the new-task flag;
        // callers can also ask for it through newTask.
        if (newTask || context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
