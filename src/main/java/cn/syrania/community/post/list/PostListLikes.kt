package cn.syrania.community.post.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.post.like.PostLikeHelper
import app.post.like.PostLikeOrCancelListener
import app.post.like.PostLikeOrCancelViewModel
import cn.syrania.community.R
import cn.syrania.community.service.PostBean
import widget.recycler.click.PagedClickAdapter

/**
 * Likes a list's posts from their like count, and keeps the list's rows in step with likes made
 * anywhere else (the post detail, another list) while the fragment's view lives.
 */
class PostListLikes(private val adapter: PagedClickAdapter<PostBean>) : PostLikeOrCancelListener, LifecycleEventObserver {

    /** Call before the list is shown, so its rows get the like click. */
    fun attach(fragment: Fragment) {
        val viewModel = ViewModelProvider(fragment)[PostLikeOrCancelViewModel::class.java]
        adapter.addChildClickViewIds(R.id.like_count)
        adapter.setOnItemChildClickListener { clicked, view, position ->
            clicked.getItem(position)?.let { PostLikeHelper.likePost(viewModel, view, it) }
        }
        fragment.viewLifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> PostLikeHelper.addListener(this)
            Lifecycle.Event.ON_DESTROY -> PostLikeHelper.removeListener(this)
            else -> Unit
        }
    }

    override fun onTopicLiked(id: String) = update(id, 1)

    override fun onTopicUnliked(id: String) = update(id, 0)

    private fun update(id: String, likeStatus: Int) {
        val posts = adapter.currentList ?: return
        for (position in 0 until posts.size) {
            val post = posts[position] ?: continue
            if (post.id == id && post.userLikeStatus != likeStatus) {
                post.userLikeStatus = likeStatus
                post.likeCount = if (likeStatus == 1) post.likeCount + 1 else maxOf(0, post.likeCount - 1)
                adapter.notifyItemChanged(position)
            }
        }
    }
}
