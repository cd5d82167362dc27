/*
 * Shows a paged list of comments on one subject, with a header card above the list that is either
 * the viewer's own comment or a rating prompt. newInstance packs the subject fields into the
 * arguments, and lazy properties read them back. The list comes from a fragment-scoped
 * ArchiveCommentViewModel. The header card, deletes, likes and statistics go through a
 * CommentOperatingViewModel held in the activity's store. onViewCreated wires the tabs, adapter
 * and observers, then selects the newest tab, which triggers the first sort; like events from
 * CommentLikeManager arrive only between onResume and onPause and patch the header card and the
 * matching list item in place.
 */
package cn.syrania.comment.archive

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import app.core.comment.ArchiveCommentViewModel
import app.comment.CommentActionListener
import app.core.comment.CommentDeleteDialog
import app.comment.CommentLikeManager
import app.comment.CommentOperatingViewModel
import app.comment.CommentOperatingViewModelFactory
import app.comment.CommentRouterImpl
import app.comment.UserCommentAdapter
import app.core.comment.databinding.CommentFragmentCommentBinding
import app.imagebrowser.ApiState
import app.core.imagebrowser.adapter.AvatarLoader
import app.core.imagebrowser.loader.ImageLoader
import app.router.UserSession
import app.widget.efficientSetVisibility
import app.widget.getView
import cn.syrania.comment.R
import cn.syrania.comment.api.AppComment
import cn.syrania.comment.detail.CommentDetailActivity
import cn.syrania.common.base.ViewBindingBaseFragment
import cn.syrania.widget.NiuLinearLayoutManager
import cn.syrania.widget.NiuRatingBar

/**
 * 归档评论页面
 */
class ArchiveCommentFragment : ViewBindingBaseFragment<CommentFragmentCommentBinding>(
    R.layout.comment_fragment_comment
), View.OnClickListener, CommentActionListener {

    /**
     * Holds the request codes that onActivityResult compares against, plus the factory that builds
     * the fragment.
     */
    companion object {

        const val REQUEST_CODE_EDIT_COMMENT = 10021
        const val REQUEST_CODE_TO_LOGIN = 10022
        const val REQUEST_CODE_TO_MY_DETAIL = 10023

        /**
         * The bundle keys written here must match the keys read by the lazy properties below. Null
         * app fields are stored as null and come back as empty strings.
         */
        fun newInstance(
            subjectType: String,
            subjectId: String,
            appName: String?,
            appIcon: String?,
            appProducer: String?,
            isMod: Int = 0
        ): ArchiveCommentFragment {
            val args = Bundle()
            args.putString("subjectType", subjectType)
            args.putString("subjectId", subjectId)
            args.putString("appName", appName)
            args.putString("appIcon", appIcon)
            args.putString("appProducer", appProducer)
            args.putInt("isMod", isMod)
            val fragment = ArchiveCommentFragment()
            fragment.arguments = args
            return fragment
        }

    }

    //游戏类型
    //游戏id
    //游戏名称
    //游戏图标
    //游戏厂商
    private val subjectType: String by lazy { arguments?.getString("subjectType") ?: "1" }
    /**
     * Each argument is read once, on first access. A missing value falls back to a default:
     * subjectType becomes "1" and the other strings become empty.
     */
    private val subjectId: String by lazy { arguments?.getString("subjectId") ?: "" }
    private val appName: String by lazy { arguments?.getString("appName") ?: "" }
    private val appIcon: String by lazy { arguments?.getString("appIcon") ?: "" }
    private val appProducer: String by lazy { arguments?.getString("appProducer") ?: "" }
    /**
     * getInt returns 0 for a missing key, so isMod is 0 whether the key or the whole bundle is
     * absent.
     */
    private val isMod: Int by lazy { arguments?.getInt("isMod") ?: 0 }

    /**
     * Scoped to this fragment, so the list and sort state last only as long as the fragment. It is
     * built with the same factory and arguments as the operating view model.
     */
    private val viewModel: ArchiveCommentViewModel by lazy {
        ViewModelProvider(
            this,
            CommentOperatingViewModelFactory(subjectType, subjectId)
        )[ArchiveCommentViewModel::class.java]
    }

    /**
     * Scoped to the hosting activity's ViewModelStore, so any caller using that store gets this
     * same instance. The factory arguments only apply on first creation, and loginState kept here
     * outlives this fragment's views.
     */
    private val commentOperatingViewModel: CommentOperatingViewModel by lazy {
        ViewModelProvider(
            requireActivity().viewModelStore,
            CommentOperatingViewModelFactory(subjectType, subjectId)
        )[CommentOperatingViewModel::class.java]
    }

    //我的评论
    private var myCommentView: View? = null
    /**
     * At most one of myCommentView and userRatingView is attached at a time, because each show
     * method removes both before adding its own.
     */
    private var userRatingView: View? = null
    private val adapter by lazy { UserCommentAdapter(subjectType) }
    private var appComment: AppComment? = null

    /**
     * Builds the header card for the viewer's own comment from a fresh inflation each time. It
     * fills in avatar, name, time, rating, text, like count and reply count, then attaches the
     * card.
     */
    private fun showMyComment(comment: AppComment) {
        val binding = binding ?: return
        val context = context ?: return
        myCommentView?.let { binding.commentRoot.removeView(it) }
        userRatingView?.let { binding.commentRoot.removeView(it) }

        val myCommentView = layoutInflater.inflate(
            R.layout.comment_item_my_comment,
            binding.commentRoot,
            false
        )
        // Only a comment whose status is 3 opens the detail screen; any other status just shows a
        // waiting toast.
        myCommentView.setOnClickListener {
            if (comment.status == 3) {
                // Before opening the detail screen, the session's sessionId and phoneNumber are
                // copied into the comment's headImg and nick.
                comment.headImg = UserSession.accountService.sessionId
                comment.nick = UserSession.accountService.phoneNumber
                openCommentDetail(comment)
            } else {
                Toast.makeText(context, "评论审核还未审核，请等待审核！", Toast.LENGTH_SHORT).show()
            }
        }

        ImageLoader.requestManager(this)
            .load(UserSession.accountService.sessionId)
            .z(cn.syrania.common.R.drawable.ic_user_default_login)
            .n()
            .p1(myCommentView.getView<ImageView>(R.id.comment_user_icon))

        //昵称
        myCommentView.getView<TextView>(R.id.comment_user_name).text =
            UserSession.accountService.phoneNumber
        //点击监听
        val userClickListener = UserClickListener(comment)
        myCommentView.getView<View>(R.id.comment_user_icon).setOnClickListener(userClickListener)
        myCommentView.getView<View>(R.id.comment_user_name).setOnClickListener(userClickListener)

        //发表时间
        val issuingTimeView = myCommentView.getView<TextView>(R.id.comment_issuing_time)
        AvatarLoader.setIssuingTime(issuingTimeView, comment.lastUpdateTime)
        // Subject type "1" hides the star rating. Every other type shows the comment's score on
        // the rating bar.
        if ("1" == subjectType) {
            myCommentView.getView<View>(R.id.comment_user_rating).efficientSetVisibility(View.GONE)
        } else {
            val userRating = myCommentView.getView<NiuRatingBar>(R.id.comment_user_rating)
            userRating.efficientSetVisibility(View.VISIBLE)
            AvatarLoader.setRating(userRating, comment.score)
        }

        val contentView = myCommentView.getView<TextView>(R.id.user_comment_user_content)
        contentView.text = comment.context

        myCommentView.getView<TextView>(R.id.user_comment_user_content_delete)
            .setOnClickListener {
                // The delete outcome comes back through commentLiveData as a state of type 10014,
                // handled in onViewCreated.
                CommentDeleteDialog.show(context, commentOperatingViewModel, comment.id)
            }

        val commentLikeCountView = myCommentView.getView<TextView>(R.id.comment_like_count)
        CommentLikeManager.updateLikeView(commentLikeCountView, comment)
        commentLikeCountView.setOnClickListener(LikeClickListener(this@ArchiveCommentFragment, comment))

        val replyCountView = myCommentView.getView<TextView>(R.id.comment_reply_count)
        replyCountView.text = comment.replyCount.toString()

        // The comment is stored as the view's tag so onLiked and onUnliked can find it and update
        // its like state in place.
        myCommentView.tag = comment
        this@ArchiveCommentFragment.myCommentView = myCommentView
        // Index 1 places the card directly after the first child of commentRoot.
        binding.commentRoot.addView(myCommentView, 1)
    }

    /**
     * Replaces any header card with the rating prompt, which shows only the session avatar.
     */
    private fun showUserRating() {
        val binding = binding ?: return
        val context = context ?: return
        myCommentView?.let { binding.commentRoot.removeView(it) }
        userRatingView?.let { binding.commentRoot.removeView(it) }

        val userRatingView = layoutInflater.inflate(
            R.layout.comment_item_user_rating,
            binding.commentRoot,
            false
        )

        // When logged in, requestLogin runs only if needLogin returns false; when not logged in,
        // the prompt calls logout on the activity.
        userRatingView.setOnClickListener {
            if (UserSession.accountService.isLoggedIn) {
                if (!UserSession.accountService.needLogin(context)) {
                    requestLogin()
                }
            } else {
                activity?.let { UserSession.accountService.logout(it) }
            }
        }

        ImageLoader.requestManager(this)
            .load(UserSession.accountService.sessionId)
            .z(R.drawable.ic_user_default_login)
            .n()
            .p1(userRatingView.getView<ImageView>(R.id.comment_user_icon))

        this@ArchiveCommentFragment.userRatingView = userRatingView
        binding.commentRoot.addView(userRatingView, 1)

    }

    /**
     * The selected flags are flipped only when the tab is not already selected. sortBy(1) is still
     * called on every click, including repeat clicks on the same tab.
     */
    private fun selectHottestTab() {
        val binding = binding ?: return

        if (!binding.commentHottest.isSelected) {
            binding.commentHottest.isSelected = true
            binding.commentNewest.isSelected = false
        }
        viewModel.sortBy(1)
    }

    /**
     * Mirrors selectHottestTab, but with sort key 0.
     */
    private fun selectNewestTab() {
        val binding = binding ?: return
        if (!binding.commentNewest.isSelected) {
            binding.commentNewest.isSelected = true
            binding.commentHottest.isSelected = false
        }
        viewModel.sortBy(0)
    }

    /**
     * The result of this screen is handled in onActivityResult under REQUEST_CODE_TO_MY_DETAIL.
     */
    private fun openCommentDetail(comment: AppComment) {
        val intent = Intent(context, CommentDetailActivity::class.java)
        intent.putExtra("commentId", comment.id)
        startActivityForResult(intent, REQUEST_CODE_TO_MY_DETAIL)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is stored on the base class so the other methods can reach it. Those methods
        // return early while it is null.
        val binding = CommentFragmentCommentBinding.bind(view)
        this@ArchiveCommentFragment.binding = binding
        val context = view.context

        //分板块显示
        if ("1" == subjectType) {
            // Subject type "1" hides the rating block and uses the alternative bottom layout. It
            // also skips the statistics request made in the else branch.
            binding.gamesItemGameRatingRoot.efficientSetVisibility(View.GONE)
            binding.commentRecyclerViewBottom.efficientSetVisibility(View.GONE)
            binding.commentRecyclerViewBottom16.efficientSetVisibility(View.VISIBLE)
        } else {
            // 游戏以外其他评分逻辑
            binding.commentRecyclerViewBottom.efficientSetVisibility(View.VISIBLE)
            binding.commentRecyclerViewBottom16.efficientSetVisibility(View.GONE)
            // Statistics are fetched only for types other than "1". The observer is attached
            // before loadSubjectPageStatistics is started.
            commentOperatingViewModel.subjectPageStatisticsLiveData.observe(viewLifecycleOwner, LoadingStateObserver(binding))
            commentOperatingViewModel.loadSubjectPageStatistics()
        }

        binding.commentNewest.setOnClickListener(this)
        binding.commentHottest.setOnClickListener(this)

        val recyclerView = binding.commentRecyclerView
        recyclerView.layoutManager = NiuLinearLayoutManager(context)
        // These are the ids that the child click listener below branches on.
        adapter.addChildClickViewIds(
            R.id.comment_user_icon,
            R.id.comment_user_name,
            R.id.user_comment_user_content_report,
            R.id.comment_like_count
        )
        // A null item, such as a position that is not yet loaded in the paged list, is ignored.
        adapter.setOnItemClickListener { adapter, _, position ->
            val comment = adapter.getItem(position)
            if (comment != null) {
                openCommentDetail(comment)
            }
        }

        // Routes child clicks by view id: the avatar or name opens the profile, the report view
        // deletes or reports, and the like count toggles a like.
        adapter.setItemChildClickListener { adapter, childView, position ->
            val comment = adapter.getItem(position) ?: return@setItemChildClickListener
            val ctx = childView.context

            if (childView.id == R.id.comment_user_name || childView.id == R.id.comment_user_icon) {
                CommentRouterImpl.openUserProfile(ctx, comment)
            } else if (childView.id == R.id.user_comment_user_content_report) {
                if (UserSession.accountService.isLoggedIn) {
                    // The report view doubles as a delete button. Its current text decides the
                    // action, so the text must equal the comment_delete string exactly to trigger
                    // a delete.
                    if ((childView as TextView).text == getString(R.string.comment_delete)) {
                        CommentDeleteDialog.show(context, commentOperatingViewModel, comment.id)
                    } else {
                        UserSession.accountService.reportComment(
                            ctx,
                            comment.userId,
                            comment.nick ?: "",
                            comment.headImg ?: "",
                            comment.id,
                            comment.context ?: ""
                        )
                    }
                } else {
                    // A click while logged out calls logout rather than reporting.
                    UserSession.accountService.logout(context)
                }
            } else if (childView.id == R.id.comment_like_count) {
                if (childView.context != null) {
                    // The counts change only when the like request succeeds. Type 1 is treated as
                    // a like, and any other type as an unlike.
                    CommentLikeManager.handleLike(
                        commentOperatingViewModel,
                        childView,
                        comment
                    ) { type, isSuccessFul ->
                        if (isSuccessFul) {
                            if (type == 1) {
                                onLiked(comment)
                            } else {
                                onUnliked(comment)
                            }
                        }
                    }
                }
            }
        }
        recyclerView.adapter = adapter

        // Type 10011 stores the delivered comment and chooses the card by status. Type 10012
        // always shows the rating prompt. Type 10014 shows the rating prompt on success and a
        // failure toast otherwise.
        commentOperatingViewModel.commentLiveData.observe(viewLifecycleOwner) { state: ApiState<AppComment> ->
            when (state.type) {
                10011 -> {
                    appComment = state.data
                    // A status of 0 is treated like having no comment, so the rating prompt is
                    // shown.
                    if (state.data.status != 0) {
                        showMyComment(state.data)
                    } else {
                        showUserRating()
                    }
                }
                10012 -> showUserRating()
                10014 -> {
                    if (state.isSuccess) {
                        showUserRating()
                    } else {
                        if (context != null) {
                            Toast.makeText(context, "删除评论失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
        // When the phone is bound, the rating prompt is shown directly without asking whether a
        // comment exists.
        if (UserSession.accountService.isPhoneBound) {
            showUserRating()
        } else {
            commentOperatingViewModel.checkHasComment()
        }

        // The sort-state observer is registered only for subject type "1".
        if ("1" == subjectType) {
            viewModel.sortStateLiveData.observe(viewLifecycleOwner, SortStateObserver(binding))
        }
        // Each new PagedList from the view model replaces the adapter's list.
        viewModel.pages.observe(viewLifecycleOwner) { pagedList: PagedList<AppComment> ->
            adapter.submitList(pagedList)
        }
        // Simulates a click on the newest tab, so the initial load uses sortBy(0).
        onClick(binding.commentNewest)
    }

    /**
     * Applies a like to the header card and to the first list item with the same id. Each update
     * happens only where the stored like status differs from the event's status.
     */
    override fun onLiked(appComment: AppComment) {
        val binding = binding ?: return
        myCommentView?.let { comment ->
            comment.tag?.let { tag ->
                if (tag is AppComment) {
                    // The status check keeps a repeated event from counting twice. For example, a
                    // tag with status 0 and 7 likes becomes status 1 with 8 likes, and a second
                    // identical event is then skipped.
                    if (tag.id == appComment.id && tag.userLikeStatus != appComment.userLikeStatus) {
                        tag.userLikeStatus = 1
                        tag.likeCount++
                        CommentLikeManager.updateLikeView(
                            comment.getView<TextView>(R.id.comment_like_count),
                            tag
                        )
                    }
                }
            }
        }

        val recyclerView = binding.commentRecyclerView
        val layoutManager = recyclerView.layoutManager as NiuLinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // With no visible rows the method returns here. The header card has already been updated,
        // but list items are left unchanged.
        if (firstVisibleItemPosition < 0) {
            return
        }
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (lastVisibleItemPosition < 0) {
            return
        }

        val adapter = recyclerView.adapter
        if (adapter is UserCommentAdapter) {
            val itemCount = adapter.itemCount
            // Every item is scanned, but only a visible match is redrawn. An off-screen match is
            // still mutated and shows the new count when it is rebound.
            for (i in 0 until itemCount) {
                val comment = adapter.getItem(i) ?: continue
                if (comment.id == appComment.id && comment.userLikeStatus != appComment.userLikeStatus) {
                    comment.userLikeStatus = 1
                    comment.likeCount++
                    if (firstVisibleItemPosition <= i && lastVisibleItemPosition >= i) {
                        adapter.notifyItemChanged(i)
                    }
                    // The loop stops at the first match, so at most one list item is changed.
                    break
                }
            }
        }
    }

    /**
     * Mirror of onLiked: it sets status 0 and lowers the count, with the same matching rules and
     * visibility handling.
     */
    override fun onUnliked(appComment: AppComment) {
        val binding = binding ?: return
        myCommentView?.let { comment ->
            comment.tag?.let { tag ->
                if (tag is AppComment) {
                    if (tag.id == appComment.id && tag.userLikeStatus != appComment.userLikeStatus) {
                        tag.userLikeStatus = 0
                        // The count never goes below 0. For example, 5 becomes 4, while 1 and 0
                        // both become 0.
                        tag.likeCount = if (tag.likeCount > 1) tag.likeCount - 1 else 0
                        CommentLikeManager.updateLikeView(
                            comment.getView<TextView>(R.id.comment_like_count),
                            tag
                        )
                    }
                }
            }
        }

        val recyclerView = binding.commentRecyclerView
        val layoutManager = recyclerView.layoutManager as NiuLinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        if (firstVisibleItemPosition < 0) {
            return
        }
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (lastVisibleItemPosition < 0) {
            return
        }

        val adapter = recyclerView.adapter
        if (adapter is UserCommentAdapter) {
            val itemCount = adapter.itemCount
            for (i in 0 until itemCount) {
                val comment = adapter.getItem(i) ?: continue
                if (comment.id == appComment.id && comment.userLikeStatus != appComment.userLikeStatus) {
                    comment.userLikeStatus = 0
                    comment.likeCount = if (comment.likeCount > 1) comment.likeCount - 1 else 0
                    if (firstVisibleItemPosition <= i && lastVisibleItemPosition >= i) {
                        adapter.notifyItemChanged(i)
                    }
                    break
                }
            }
        }
    }

    /**
     * Hands a LoginCallback holding the context and this fragment to loginThen. Nothing happens if
     * the fragment is detached.
     */
    private fun requestLogin() {
        val context = context ?: return
        UserSession.accountService.loginThen(context, LoginCallback(context, this))
    }

    /**
     * Each branch forces a fresh own-comment check with checkHasComment(true).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_EDIT_COMMENT && resultCode == Activity.RESULT_OK) {
            commentOperatingViewModel.checkHasComment(true)
        } else if (requestCode == REQUEST_CODE_TO_LOGIN && resultCode == Activity.RESULT_OK) {
            commentOperatingViewModel.checkHasComment(true)
        } else if (requestCode == REQUEST_CODE_TO_MY_DETAIL && resultCode == 3) {
            commentOperatingViewModel.checkHasComment(true)
            viewModel.reload()
        }
    }

    override fun onClick(view: View) {
        val binding = this@ArchiveCommentFragment.binding ?: return
        if (view == binding.commentNewest) {
            selectNewestTab()
        } else if (view == binding.commentHottest) {
            selectHottestTab()
        }
    }

    /**
     * Compares the login state recorded in the shared view model with the current session. Only on
     * a change does it record the new state and refresh the own-comment card.
     */
    override fun onResume() {
        super.onResume()
        val pre = commentOperatingViewModel.loginState
        if (pre != UserSession.accountService.isLoggedIn) {
            commentOperatingViewModel.loginState = UserSession.accountService.isLoggedIn
            commentOperatingViewModel.checkHasComment(true)
        }
        // Like events are received only while the fragment is resumed; onPause removes the
        // listener again.
        CommentLikeManager.addListener(this)
    }

    override fun onPause() {
        super.onPause()
        CommentLikeManager.removeListener(this)
    }

    /**
     * The listener is removed again on destroy, which covers a destroy that happens without a
     * preceding onPause.
     */
    override fun onDestroy() {
        CommentLikeManager.removeListener(this)
        super.onDestroy()
    }

}
