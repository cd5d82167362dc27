/*
 * Shows the comments of one subject as a paged list and handles the like, delete and report
 * actions on them. The fragment-scoped PostCommentViewModel supplies pages, which are submitted to
 * PostCommentListAdapter. Taps on an item or its child views open the detail page, a user's
 * profile or the login page, or they run delete, report or the like toggle. An activity-scoped
 * CommentOperatingViewModel holds the last seen login state and a response live data, and both can
 * trigger a refresh of the list. Between onPause and the next onResume the fragment is registered
 * with CommentLikeManager as a CommentActionListener.
 */
package cn.syrania.comment.post

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.syrania.comment.R
import cn.syrania.comment.api.AppComment
import cn.syrania.comment.detail.CommentDetailActivity
import cn.syrania.common.base.ViewBindingBaseFragment
import cn.syrania.widget.NiuLinearLayoutManager
import app.comment.CommentActionListener
import app.comment.CommentDeleteHelper
import app.comment.CommentLikeManager
import app.comment.CommentOperatingViewModel
import app.comment.CommentOperatingViewModelFactory
import app.comment.CommentRouterImpl
import comment.binding.PostCommentBinding
import app.comment.post.PostCommentListAdapter
import app.comment.post.PostCommentViewModel
import app.router.UserSession

class PostCommentFragment : ViewBindingBaseFragment<PostCommentBinding>(R.layout.comment_fragment_post_comment), CommentActionListener {

    /**
     * Empty string when the fragment has no arguments or no "subjectId" entry; newInstance always
     * sets it.
     */
    private val subjectId by lazy {
        arguments?.getString("subjectId") ?: ""
    }

    /**
     * Becomes -1 only when the arguments bundle itself is null; a bundle without the key gives
     * Bundle's default of 0 instead.
     */
    private val commentCount by lazy {
        arguments?.getLong("commentCount") ?: -1L
    }

    /**
     * Scoped to this fragment. The anonymous factory builds the class by reflection through a
     * single-String constructor, passing subjectId, so PostCommentViewModel needs such a public
     * constructor or the first access throws.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return modelClass.getConstructor(String::class.java).newInstance(subjectId)
                }
            }
        ).get(PostCommentViewModel::class.java)
    }
    /**
     * Scoped to the hosting activity's store, so every fragment there that asks for this class
     * under the default key gets the same instance. Only the first request's factory arguments are
     * used.
     */
    private val commentOperatingViewModel by lazy {
        ViewModelProvider(requireActivity().viewModelStore,
            CommentOperatingViewModelFactory("3", subjectId)
        ).get(
            CommentOperatingViewModel::class.java
        )
    }
    /**
     * Receives the count passed at creation, or -1 when no arguments were set.
     */
    private val adapter by lazy {
        PostCommentListAdapter(commentCount)
    }

    /**
     * Patches the matching item in place rather than reloading the list. It does nothing without a
     * binding or when no row is visible. Otherwise it scans every position for the first item with
     * the same id whose userLikeStatus differs from the given comment's, marks it liked and adds
     * one to its count. Only a visible row is redrawn; an off-screen one shows the new values when
     * it is next bound.
     */
    override fun onCommentLiked(appComment: AppComment) {
        binding ?: return
        val rv = binding!!.recyclerView
        val layoutManager = rv.layoutManager as NiuLinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        if (firstVisibleItemPosition < 0) {
            return
        }
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (lastVisibleItemPosition < 0) {
            return
        }
        val adp = rv.adapter as? PostCommentListAdapter
        adp ?: return
        for (position in 0 until adp.itemCount) {
            val item = adp.getItemOrNull(position)
            item ?: continue
            if (item.id == appComment.id && item.userLikeStatus != appComment.userLikeStatus) {
                item.userLikeStatus = 1
                item.likeCount += 1
                if (position in firstVisibleItemPosition..lastVisibleItemPosition) {
                    adp.notifyItemChanged(position)
                }
                break
            }
        }
    }

    /**
     * Mirror of onCommentLiked that sets status 0 and lowers the count without going below zero: 5
     * becomes 4, while 1 or 0 becomes 0.
     */
    override fun onCommentUnliked(appComment: AppComment) {
        binding ?: return
        val rv = binding!!.recyclerView
        val layoutManager = rv.layoutManager as NiuLinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        if (firstVisibleItemPosition < 0) {
            return
        }
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (lastVisibleItemPosition < 0) {
            return
        }
        val adp = rv.adapter as? PostCommentListAdapter
        adp ?: return
        for (position in 0 until adp.itemCount) {
            val item = adp.getItemOrNull(position)
            item ?: continue
            if (item.id == appComment.id && item.userLikeStatus != appComment.userLikeStatus) {
                item.userLikeStatus = 0
                item.likeCount = if (item.likeCount > 1) (item.likeCount - 1) else 0
                if (position in firstVisibleItemPosition..lastVisibleItemPosition) {
                    adp.notifyItemChanged(position)
                }
                break
            }
        }
    }

    /**
     * Started for a result, so onActivityResult refreshes the list when the detail page finishes
     * with result code 3.
     */
    private fun showCommentDetail(comment: AppComment) {
        val intent = Intent(context, CommentDetailActivity::class.java)
        intent.putExtra("commentId", comment.id)
        intent.putExtra("subjectType", "3")
        startActivityForResult(intent, REQUEST_CODE_TO_MY_DETAIL)
    }

    /**
     * Only these two request/result pairs refresh the list; any other result, including a
     * cancelled login, leaves it as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_TO_LOGIN && resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
        } else if (requestCode == REQUEST_CODE_TO_MY_DETAIL && resultCode == 3) {
            viewModel.refresh()
        }
    }

    /**
     * Removes the listener in case the fragment is destroyed while it is still registered from
     * onPause.
     */
    override fun onDestroy() {
        CommentLikeManager.removeListener(this)
        super.onDestroy()
    }

    /**
     * The listener is registered only while the fragment is not resumed, for example while the
     * detail page it opened is in front.
     */
    override fun onPause() {
        super.onPause()
        CommentLikeManager.addListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Comparing against the login state kept in the shared view model refreshes the list once
        // after the user logs in or out elsewhere, rather than on every resume.
        if (commentOperatingViewModel.loginState != UserSession.accountService.isLoggedIn()) {
            commentOperatingViewModel.loginState = UserSession.accountService.isLoggedIn()
            viewModel.refresh()
        }
        // Listening stops once the fragment is back in front.
        CommentLikeManager.removeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PostCommentBinding.bind(view)
        val context = view.context
        // onCommentLiked and onCommentUnliked hard-cast to this type, so the layout manager must
        // stay a NiuLinearLayoutManager.
        binding!!.recyclerView.layoutManager = NiuLinearLayoutManager(context)
        adapter.setOnItemClickListener { adp, _, position ->
            val appComment = adp.getItemOrNull(position)
            if (appComment != null) {
                // Items with id 514 do not open the detail page
                if (appComment.id == "514") {
                    return@setOnItemClickListener
                }
                showCommentDetail(appComment)
            }
        }
        // Only these child views are reported to the child click listener below.
        adapter.addChildClickViewIds(
            R.id.post_comment_positive,
            R.id.post_comment_reverse,
            R.id.post_comment_user_icon,
            R.id.post_comment_user_name,
            R.id.post_comment_report,
            R.id.post_comment_like_count
        )
        adapter.setOnItemChildClickListener { adp, view, position ->
            val appComment = adp.getItemOrNull(position)
            if (appComment != null) {
                val childContext = view.context
                when (view.id) {
                    R.id.post_comment_positive -> {
                        // The positive and reverse buttons pass only the new status to the view
                        // model, and they skip the call when the comment already has that status.
                        if (appComment.userLikeStatus != 2) {
                            viewModel.updateLikeStatus(2)
                        }
                    }
                    R.id.post_comment_reverse -> {
                        if (appComment.userLikeStatus != 0) {
                            viewModel.updateLikeStatus(0)
                        }
                    }
                    R.id.post_comment_user_name, R.id.post_comment_user_icon -> {
                        CommentRouterImpl.openUserProfile(childContext, appComment)
                    }
                    R.id.post_comment_report -> {
                        // Reporting or deleting needs a logged-in user
                        if (!UserSession.accountService.isLoggedIn()) {
                            // Opens the login page and stops, so neither delete nor report runs.
                            UserSession.accountService.openLoginPage(childContext)
                            return@setOnItemChildClickListener
                        }
                        // The same view acts as delete or report depending on its label. If its
                        // text equals the comment_delete string, the comment is deleted through
                        // the shared view model. Otherwise reporting opens, with a null nick,
                        // avatar or text sent as an empty string.
                        if ((view as TextView).text == getString(R.string.comment_delete)) {
                            CommentDeleteHelper.delete(childContext, commentOperatingViewModel, appComment.id)
                        } else {
                            UserSession.accountService.reportComment(
                                childContext,
                                appComment.userId,
                                appComment.nick ?: "",
                                appComment.headImg ?: "",
                                appComment.id,
                                appComment.context ?: ""
                            )
                        }
                    }
                    R.id.post_comment_like_count -> {
                        if (view.context != null) {
                            // The callback gives the resulting type. The list is patched only on
                            // success, with type 1 treated as a like and any other value as an
                            // unlike.
                            CommentLikeManager.toggleLike(
                                commentOperatingViewModel,
                                view, appComment
                            ) { type, isSuccessful ->
                                if (isSuccessful) {
                                    if (type == 1) {
                                        onCommentLiked(appComment)
                                    } else {
                                        onCommentUnliked(appComment)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The adapter is attached after its click listeners and child ids are set up.
        binding!!.recyclerView.adapter = adapter
        // A response code of 10014 reloads the whole list; other codes are ignored here.
        commentOperatingViewModel.commentLiveData.observe(viewLifecycleOwner, Observer { m ->
            if (m.code == 10014) {
                viewModel.refresh()
            }
        })
        // Each new paged list replaces the adapter's contents. Observing with viewLifecycleOwner
        // stops updates once the view is destroyed.
        viewModel.pagedList.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
        })
    }

    companion object {
        const val REQUEST_CODE_TO_LOGIN = 10022
        const val REQUEST_CODE_TO_MY_DETAIL = 10023

        /**
         * Creates the fragment with the arguments that subjectId and commentCount read lazily. Use
         * it instead of the bare constructor, which leaves both at their defaults.
         */
        fun newInstance(subjectId: String, commentCount: Long): PostCommentFragment {
            val args = Bundle()
            args.putString("subjectId", subjectId)
            args.putLong("commentCount", commentCount)
            val fragment = PostCommentFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
