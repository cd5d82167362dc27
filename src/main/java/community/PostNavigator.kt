package community

import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.syrania.community.post.detail.PostDetailActivity
import cn.syrania.community.service.PostBean

/** Opens posts from the lists. */
object PostNavigator {
    fun openPost(context: Context, bean: PostBean) = openPost(context, bean.id)

    fun openPost(context: Context, postId: String, newTask: Boolean = false) {
        val intent = Intent(context, PostDetailActivity::class.java).putExtra(PostDetailActivity.KEY_POST_ID, postId)
        if (newTask || context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
