/*
 * Shows the comment section for one subject: a sort bar, a paged list of other users' comments,
 * and one slot above the list that holds either the user's own comment or a rating prompt.
 * Arguments from newInstance are read lazily into the subject type and id, which scope two view
 * models. The fragment-scoped CommentViewModel supplies the paged list, the sort order and
 * statistics. The activity-scoped CommentOperatingViewModel handles the user's own comment,
 * deletion and likes, and reports back through commentLiveData. Like changes go to onCommentLiked
 * or onCommentUnliked, which patch both the own-comment view and the matching list item in place
 * rather than reloading.
 */
package cn.syrania.comment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList

import app.comment.CommentActionListener
import app.comment.CommentDeleteHelper
import app.comment.CommentLikeManager
import app.comment.CommentOperatingViewModel
import app.comment.CommentOperatingViewModelFactory
import app.comment.CommentRouterImpl
import app.comment.CommentViewModel
import app.comment.UserCommentAdapter
import app.imagebrowser.ApiState
import app.imagebrowser.ImageLoader
import app.router.UserSession
import app.text.setIssuingTime
import app.text.setScore
import cn.syrania.comment.api.AppComment
import cn.syrania.comment.detail.CommentDetailActivity
import cn.syrania.common.base.ViewBindingBaseFragment
import cn.syrania.widget.NiuLinearLayoutManager
import cn.syrania.widget.NiuRatingBar
import comment.binding.CommentFragmentBinding
import widget.recycler.click.OnItemChildClickListener
import widget.recycler.click.OnItemClickListener
import widget.recycler.click.PagedClickAdapter

/**
 * Also acts as the sort-bar click handler and as a CommentActionListener, so CommentLikeManager
 * can call back into it while it is registered.
 */
class CommentFragment : ViewBindingBaseFragment<CommentFragmentBinding>(R.layout.comment_fragment_comment),
    View.OnClickListener, CommentActionListener {

    companion object {
        /**
         * These three codes are matched in onActivityResult; only the my-detail code expects the
         * custom result code 3 instead of RESULT_OK.
         */
        const val REQUEST_CODE_EDIT_COMMENT = 10021
        const val REQUEST_CODE_TO_LOGIN = 10022
        const val REQUEST_CODE_TO_MY_DETAIL = 10023

        /**
         * The bundle keys written here must match the keys read by the lazy properties below, or
         * those properties fall back to their defaults.
         */
        fun newInstance(
            subjectType: String,
            subjectId: String,
            name: String?,
            iconId: String?,
            producterName: String?,
            isMod: Int = 0
        ): CommentFragment {
            val bundle = Bundle()
            bundle.putString("subjectType", subjectType)
            bundle.putString("subjectId", subjectId)
            bundle.putString("appName", name)
            bundle.putString("appIcon", iconId)
            bundle.putString("appProducer", producterName)
            bundle.putInt("isMod", isMod)
            val fragment = CommentFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Only one of myCommentView and userRatingView is attached at a time; each add method removes
     * both before inserting its own.
     */
    private var myCommentView: View? = null
    private var userRatingView: View? = null
    private var appComment: AppComment? = null
    /**
     * A missing argument makes the subject type "1", which hides the rating widgets and the
     * subject statistics block.
     */
    private val subjectType: String by lazy { arguments?.getString("subjectType") ?: "1" }
    private val subjectId: String by lazy { arguments?.getString("subjectId") ?: "" }
    private val appName: String by lazy { arguments?.getString("appName") ?: "" }
    private val appIcon: String by lazy { arguments?.getString("appIcon") ?: "" }
    private val appProducer: String by lazy { arguments?.getString("appProducer") ?: "" }
    private val isMod: Int by lazy { arguments?.getInt("isMod") ?: 0 }
    /**
     * Scoped to this fragment, so each instance gets its own list and sort order, built from the
     * factory with this subject's type and id.
     */
    private val viewModel: CommentViewModel by lazy {
        ViewModelProvider(this, CommentOperatingViewModelFactory(subjectType, subjectId))
            .get(CommentViewModel::class.java)
    }

    /**
     * Scoped to the hosting activity's ViewModelStore, so fragments in the same activity that use
     * this class share one instance and its loginState.
     */
    private val commentOperatingViewModel: CommentOperatingViewModel by lazy {
        ViewModelProvider(requireActivity().viewModelStore, CommentOperatingViewModelFactory(subjectType, subjectId))
            .get(CommentOperatingViewModel::class.java)
    }
    private val adapter: UserCommentAdapter by lazy {
        UserCommentAdapter(subjectType)
    }

    /**
     * Rebuilds the own-comment view from scratch each time it is called, so calling it again with
     * new data replaces the old view instead of stacking a second one.
     */
    private fun addMyCommentView(myComment: AppComment) {
        val binding = binding ?: return
        val context = context ?: return
        if (myCommentView != null) {
            binding.commentRoot.removeView(myCommentView)
        }
        if (userRatingView != null) {
            binding.commentRoot.removeView(userRatingView)
        }
        // Inflated with attachToRoot false so it can be inserted at a fixed index with addView
        // below.
        val myCommentView = layoutInflater.inflate(R.layout.comment_item_my_comment, binding.commentRoot, false)
        myCommentView.setOnClickListener {
            if (myComment.status == 3) {
                // 审核通过
                myComment.headImg = UserSession.accountService.getHeadImg()
                myComment.nick = UserSession.accountService.getNickName()
                openCommentDetail(myComment)
            } else {
                // 未审核或审核不通过
                Toast.makeText(context, "评论审核还未审核，请等待审核！", Toast.LENGTH_SHORT).show()
            }
        }
        ImageLoader.with(this)
            .load(UserSession.accountService.getHeadImg())
            .placeholder(cn.syrania.common.R.drawable.ic_user_default_login)
            .circleCrop()
            .into(myCommentView.findViewById<ImageView>(R.id.comment_user_icon))
        myCommentView.findViewById<TextView>(R.id.comment_user_name).text = UserSession.accountService.getNickName()
        // 点击头像或昵称打开用户主页
        val onClickListener = View.OnClickListener { v ->
            CommentRouterImpl.openUserProfile(v.context, myComment)
        }
        myCommentView.findViewById<View>(R.id.comment_user_icon).setOnClickListener(onClickListener)
        myCommentView.findViewById<View>(R.id.comment_user_name).setOnClickListener(onClickListener)
        // Status values other than 3 only show a toast when tapped, but time, content and counts
        // are still shown for them.
        myCommentView.findViewById<TextView>(R.id.comment_issuing_time).setIssuingTime(myComment.lastUpdateTime)
        // Game subjects (type "1") show no star rating; all other types show the comment's score
        // on the rating bar.
        if ("1" == subjectType) {
            myCommentView.findViewById<View>(R.id.comment_user_rating).visibility = View.GONE
        } else {
            val ratingBar = myCommentView.findViewById<NiuRatingBar>(R.id.comment_user_rating)
            ratingBar.visibility = View.VISIBLE
            ratingBar.setScore(myComment.score)
        }
        myCommentView.findViewById<TextView>(R.id.user_comment_user_content).text = myComment.context
        // Deletion reports back on commentLiveData with code 10014, which swaps this view for the
        // rating prompt when it succeeds.
        myCommentView.findViewById<TextView>(R.id.user_comment_user_content_delete).setOnClickListener {
            CommentDeleteHelper.delete(context, commentOperatingViewModel, myComment.id)
        }
        val commentLike = myCommentView.findViewById<TextView>(R.id.comment_like_count)
        CommentLikeManager.bindLikeCount(commentLike, myComment)
        // The callback's type is 1 for a like and anything else for an unlike; nothing local
        // changes unless the server call succeeded.
        commentLike.setOnClickListener { view ->
            CommentLikeManager.toggleLike(commentOperatingViewModel, view, myComment) { type, isSuccessFul ->
                if (isSuccessFul) {
                    if (type == 1) {
                        onCommentLiked(myComment)
                    } else {
                        onCommentUnliked(myComment)
                    }
                }
            }
        }
        val commentReplyCount = myCommentView.findViewById<TextView>(R.id.comment_reply_count)
        commentReplyCount.text = myComment.replyCount.toString()
        // The tag keeps this comment object so the like handlers can find it later and match its
        // id.
        myCommentView.tag = myComment
        this.myCommentView = myCommentView
        // Index 1 places the slot right after the first child of commentRoot, above the list.
        binding.commentRoot.addView(myCommentView, 1)
    }

    /**
     * Shows the prompt that asks the user to rate or comment, replacing whichever own-comment or
     * prompt view is currently attached.
     */
    private fun addUserRatingView() {
        val binding = binding ?: return
        val context = context ?: return
        if (myCommentView != null) {
            binding.commentRoot.removeView(myCommentView)
        }
        if (userRatingView != null) {
            binding.commentRoot.removeView(userRatingView)
        }
        val userRatingView = layoutInflater.inflate(R.layout.comment_item_user_rating, binding.commentRoot, false)
        // A logged-out user goes to the login page; a logged-in user goes through requestLogin
        // only when needLogin returns false.
        userRatingView.setOnClickListener {
            if (UserSession.accountService.isLoggedIn()) {
                // 登陆
                if (!UserSession.accountService.needLogin(context)) {
                    requestLogin()
                }
            } else {
                // 未登录
                // 跳转登陆界面
                val activity = activity ?: return@setOnClickListener
                UserSession.accountService.openLoginPage(activity)
            }
        }
        ImageLoader.with(this)
            .load(UserSession.accountService.getHeadImg())
            .placeholder(R.drawable.ic_user_default_login)
            .circleCrop()
            .into(userRatingView.findViewById<ImageView>(R.id.comment_user_icon))
        this.userRatingView = userRatingView
        binding.commentRoot.addView(userRatingView, 1)
    }

    /**
     * Applies a successful like locally: the own-comment view and the first matching list item get
     * status 1 and one more like, for example 5 becomes 6.
     */
    override fun onCommentLiked(appComment: AppComment) {
        val binding = binding ?: return
        // 更新个人评论区
        if (myCommentView != null) {
            val tag = myCommentView!!.tag
            if (tag != null && tag is AppComment) {
                val myComment = tag
                if (myComment.id == appComment.id) {
                    // The guard skips any copy whose status already equals the passed comment's,
                    // so a copy already in the liked state is not counted twice.
                    if (myComment.userLikeStatus != appComment.userLikeStatus) {
                        myComment.userLikeStatus = 1
                        myComment.likeCount = myComment.likeCount + 1
                        val commentLike = myCommentView!!.findViewById<TextView>(R.id.comment_like_count)
                        CommentLikeManager.bindLikeCount(commentLike, myComment)
                    }
                }
            }
        }
        // 更新列表中的评论
        val recyclerView = binding.commentRecyclerView
        val manager: NiuLinearLayoutManager = recyclerView.layoutManager as NiuLinearLayoutManager
        val firstPosition = manager.findFirstVisibleItemPosition()
        // With no visible rows (position -1) the method returns early, and list items stay
        // unchanged until the list reloads.
        if (firstPosition < 0) {
            return
        }
        val lastPosition = manager.findLastVisibleItemPosition()
        if (lastPosition < 0) {
            return
        }
        val baseAdapter = recyclerView.adapter as? UserCommentAdapter ?: return
        val itemCount = baseAdapter.itemCount
        // Scans every loaded item, not just the visible ones, but redraws the row only when it is
        // on screen; an off-screen item redraws with the new data when it is next bound.
        for (i in 0 until itemCount) {
            val comment = baseAdapter.getItemOrNull(i)
            if (comment != null && comment.id == appComment.id && comment.userLikeStatus != appComment.userLikeStatus) {
                comment.userLikeStatus = 1
                comment.likeCount = comment.likeCount + 1
                if (firstPosition <= i && lastPosition >= i) {
                    baseAdapter.notifyItemChanged(i)
                }
                // Stops at the first match, because one comment id is expected to appear once in
                // the list.
                break
            }
        }
    }

    /**
     * Mirrors onCommentLiked: status becomes 0 and the count drops by one but never below zero,
     * for example 5 becomes 4, while 1 and 0 both become 0.
     */
    override fun onCommentUnliked(appComment: AppComment) {
        val binding = binding ?: return
        // 更新个人评论区
        if (myCommentView != null) {
            val tag = myCommentView!!.tag
            if (tag != null && tag is AppComment) {
                val myComment = tag
                if (myComment.id == appComment.id) {
                    if (myComment.userLikeStatus != appComment.userLikeStatus) {
                        myComment.userLikeStatus = 0
                        myComment.likeCount = if (myComment.likeCount <= 1) 0 else myComment.likeCount - 1
                        val commentLike =
                            myCommentView!!.findViewById<TextView>(R.id.comment_like_count)
                        CommentLikeManager.bindLikeCount(commentLike, myComment)
                    }
                }
            }
        }
        // 更新列表中的评论
        val recyclerView = binding.commentRecyclerView
        val manager: NiuLinearLayoutManager = recyclerView.layoutManager as NiuLinearLayoutManager
        val firstPosition = manager.findFirstVisibleItemPosition()
        if (firstPosition < 0) {
            return
        }
        val lastPosition = manager.findLastVisibleItemPosition()
        if (lastPosition < 0) {
            return
        }
        val baseAdapter = recyclerView.adapter as? UserCommentAdapter ?: return
        val itemCount = baseAdapter.itemCount
        for (i in 0 until itemCount) {
            val comment = baseAdapter.getItemOrNull(i)
            if (comment != null && comment.id == appComment.id && comment.userLikeStatus != appComment.userLikeStatus) {
                comment.userLikeStatus = 0
                comment.likeCount = if (comment.likeCount > 1) comment.likeCount - 1 else 0
                if (firstPosition <= i && lastPosition >= i) {
                    baseAdapter.notifyItemChanged(i)
                }
                break
            }
        }
    }

    /**
     * Each matching result makes the shared view model re-check the user's own comment, which then
     * redraws the slot through commentLiveData.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_EDIT_COMMENT && resultCode == Activity.RESULT_OK) {
            commentOperatingViewModel.checkHasComment(true)
        } else if (requestCode == REQUEST_CODE_TO_LOGIN && resultCode == Activity.RESULT_OK) {
            commentOperatingViewModel.checkHasComment(true)
        } else if (requestCode == REQUEST_CODE_TO_MY_DETAIL && resultCode == 3) {
            commentOperatingViewModel.checkHasComment(true)
            viewModel.refresh()
        }
    }

    /**
     * Dispatches the sort-bar taps; other views that use this listener are ignored.
     */
    override fun onClick(v: View) {
        val binding = binding ?: return
        if (v == binding.commentNewest) {
            selectNewest()
        } else if (v == binding.commentHottest) {
            selectHottest()
        }
    }

    private fun selectHottest() {
        val binding = binding ?: return
        if (!binding.commentHottest.isSelected) {
            binding.commentHottest.isSelected = true
            binding.commentNewest.isSelected = false
        }
        // The order type is set on every tap, even when hottest is already selected; 1 means
        // hottest and 0 means newest.
        viewModel.setOrderType(1)
    }

    private fun selectNewest() {
        val binding = binding ?: return
        if (!binding.commentNewest.isSelected) {
            binding.commentNewest.isSelected = true
            binding.commentHottest.isSelected = false
        }
        viewModel.setOrderType(0)
    }

    /**
     * Started for a result so that onActivityResult can react to the detail screen's code 3.
     */
    private fun openCommentDetail(comment: AppComment) {
        val intent = Intent(context, CommentDetailActivity::class.java)
        intent.putExtra("commentId", comment.id)
        startActivityForResult(intent, REQUEST_CODE_TO_MY_DETAIL)
    }

    override fun onDestroy() {
        CommentLikeManager.removeListener(this)
        super.onDestroy()
    }

    /**
     * The like listener is registered in onPause and removed again in onResume and onDestroy, so
     * CommentLikeManager callbacks reach this fragment only while it is paused.
     */
    override fun onPause() {
        super.onPause()
        CommentLikeManager.addListener(this)
    }

    override fun onResume() {
        super.onResume()
        // If the login state changed while the fragment was away, for example after logging in
        // elsewhere, the stored state is updated and the own comment is fetched again.
        if (commentOperatingViewModel.loginState != UserSession.accountService.isLoggedIn()) {
            commentOperatingViewModel.loginState = UserSession.accountService.isLoggedIn()
            commentOperatingViewModel.checkHasComment(true)
        }
        CommentLikeManager.removeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mBinding = CommentFragmentBinding.bind(view)
        // The base class binding is set here; every other method returns early while it is still
        // null.
        binding = mBinding
        val context = view.context

        if ("1" == subjectType) { // 游戏
            mBinding.gamesItemGameRatingRoot.visibility = View.GONE
            mBinding.commentRecyclerViewBottom.visibility = View.GONE
            mBinding.commentRecyclerViewBottom16.visibility = View.VISIBLE
        } else {
            mBinding.commentRecyclerViewBottom.visibility = View.VISIBLE
            mBinding.commentRecyclerViewBottom16.visibility = View.GONE
            // For non-game subjects, statistics come from the shared view model; game subjects
            // instead use viewModel.statisticsLiveData further down.
            commentOperatingViewModel.subjectPageStatisticsLiveData.observe(
                viewLifecycleOwner,
                CommentFragmentOnChangedListener(mBinding)
            )
            commentOperatingViewModel.loadSubjectPageStatistics()
        }
        mBinding.commentNewest.setOnClickListener(this)
        mBinding.commentHottest.setOnClickListener(this)
        run {
            val recyclerView = mBinding.commentRecyclerView
            recyclerView.layoutManager = NiuLinearLayoutManager(context)
            // Only these child ids reach the child-click listener; taps elsewhere in a row go to
            // the item-click listener and open the detail.
            adapter.addChildClickViewIds(
                R.id.comment_user_icon,
                R.id.comment_user_name,
                R.id.user_comment_user_content_report,
                R.id.comment_like_count
            )
            adapter.setOnItemClickListener(object : OnItemClickListener<AppComment> {
                override fun onItemClick(
                    adapter: PagedClickAdapter<AppComment>, itemView: View, position: Int) {
                    val comment = adapter.getItemOrNull(position)
                    if (comment != null) {
                        openCommentDetail(comment)
                    }
                }
            })
            adapter.setOnItemChildClickListener(object : OnItemChildClickListener<AppComment> {
                override fun onItemChildClick(
                    adapter: PagedClickAdapter<AppComment>, childView: View, position: Int) {
                    val comment = adapter.getItemOrNull(position)
                    if (comment != null) {
                        val childContext = childView.context
                        if (childView.id == R.id.comment_user_name || childView.id == R.id.comment_user_icon) {
                            CommentRouterImpl.openUserProfile(childContext, comment)
                        } else if (childView.id == R.id.user_comment_user_content_report) {
                            // 举报
                            if (!UserSession.accountService.isLoggedIn()) {
                                // 未登录
                                // 跳转登陆界面
                                UserSession.accountService.openLoginPage(childContext)
                                return
                            }
                            val report = childView as TextView
                            // The same view acts as delete or report depending on its text: text
                            // equal to the comment_delete string deletes, and anything else
                            // reports.
                            if (report.text == getString(R.string.comment_delete)) { // 删除
                                CommentDeleteHelper.delete(
                                    context,
                                    commentOperatingViewModel,
                                    comment.id
                                )
                            } else { // 举报
                                UserSession.accountService.reportComment(
                                    childContext, comment.userId,
                                    comment.nick ?: "",
                                    comment.headImg ?: "",
                                    comment.id, comment.context ?: ""
                                )
                            }
                        } else if (childView.id == R.id.comment_like_count) {
                            // 点赞
                            if (childView.context != null) {
                                // Uses the same like flow as the own-comment view, so both paths
                                // update the list and the own-comment view through the same two
                                // methods.
                                CommentLikeManager.toggleLike(
                                    commentOperatingViewModel,
                                    childView,
                                    comment
                                ) { likeOperate, isSuccessFul ->
                                    if (isSuccessFul) {
                                        if (likeOperate == 1) {
                                            // 点赞
                                            onCommentLiked(comment)
                                        } else {
                                            // 取消点赞
                                            onCommentUnliked(comment)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })
            recyclerView.adapter = adapter
        }
        // Drives the slot above the list: code 10011 with a nonzero status shows the user's
        // comment, status 0 or code 10012 shows the rating prompt, and code 10014 handles the
        // result of a delete.
        commentOperatingViewModel.commentLiveData.observe(
            viewLifecycleOwner,
            Observer<ApiState<AppComment>> {
                val stateCode = it.code
                if (stateCode == 10011) { // 加载个人评论
                    appComment = it.data
                    if (it.data.status != 0) {
                        addMyCommentView(it.data)
                    } else {
                        addUserRatingView()
                    }
                } else if (stateCode == 10012) {
                    addUserRatingView()
                } else if (stateCode == 10014) { // 删除评论
                    if (it.isSuccess) {
                        addUserRatingView()
                    } else {
                        if (context != null) {
                            Toast.makeText(
                                context,
                                "删除评论失败",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            })
        // A logged-out user gets the rating prompt at once, and no own-comment check is made.
        if (!UserSession.accountService.isLoggedIn()) {
            addUserRatingView()
        } else {
            // check user has comment
            commentOperatingViewModel.checkHasComment()
        }
        if ("1" == subjectType) {
            viewModel.statisticsLiveData
                .observe(viewLifecycleOwner, CommentStatisticsObserver(mBinding))
        }
        // Each new PagedList replaces the previous one in the adapter, which then works out the
        // row changes itself.
        viewModel
            .commentListLiveData
            .observe(viewLifecycleOwner, object : Observer<PagedList<AppComment>> {
                override fun onChanged(appComments: PagedList<AppComment>) {
                    adapter.submitList(appComments)
                }
            })

        // Starts with newest selected, which also sets order type 0 on the list view model.
        onClick(mBinding.commentNewest)
    }

    /**
     * Does nothing once the fragment is detached and has no context; otherwise
     * CommentUserStateCallback receives the login result.
     */
    private fun requestLogin() {
        context?.let {
            UserSession.accountService.loginThen(it, CommentUserStateCallback(it, this))
        }
    }
}
