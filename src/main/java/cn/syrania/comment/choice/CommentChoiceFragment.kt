/*
 * Shows the selected comments for one subject, plus a rating entry for the current user, inside a
 * fragment. Arguments from newInstance feed lazy fields, which build two view models scoped to the
 * hosting activity. onViewCreated wires the list adapter, its click targets and a footer,
 * subscribes to the view models, and then starts the loads. The results of commentLiveData add or
 * remove the rating view. Like events from CommentLikeManager arrive only between onResume and
 * onPause, and they change matching rows in place.
 */
package cn.syrania.comment.choice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.comment.CommentDeleteHelper
import app.comment.CommentActionListener
import app.comment.CommentLikeManager
import app.comment.CommentOperatingViewModel
import app.comment.CommentOperatingViewModelFactory
import app.comment.CommentRouterImpl
import cn.syrania.comment.choice2.CommentChoiceAdapter
import cn.syrania.comment.choice2.CommentChoiceViewModel
import comment.binding.CommentChoiceBinding
import app.imagebrowser.avatar.AvatarLoader
import app.router.CommentRouter
import app.router.UserSession
import app.widget.efficientSetVisibility
import app.widget.getView
import cn.syrania.comment.R
import cn.syrania.comment.api.AppComment
import cn.syrania.comment.detail.CommentDetailActivity
import cn.syrania.common.base.ViewBindingBaseFragment
import cn.syrania.widget.NiuLinearLayoutManager

class CommentChoiceFragment :
    ViewBindingBaseFragment<CommentChoiceBinding>(R.layout.comment_fragment_choice),
    CommentActionListener {
    companion object {
        /**
         * Both request codes lead to the same forced checkHasComment(true) in onActivityResult.
         */
        const val REQUEST_CODE_EDIT_COMMENT = 20021
        const val REQUEST_CODE_TO_LOGIN = 20022

        /**
         * The values are stored under string keys in the arguments Bundle, and the lazy fields
         * read them back under the same keys, so a renamed key would silently fall back to the
         * field's default.
         */
        fun newInstance(
            subjectType: String,
            subjectId: String,
            appName: String?,
            appIcon: String?,
            appProducer: String?,
            isMod: Int = 0,
        ): CommentChoiceFragment = CommentChoiceFragment().apply {
            val bundle = Bundle()
            bundle.putString("subjectType", subjectType)
            bundle.putString("subjectId", subjectId)
            bundle.putString("appName", appName)
            bundle.putString("appIcon", appIcon)
            bundle.putString("appProducer", appProducer)
            bundle.putInt("isMod", isMod)
            arguments = bundle
        }
    }

    /**
     * Receives footer clicks and comment-total updates; while it is null, both events are dropped.
     */
    private var onSwitchToMoreListener: CommentRouter.CommentChoiceListener? = null

    /**
     * A missing argument defaults to "1", and that value hides the rating block and skips loading
     * statistics in onViewCreated.
     */
    private val subjectType by lazy { arguments?.getString("subjectType") ?: "1" }

    private val subjectId by lazy { arguments?.getString("subjectId") ?: "" }

    @Suppress("unused")
    private val appName by lazy { arguments?.getString("appName") ?: "" }

    @Suppress("unused")
    private val appIcon by lazy { arguments?.getString("appIcon") ?: "" }

    @Suppress("unused")
    private val appProducer by lazy { arguments?.getString("appProducer") ?: "" }

    @Suppress("unused")
    private val isMod by lazy { arguments?.getInt("isMod") ?: 0 }

    private val commentChoiceAdapter by lazy { CommentChoiceAdapter(subjectType) }
    /**
     * This model is scoped to requireActivity().viewModelStore, so it outlives this fragment's
     * view, and every fragment in the same activity asking for this class gets the same instance.
     * It is first touched in onViewCreated, after the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity().viewModelStore,
            CommentOperatingViewModelFactory(
                subjectType,
                subjectId
            ),
        )[CommentChoiceViewModel::class.java]
    }

    /**
     * It is built from the same activity store and the same factory arguments as viewModel, so its
     * comment and login state are shared across the activity.
     */
    private val commentOperatingViewModel by lazy {
        ViewModelProvider(
            requireActivity().viewModelStore,
            CommentOperatingViewModelFactory(
                subjectType,
                subjectId
            ),
        )[CommentOperatingViewModel::class.java]
    }

    private var myCommentView: View? = null
    private var userRatingView: View? = null
    private var appComment: AppComment? = null

    /**
     * Finds rows by comment id and changes the AppComment objects held by the adapter in place,
     * then redraws only the changed row. Any row whose id matches gets the update.
     */
    override fun onCommentLiked(appComment: AppComment) {
        binding?.choiceCommentRecyclerView?.adapter?.let {
            val data = it as? CommentChoiceAdapter ?: return
            for (i in 0 until data.itemCount - 1) {
                val self = data.getItem(i)
                if (self.id == appComment.id) {
                    self.userLikeStatus = 1
                    self.likeCount += 1
                    data.notifyItemChanged(i)
                }
            }
        }
    }

    override fun onCommentUnliked(appComment: AppComment) {
        binding?.choiceCommentRecyclerView?.adapter?.let {
            val data = it as? CommentChoiceAdapter ?: return
            for (i in 0 until data.itemCount - 1) {
                val self = data.getItem(i)
                if (self.id == appComment.id) {
                    self.userLikeStatus = 0
                    // The count never goes below zero: a count of 5 becomes 4, while 1 or 0 both
                    // become 0.
                    self.likeCount = if (self.likeCount <= 1) 0 else self.likeCount - 1
                    data.notifyItemChanged(i)
                }
            }
        }
    }

    fun getOnSwitchToMoreListener(): CommentRouter.CommentChoiceListener? = onSwitchToMoreListener

    fun setOnSwitchToMoreListener(onSwitchToMoreListener: CommentRouter.CommentChoiceListener?) {
        this.onSwitchToMoreListener = onSwitchToMoreListener
    }

    /**
     * Returning from the comment editor or the login page with RESULT_OK forces a fresh check of
     * the user's own comment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_EDIT_COMMENT && resultCode == Activity.RESULT_OK) {
            commentOperatingViewModel.checkHasComment(true)
        } else if (requestCode == REQUEST_CODE_TO_LOGIN && resultCode == Activity.RESULT_OK) {
            commentOperatingViewModel.checkHasComment(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CommentLikeManager.removeListener(this)
    }

    /**
     * Together with onResume, this keeps the fragment registered for like events only while it is
     * visible. onDestroy removes it again in case onPause was skipped.
     */
    override fun onPause() {
        super.onPause()
        CommentLikeManager.removeListener(this)
    }

    override fun onResume() {
        super.onResume()

        // If the login state changed while the fragment was off screen, the stored state is
        // updated and the user's comment is forced to reload, so the rating view matches the new
        // account.
        if (commentOperatingViewModel.loginState != UserSession.accountService.isLoggedIn()) {
            commentOperatingViewModel.loginState = UserSession.accountService.isLoggedIn()
            commentOperatingViewModel.checkHasComment(true)
        }

        CommentLikeManager.addListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CommentChoiceBinding.bind(view)

        binding?.run {
            context?.let {
                choiceCommentRecyclerView.layoutManager = NiuLinearLayoutManager(it)
                commentChoiceAdapter.run {
                    // Child clicks only reach setOnItemChildClickListener for the ids registered
                    // here.
                    addChildClickViewIds(
                        R.id.comment_user_icon,
                        R.id.comment_user_name,
                        R.id.user_comment_user_content_report,
                        R.id.comment_like_count,
                    )
                    setOnItemClickListener { adapter, _, position ->
                        val comment =
                            adapter.getItem(position) as? AppComment
                        if (comment != null) {
                            startCommentDetail(comment)
                        }
                    }
                    setOnItemChildClickListener { adapter, view, position ->
                        val comment = adapter.getItem(position) as? AppComment
                        if (comment != null) {
                            val context = view.context
                            when (view.id) {
                                R.id.comment_user_name, R.id.comment_user_icon -> {
                                    CommentRouterImpl.openUserProfile(context, comment)
                                }

                                R.id.user_comment_user_content_report -> {
                                    if (!UserSession.accountService.isLoggedIn()) {
                                        // Here it is the Context from the enclosing let, because
                                        // this lambda names all of its own parameters.
                                        UserSession.accountService.openLoginPage(it)
                                        return@setOnItemChildClickListener
                                    }
                                    // The label of the tapped view decides what happens: the
                                    // delete text opens the delete helper, and any other text
                                    // opens the report flow with the comment's author and content,
                                    // where null fields are passed as empty strings.
                                    val report = (view as TextView).text
                                    if (report == "删除") {
                                        CommentDeleteHelper.delete(
                                            view.context,
                                            commentOperatingViewModel,
                                            comment.id,
                                        )
                                    } else {
                                        UserSession.accountService.reportComment(
                                            context,
                                            comment.userId,
                                            comment.nick ?: "",
                                            comment.headImg ?: "",
                                            comment.id,
                                            comment.context ?: "",
                                        )
                                    }
                                }

                                R.id.comment_like_count -> {
                                    CommentLikeManager.toggleLike(commentOperatingViewModel, view, comment)
                                }
                            }
                        }
                    }
                }

                // The footer is inflated without being attached, because the adapter adds it below
                // the list. The totalLiveData observer later hides it or fills it with a count.
                val view = LayoutInflater.from(it).inflate(
                    R.layout.comment_view_holder_footer_choice,
                    binding?.choiceCommentRecyclerView,
                    false,
                )
                val allCommentNum = view.findViewById<TextView>(R.id.all_comment_num)
                view.setOnClickListener {
                    onSwitchToMoreListener?.onMoreClicked()
                }
                commentChoiceAdapter.setFooterView(view)
                choiceCommentRecyclerView.adapter = commentChoiceAdapter

                if ("1" == subjectType) {
                    gamesItemGameRatingRoot.efficientSetVisibility(View.GONE)
                } else {
                    // Statistics are only observed and loaded for subject types other than "1".
                    commentOperatingViewModel.subjectPageStatisticsLiveData.observe(
                        viewLifecycleOwner,
                        LoadingObserver(this),
                    )
                    commentOperatingViewModel.loadSubjectPageStatistics()
                }

                // Only codes 10011, 10012 and 10014 are handled, and any other code is ignored.
                // For 10011, a status of 0 adds the rating view, and any other status removes it.
                commentOperatingViewModel.commentLiveData.observe(viewLifecycleOwner) { m ->
                    when (m.code) {
                        10011 -> {
                            appComment = m.data
                            if (m.data.status != 0) {
                                userRatingView?.let { it1 ->
                                    choiceContainer.removeView(it1)
                                }
                            } else {
                                addUserRatingView()
                            }
                        }

                        10012 -> {
                            addUserRatingView()
                        }

                        10014 -> {
                            // A failed result keeps the current views and only shows a toast.
                            if (m.isSuccess()) {
                                addUserRatingView()
                            } else {
                                Toast.makeText(it, "删除评论失败", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }

                viewModel.choiceComment.observe(viewLifecycleOwner, object : Observer<List<AppComment>> {
                    override fun onChanged(appComments: List<AppComment>) {
                        // The whole list is replaced and redrawn. Because of that, in-place like
                        // changes last only until the next emission.
                        commentChoiceAdapter.setList(appComments)
                        commentChoiceAdapter.notifyDataSetChanged()
                    }
                })

                viewModel.totalLiveData.observe(viewLifecycleOwner, object : Observer<Int> {
                    override fun onChanged(integer: Int) {
                        onSwitchToMoreListener?.onCommentTotalChanged(integer)

                        // In this observer, view is the footer, since it shadows the parameter of
                        // onViewCreated. A total of 12 shows the footer with the text 查看全部12条评价,
                        // while 0 or a negative total hides it. The listener gets the raw total
                        // either way.
                        if (integer <= 0) {
                            view.efficientSetVisibility(View.GONE)
                        } else {
                            view.efficientSetVisibility(View.VISIBLE)
                            allCommentNum.text = "查看全部${integer}条评价"
                        }
                    }
                })

                // Without a login the rating view is shown at once. Otherwise the ViewModel is
                // asked first, without forcing, and commentLiveData decides.
                if (!UserSession.accountService.isLoggedIn()) {
                    addUserRatingView()
                } else {
                    commentOperatingViewModel.checkHasComment()
                }

                // The selected comments are loaded last, after every observer is registered.
                viewModel.loadChoiceComment()
            }
        }
    }

    /**
     * Keeps at most one rating view in the container: any previous one is removed before a new one
     * is inflated. Nothing happens once the fragment is detached or the binding is gone.
     */
    private fun addUserRatingView() {
        val context = context
        if (context != null) {
            val binding = binding ?: return
            if (myCommentView != null) {
                binding.choiceContainer.removeView(myCommentView)
            }
            if (userRatingView != null) {
                binding.choiceContainer.removeView(userRatingView)
            }

            userRatingView = layoutInflater.inflate(
                R.layout.comment_item_user_rating,
                binding.choiceContainer,
                false,
            )
            userRatingView?.apply {
                // A signed-in user who passes needLogin gets the rating flow. A guest is sent to
                // login with REQUEST_CODE_TO_LOGIN, and the result comes back through
                // onActivityResult.
                setOnClickListener {
                    if (UserSession.accountService.isLoggedIn()) {
                        if (!UserSession.accountService.needLogin(context)) {
                            showRatingDialog()
                        }
                    } else {
                        val activity = activity
                        if (activity != null) {
                            UserSession.accountService.startLoginForResult(activity, REQUEST_CODE_TO_LOGIN)
                        }
                    }
                }
                (getView<ImageView>(R.id.comment_user_icon)).also {
                    // The avatar is loaded from the session's head image together with the login
                    // flag, so the view reflects the session at the time it is inflated.
                    AvatarLoader.load(
                        it,
                        UserSession.accountService.getHeadImg(),
                        UserSession.accountService.isLoggedIn(),
                    )
                }
            }
            // Index 1 puts the view right after the rating block, the container's first child.
            binding.choiceContainer.addView(userRatingView, 1)
        }
    }

    /**
     * The detail screen only gets the comment id under "commentId", so it has to load the rest
     * itself.
     */
    private fun startCommentDetail(appComment: AppComment) {
        val intent = Intent(context, CommentDetailActivity::class.java)
        intent.apply {
            putExtra("commentId", appComment.id)
            startActivity(intent)
        }
    }

    /**
     * Does nothing without a context. Otherwise it hands a LoginSuccessCallback for this fragment
     * to loginThen.
     */
    private fun showRatingDialog() {
        context?.let { context ->
            UserSession.accountService.loginThen(
                context,
                LoginSuccessCallback(context, this),
            )
        }
    }
}
