/*
 * Builds the "my comments" list from two view models: MineCommentViewModel supplies pagedList and
 * loadingState, and CommentOperatingViewModel is handed to the delete and like helpers. Row taps
 * and the three registered child views are routed by view id to the comment router or to those
 * helpers. A pull-to-refresh and a successful delete both end in viewModel.invalidate(), which
 * reloads the paged list. loadingState then switches the refresh spinner off.
 */
package cn.syrania.comment.mine

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseTitleActivity
import app.comment.CommentDeleteHelper
import app.comment.CommentLikeManager
import app.comment.CommentOperatingViewModel
import app.comment.CommentOperatingViewModelFactory
import app.comment.CommentRouterImpl
import cn.syrania.comment.R
import comment.binding.CommentMineCommentBinding
import comment.mine.MineCommentViewHolder
import comment.mine.MineCommentViewModel

/**
 * Stand-in for the "my comments" screen that CommentRouterImpl.openCommentList opens (missing from
 * the first commit, which holds its binding, view model and adapter): the user's comments, pulled
 * down to reload. A row opens the comment; its subject opens the subject page; the delete icon
 * deletes the comment after a confirmation.
 */
class MineCommentActivity : BaseTitleActivity() {

    private lateinit var binding: CommentMineCommentBinding

    /**
     * Created lazily on first access, which happens in onCreate once the observers are attached.
     */
    private val viewModel by lazy { ViewModelProvider(this)[MineCommentViewModel::class.java] }

    private val commentOperatingViewModel by lazy {
        // The factory gets two empty strings; on this screen the operating view model is used only
        // to delete by comment id and to toggle likes.
        ViewModelProvider(this, CommentOperatingViewModelFactory("", ""))[CommentOperatingViewModel::class.java]
    }

    /**
     * Used as the list adapter: it takes the click listeners, the child click ids and the
     * submitted paged lists below.
     */
    private val adapter = MineCommentViewHolder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommentMineCommentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle("我的评价")

        // A row tap hands the tapped comment to replyToComment; a position with no loaded item
        // ends the click.
        adapter.setOnItemClickListener { adp, view, position ->
            val comment = adp.getItemOrNull(position) ?: return@setOnItemClickListener
            CommentRouterImpl.replyToComment(view.context, comment)
        }
        // Child clicks arrive only for the ids registered here, so a new clickable view needs its
        // id added here and a branch in the when below.
        adapter.addChildClickViewIds(R.id.comment_delete, R.id.comment_info_content_root, R.id.comment_like_count)
        adapter.setOnItemChildClickListener { adp, view, position ->
            val comment = adp.getItemOrNull(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                // The helper reports the outcome through the callback; only true reloads the list,
                // so a failed delete leaves the rows unchanged.
                R.id.comment_delete -> CommentDeleteHelper.delete(this, commentOperatingViewModel, comment.id) { deleted ->
                    if (deleted) viewModel.invalidate()
                }
                R.id.comment_info_content_root -> CommentRouterImpl.openSubjectPage(view.context, comment)
                R.id.comment_like_count -> CommentLikeManager.toggleLike(commentOperatingViewModel, view, comment)
            }
        }
        binding.mineRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.mineRecyclerView.adapter = adapter

        // A pull only invalidates the data source; the spinner is turned off by the loadingState
        // observer, not here.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.invalidate() }
        // The spinner shows exactly while loadingState is 0 and hides for any other value.
        viewModel.loadingState.observe(this) { state ->
            binding.swipeRefreshLayout.isRefreshing = state == 0
        }
        viewModel.pagedList.observe(this) { adapter.submitList(it) }
    }
}
