/*
 * Shows a user's comments in a paged list, built from the "userId" fragment argument and a view
 * model shared through the activity. Taps on a row or its child views are routed by subjectType,
 * either to another screen or to a like toggle through CommentLikeManager. The fragment registers
 * itself with CommentLikeManager as a CommentActionListener between onResume and onPause. While
 * registered, its like and unlike callbacks update the matching visible row in place.
 */
package cn.syrania.comment.user

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.syrania.comment.R
import cn.syrania.comment.api.AppComment
import cn.syrania.common.binding.BaseRecyclerViewLoadingFragment
import cn.syrania.widget.NiuLinearLayoutManager
import app.comment.CommentActionListener
import app.comment.CommentLikeManager
import app.comment.CommentOperatingViewModel
import app.comment.CommentOperatingViewModelFactory
import app.comment.CommentRouterImpl
import app.comment.adapter.CommentUserDynamicsAdapter
import app.router.UserSession
import kotlinx.coroutines.launch
import widget.recycler.click.OnItemChildClickListener
import widget.recycler.click.OnItemClickListener
import widget.recycler.click.PagedClickAdapter

class UserCommentFragment : BaseRecyclerViewLoadingFragment<AppComment, UserCommentViewModel>(),
    CommentActionListener {

    companion object {
        /**
         * The userId goes into the arguments Bundle, not a constructor, so the Fragment can
         * restore it when it is recreated. createViewModel reads it back under the same "userId"
         * key.
         */
        fun createFragment(userId: String): Fragment =
            UserCommentFragment().apply {
                arguments = Bundle().apply { putString("userId", userId) }
            }
    }

    override fun onCommentLiked(comment: AppComment) {
        // binding is null once the view is gone, so a late callback returns without doing
        // anything.
        val b = binding ?: return
        val rv = b.recyclerView
        // This cast relies on createLayoutManager, which always supplies a NiuLinearLayoutManager.
        val lm = rv.layoutManager as NiuLinearLayoutManager
        val first = lm.findFirstVisibleItemPosition()
        // A negative position means no item is visible, so there is nothing to update.
        if (first < 0) return
        val last = lm.findLastVisibleItemPosition()
        if (last < 0) return
        val adapter = rv.adapter as? CommentUserDynamicsAdapter ?: return
        // Only visible rows are searched. For example, with first = 3 and last = 7, positions 3 to
        // 7 are checked. A matching comment outside that range is not changed here.
        for (i in first..last) {
            val c = adapter.getItemOrNull(i)
            if (c != null && c.id == comment.id) {
                c.userLikeStatus = 1
                c.likeCount++
                adapter.notifyItemChanged(i)
                // Comment ids are treated as unique in the list, so the search stops at the first
                // match.
                break
            }
        }
    }

    override fun onCommentUnliked(comment: AppComment) {
        val b = binding ?: return
        val rv = b.recyclerView
        val lm = rv.layoutManager as NiuLinearLayoutManager
        val first = lm.findFirstVisibleItemPosition()
        if (first < 0) return
        val last = lm.findLastVisibleItemPosition()
        if (last < 0) return
        val adapter = rv.adapter as? CommentUserDynamicsAdapter ?: return
        for (i in first..last) {
            val c = adapter.getItemOrNull(i)
            if (c != null && c.id == comment.id) {
                c.userLikeStatus = 0
                // The count never drops below zero. For example, 5 becomes 4, 1 becomes 0, and 0
                // stays 0.
                c.likeCount = if (c.likeCount > 1) c.likeCount - 1 else 0
                adapter.notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * One adapter per fragment instance. createAdapter attaches the listeners and the clickable
     * child ids to it before returning it.
     */
    private val userDynamicsAdapter: CommentUserDynamicsAdapter = CommentUserDynamicsAdapter()

    private val commentOperatingViewModel: CommentOperatingViewModel by lazy {
        ViewModelProvider(
            this,
            CommentOperatingViewModelFactory("mSubjectType", "mSubjectId")
        ).get(CommentOperatingViewModel::class.java)
    }

    override fun createAdapter(context: Context): PagedListAdapter<AppComment, *> {
        // Row clicks and child-view clicks are separate listeners. Only the ids registered below
        // reach ChildClickHandler.
        userDynamicsAdapter.setOnItemClickListener(ItemClickHandler())
        userDynamicsAdapter.addChildClickViewIds(
            R.id.comment_info_title,
            R.id.comment_content,
            R.id.comment_info_content_root,
            R.id.comment_like_count,
            R.id.comment_reply_count,
        )
        userDynamicsAdapter.setOnItemChildClickListener(ChildClickHandler(this))
        return userDynamicsAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener here as well as in onPause keeps the fragment out of
        // CommentLikeManager after destruction.
        CommentLikeManager.removeListener(this)
    }

    override fun onPause() {
        super.onPause()
        CommentLikeManager.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Adding on resume and removing on pause keeps callbacks limited to when the fragment is
        // in the foreground.
        CommentLikeManager.addListener(this)
    }

    class ItemClickHandler : OnItemClickListener<AppComment> {
        override fun onItemClick(
            adapter: PagedClickAdapter<AppComment>,
            view: View,
            position: Int
        ) {
            // A position with no loaded item, such as a placeholder, is ignored.
            val item = adapter.getItemOrNull(position) ?: return
            // A subjectType of "2" opens the wall for subjectId. Any other value opens the reply
            // flow for this comment.
            if (item.subjectType == "2") {
                UserSession.bravimexRouter().openBravimexWall(view.context, item.subjectId)
            } else {
                CommentRouterImpl.replyToComment(view.context, item)
            }
        }
    }

    class ChildClickHandler(private val fragment: UserCommentFragment) :
        OnItemChildClickListener<AppComment> {
        override fun onItemChildClick(
            adapter: PagedClickAdapter<AppComment>,
            view: View,
            position: Int
        ) {
            val item = adapter.getItemOrNull(position) ?: return
            when (view.id) {
                R.id.comment_info_title -> {
                    // The title responds only when subjectType is "3". It does nothing for other
                    // types.
                    if (item.subjectType == "3") {
                        // The post-detail call runs inside the view model's coroutine scope rather
                        // than directly on the click.
                        fragment.viewModel.coroutineScope.launch {
                            UserSession.postRouter.openPostDetail(view.context, item.subjectId)
                        }
                    }
                }

                // Content and reply-count taps follow the same routing as a whole-row tap in
                // ItemClickHandler.
                R.id.comment_content, R.id.comment_reply_count -> {
                    if (item.subjectType == "2") {
                        UserSession.bravimexRouter().openBravimexWall(view.context, item.subjectId)
                    } else {
                        CommentRouterImpl.replyToComment(view.context, item)
                    }
                }

                R.id.comment_like_count -> {
                    // The toggle goes through the fragment's CommentOperatingViewModel, which is
                    // created lazily on the first like tap.
                    CommentLikeManager.toggleLike(fragment.commentOperatingViewModel, view, item)
                }

                else -> {
                    // Of the registered ids, only comment_info_content_root reaches this branch.
                    CommentRouterImpl.openSubjectPage(view.context, item)
                }
            }
        }
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager =
        NiuLinearLayoutManager(context)

    override fun createViewModel(): UserCommentViewModel {
        // Scoped to the activity's store and keyed by userId. The factory runs only when that store
        // holds no UserCommentViewModel for this userId yet. Later calls with the same userId return
        // the existing instance.
        return ViewModelProvider(requireActivity().viewModelStore, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // A missing argument becomes an empty string. That matches the key built below, so
                // the instance and its key stay consistent.
                val userId = arguments?.getString("userId") ?: ""
                // This requires UserCommentViewModel to have a public constructor that takes a single
                // String.
                return modelClass.getConstructor(String::class.java).newInstance(userId)
            }
        }).get(
            UserCommentViewModel::class.java.name + ":" + (arguments?.getString("userId") ?: ""),
            UserCommentViewModel::class.java
        )
    }
}
