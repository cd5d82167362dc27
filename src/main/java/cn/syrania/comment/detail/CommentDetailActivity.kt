/*
 * Shows one comment with its replies: the header view holds the comment itself, the adapter below
 * it holds pages of replies, and an input row at the bottom posts new replies. onCreate inflates
 * the binding and wires the list and header in initView. Then loadComment reads the comment id
 * from the intent, subscribes to both view models and asks CommentDetailViewModel for the detail
 * and the first reply page. Each result arrives as a state with a numeric code, and the observer
 * dispatches on that code to bind the header, replace or append replies, set the footer and
 * load-more switch, or confirm a posted reply. mAppComment, mReplyComment and footerView are
 * shared by those handlers and the click handlers.
 */
package cn.syrania.comment.detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.syrania.comment.R
import cn.syrania.comment.api.AppComment
import cn.syrania.widget.NiuLinearLayoutManager
import cn.syrania.widget.NiuRatingBar
import app.router.UserSession
import app.comment.CommentDeleteHelper
import app.comment.CommentLikeManager
import app.comment.CommentOperatingViewModel
import app.comment.CommentOperatingViewModelFactory
import app.comment.CommentRouterImpl
import comment.binding.CommentDetailBinding
import app.comment.detail.CommentDetailItem
import app.comment.detail.CommentDetailViewModel
import app.comment.detail.CommentReplyAdapter
import app.imagebrowser.ThreadUtils
import app.base.BaseTitleActivity
import app.ui.dialog.CommonDialog
import app.text.formatCount
import app.text.setIssuingTime
import app.text.setScore
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import common.keyboard.SoftKeyboardChangeListener
import common.keyboard.SoftKeyboardUtils
import app.widget.clickWithTrigger
import app.widget.dpToPx
import app.widget.efficientSetVisibility
import app.widget.getView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

class CommentDetailActivity : BaseTitleActivity(), View.OnClickListener {
    private lateinit var mBinding: CommentDetailBinding
    private lateinit var mAppCommentId: String
    private var mReplyComment: AppComment? = null
    /**
     * Read once on first use. A missing extra gives an empty string, which picks the non-"3"
     * layouts for the adapter and the header.
     */
    private val mSubjectType: String by lazy {
        intent.getStringExtra("subjectType") ?: ""
    }
    /**
     * The "3" subject type gets a dedicated reply row layout. Any other value uses the adapter's
     * default layout.
     */
    private val mCommentReplyAdapter: CommentReplyAdapter by lazy {
        if ("3" == mSubjectType) CommentReplyAdapter(
            ArrayList<AppComment>(),
            R.layout.comment_view_holder_post_comment_reply
        ) else CommentReplyAdapter(
            ArrayList<AppComment>()
        )
    }

    /**
     * Depends on mBinding, so it must not be touched before onCreate has inflated the binding. The
     * "3" subject type again picks a separate header layout.
     */
    private val mHeaderView: View by lazy {
        if ("3" == mSubjectType)
            layoutInflater.inflate(
                R.layout.comment_view_holder_header_post_reply,
                mBinding.replyAllRecyclerView,
                false
            )
        else
            layoutInflater.inflate(
                R.layout.comment_view_holder_header_reply,
                mBinding.replyAllRecyclerView,
                false
            )
    }
    /**
     * One shared footer instance whose text is swapped between the empty-list prompt and the
     * end-of-list notice. The adapter checks footerLayout so that it is added at most once.
     */
    private val footerView: TextView by lazy {
        layoutInflater.inflate(
            R.layout.comment_view_holder_footer_reply,
            mBinding.replyAllRecyclerView,
            false
        ) as TextView
    }
    private val mCommentOperatingViewModel: CommentOperatingViewModel by lazy {
        ViewModelProvider(
            this,
            CommentOperatingViewModelFactory("mSubjectType", "mSubjectId")
        ).get(CommentOperatingViewModel::class.java)
    }
    /**
     * The reflective factory needs the view model class to have a public constructor taking one
     * String. mAppCommentId is a lateinit, so it must be assigned before this property is first
     * read; loadComment does that before it observes. ViewModelProvider keeps the instance in this
     * activity's store, so the id is only passed when the model is first created.
     */
    private val mCommentDetailViewModel: CommentDetailViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return modelClass.getConstructor(
                    String::class.java
                ).newInstance(mAppCommentId)
            }
        }).get(CommentDetailViewModel::class.java)
    }
    /**
     * The comment shown in the header, set when a code 7 state arrives. Header clicks and
     * submitReply do nothing while it is null.
     */
    private var mAppComment: AppComment? = null
    /**
     * Captured when the activity object is built. onResume compares it against the current state
     * to decide whether to reload.
     */
    private var mLastLoginState = UserSession.accountService.isLoggedIn()
    /**
     * Shared by the header and reply report buttons, so a click on either one blocks both for 2000
     * ms.
     */
    var mLastClickTime: Long = 0L

    /**
     * The dialog cannot be cancelled, and its only button also finishes the activity, so the user
     * cannot stay on a page whose comment failed to load.
     */
    private fun showErrorDialog(message: String) {
        CommonDialog.Builder(this)
            .setTitle("提醒")
            .setMessage2(message)
            .setBottomTextButton("确定") { dialog, _ ->
                dialog.dismiss();finish()
            }
            .setCancelable2(false)
            .show()
    }

    private fun loadComment() {
        val appCommentId: String? = intent.getStringExtra("commentId")
        // Both a missing and an empty id end here, before mAppCommentId is set and before any view
        // model is created.
        if (appCommentId == null || appCommentId.isEmpty()) {
            showErrorDialog("评论已删除")
            return
        }
        mAppCommentId = appCommentId
        //评论基本信息
        mCommentDetailViewModel.commentDetailLiveData.observe(this) { state ->
            if (state.code == 7) {
                // Also clears the loading indicator that onResume shows when it reloads after a
                // login change.
                dismissLoading()
                if (!state.isSuccess) {
                    showErrorDialog(state.message)
                    return@observe
                }
                val item = state.getData<CommentDetailItem?>() ?: return@observe
                mAppComment = item.comment
                // The subject type passed here comes from the loaded item, while layout choices
                // elsewhere use the intent's mSubjectType.
                bindDetail(
                    item.subjectType, item.comment, item.appIcon, item.appName,
                    item.appProducer, item.isMod
                )
            }else if(state.code == 8){
                if (state.isSuccess) {
                    // Code 8 is the answer to createReply. On success the input is cleared and its
                    // hint reset, so the keyboard-hidden listener in onCreate can drop the reply
                    // target if it finds the input empty.
                    Toast.makeText(this, "回复成功", Toast.LENGTH_SHORT).show()
                    mBinding.replyInput.setHint(R.string.comment_please_enter_the_reply)
                    SoftKeyboardUtils.hideKeyboard(mBinding.replyInput)
                    mBinding.replyInput.text.clear()
                    // The new reply is appended 300 ms later, after the keyboard has been asked to
                    // hide. It always goes at the end of the list, whatever sort order is
                    // selected.
                    ThreadUtils.runDelayed(300) {
                        mCommentReplyAdapter.data.add(state.getData<AppComment>())
                        mCommentReplyAdapter.notifyItemInserted(mCommentReplyAdapter.data.size)
                        // A footer exists only if an earlier state added one. In that case its
                        // empty-list prompt is replaced by the end-of-list notice now that there
                        // is at least one reply.
                        if (mCommentReplyAdapter.footerLayout != null) {
                            footerView.text = "暂无更多"
                        }
                    }
                } else {
                    Toast.makeText(this, state.message, Toast.LENGTH_SHORT).show()
                }
            } else if(state.code == 0) {
                // Code 0 means no replies at all. The footer shows the first-reply prompt and
                // load-more is switched off.
                footerView.text = "快来发表第一条回复吧"
                if (mCommentReplyAdapter.footerLayout == null) {
                    mCommentReplyAdapter.addFooterView(footerView)
                }
                mBinding.replyAllSmartRefreshLayout.setEnableLoadMore(false)
            } else if(state.code == 1) {
                // Replaces the whole list. The branches for codes 4 and 5 append instead. More pages
                // follow, also after a re-sort that follows a last page.
                mBinding.replyAllSmartRefreshLayout.setEnableLoadMore(true)
                mCommentReplyAdapter.removeAllFooterView()
                mCommentReplyAdapter.data.clear();
                mCommentReplyAdapter.data.addAll(state.getData<List<AppComment>>())
                mCommentReplyAdapter.notifyDataSetChanged()
            } else if(state.code == 2)  {
                // Code 2 is a full replacement like code 1. It also switches paging off and shows
                // the end-of-list footer.
                mBinding.replyAllSmartRefreshLayout.setEnableLoadMore(false)
                if (mCommentReplyAdapter.footerLayout == null) {
                    mCommentReplyAdapter.addFooterView(footerView)
                }
                footerView.text = "暂无更多"
                mCommentReplyAdapter.data.clear();
                mCommentReplyAdapter.data.addAll(state.getData<List<AppComment>>())
                mCommentReplyAdapter.notifyDataSetChanged()
            } else if(state.code == 4){
                // Code 4 appends a further page and keeps load-more enabled. finishLoadMore ends
                // the spinner started by the load-more listener.
                mBinding.replyAllSmartRefreshLayout.finishLoadMore()
                mCommentReplyAdapter.data.addAll(state.getData<List<AppComment>>())
                mCommentReplyAdapter.notifyDataSetChanged()
            }else if(state.code == 5) {
                // Code 5 is code 4 for the final page: it appends and also switches paging off and
                // shows the end-of-list footer.
                mBinding.replyAllSmartRefreshLayout.setEnableLoadMore(false)
                if (mCommentReplyAdapter.footerLayout == null) {
                    mCommentReplyAdapter.addFooterView(footerView)
                }
                footerView.text = "暂无更多"
                mBinding.replyAllSmartRefreshLayout.finishLoadMore()
                mCommentReplyAdapter.data.addAll(state.getData<List<AppComment>>())
                mCommentReplyAdapter.notifyDataSetChanged()
            } else if(state.code == 6){
                // Code 6 carries no data. It only stops the spinner and disables further paging.
                mBinding.replyAllSmartRefreshLayout.setEnableLoadMore(false)
                mBinding.replyAllSmartRefreshLayout.finishLoadMore()
            }
        }
        // Only code 10014 is handled here. On success the activity returns result code 3 to its
        // caller and closes.
        mCommentOperatingViewModel.commentLiveData.observe(this) { state ->
            if (state.code == 10014) {
                if (state.isSuccess) {
                    Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show()
                    setResult(3)
                    finish()
                } else {
                    Toast.makeText(this, state.msg, Toast.LENGTH_SHORT).show()
                }
            }
        }
        // The detail (code 7) and the first reply page are requested separately. Their states can
        // therefore arrive in either order, and the header may still be unbound when replies
        // appear.
        mCommentDetailViewModel.getCommentDetails(mAppCommentId)
        mCommentDetailViewModel.loadInitial()
    }

    private fun initView() {
        mBinding.replyAllRecyclerView.layoutManager = NiuLinearLayoutManager(this)
        // Only these child views trigger the item child click listener below.
        mCommentReplyAdapter.addChildClickViewIds(
            R.id.comment_reply_user_icon, R.id.comment_reply_user_name,
            R.id.comment_reply_report, R.id.comment_reply_like_count, R.id.comment_reply_icon
        )
        // The reply is taken from the adapter by its data position. It is captured before the
        // delete callback runs, so removeAt uses the same index.
        mCommentReplyAdapter.setOnItemChildClickListener(OnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val reply = adapter.getItem(position) as? AppComment ?: return@OnItemChildClickListener
            when (view.id) {
                R.id.comment_reply_user_icon, R.id.comment_reply_user_name ->
                    CommentRouterImpl.openUserProfile(this, reply)
                R.id.comment_reply_report -> handleReportOrDelete(reply, view as TextView) { isDelete ->
                    if (isDelete) {
                        mCommentReplyAdapter.data.removeAt(position)
                        // the adapter has a header, so list positions are shifted by one
                        mCommentReplyAdapter.notifyItemRemoved(position + 1)
                        if (mCommentReplyAdapter.data.isEmpty()) {
                            footerView.text = "快来发表第一条回复吧"
                        }
                    }
                }
                // The reply rows use the borderless small like icons, while the header binds its
                // own icon pair in bindDetail.
                R.id.comment_reply_like_count -> CommentLikeManager.toggleLike(
                    mCommentOperatingViewModel, view, reply,
                    R.drawable.ic_like_green_full_small_borderless,
                    R.drawable.ic_like_gray_small_borderless
                )
                R.id.comment_reply_icon -> {
                    mReplyComment = reply
                    mBinding.replyInput.hint = "回复 @" + reply.nick + "\u2005"
                    mBinding.replyInput.requestFocus()
                    mBinding.replyInput.setSelection(mBinding.replyInput.text.length)
                    SoftKeyboardUtils.showKeyboard(mBinding.replyInput)
                }
            }
        })
        // The header is item zero of the adapter's list, which is why reply removal shifts its
        // notify position.
        mCommentReplyAdapter.addHeaderView(mHeaderView)
        // Pull-to-refresh stays off, and new pages come only from the load-more listener calling
        // loadMore.
        mBinding.replyAllSmartRefreshLayout.setEnableRefresh(false)
        mBinding.replyAllSmartRefreshLayout.setEnableLoadMore(true)
        mBinding.replyAllSmartRefreshLayout.setOnLoadMoreListener { mCommentDetailViewModel.loadMore() }
        mBinding.replyAllRecyclerView.adapter = mCommentReplyAdapter

        mHeaderView.getView<View>(R.id.comment_user_icon).setOnClickListener(this)
        mHeaderView.getView<View>(R.id.comment_user_name).setOnClickListener(this)
        mHeaderView.getView<View>(R.id.comment_like_count).setOnClickListener(this)
        // Starts with the positive order marked as selected. onClick uses the selected flags so
        // that re-tapping the active order does nothing.
        mHeaderView.getView<View>(R.id.comment_positive).let {
            it.setOnClickListener(this);it.isSelected = true
        }
        mHeaderView.getView<View>(R.id.comment_reverse).setOnClickListener(this)
        mHeaderView.getView<View>(R.id.user_comment_user_content_report).setOnClickListener(this)
        // The send button goes through clickWithTrigger with a 2000 ms argument, separate from
        // mLastClickTime.
        mBinding.replyPublish.clickWithTrigger(2000L) { submitReply() }
    }

    private fun bindDetail(
        subjectType: String, appComment: AppComment?, appIcon: String?,
        appName: String?, appProducer: String?, isMod: Boolean
    ) {
        // "0" fills the full info block. "1" hides it and shows appName as a title. "4" swaps in
        // the archive icon. "3" leaves its own header layout as it is. Any other value shows an
        // error and finishes. finish() does not return, so the comment block below still runs for
        // every branch.
        when (subjectType) {
            "0" -> {
                appIcon?.let {
                    ImageLoader.with(this)
                        .load(ImageUrl(it))
                        .thumbnail(
                            ImageLoader.with(this)
                                .load(R.drawable.ic_placeholder)
                                .transform(RoundedCorners(10f.dpToPx(this).toInt()))
                        )
                        .transform(RoundedCorners(10f.dpToPx(this).toInt()))
                        .into(mHeaderView.getView<ImageView>(R.id.comment_detail_game_info_icon))
                }
                // The mod badge is set both ways because the same header view is rebound when
                // onResume reloads.
                if (isMod) {
                    mHeaderView.getView<View>(R.id.comment_detail_game_info_icon_mod).efficientSetVisibility(View.VISIBLE)
                } else {
                    mHeaderView.getView<View>(R.id.comment_detail_game_info_icon_mod).efficientSetVisibility(View.GONE)
                }
                (mHeaderView.getView<TextView>(R.id.comment_detail_game_info_name)).text = appName
                (mHeaderView.getView<TextView>(R.id.comment_detail_game_info_producer)).text = appProducer
                // The rating is bound only for "0" and "4". For "1" the rating view is hidden.
                appComment?.let{ (mHeaderView.getView<NiuRatingBar>(R.id.comment_user_rating)).setScore(it.score)}
            }
            "3" -> {}
            "1" -> {
                mHeaderView.getView<View>(R.id.comment_detail_game_info_icon).efficientSetVisibility(View.GONE)
                mHeaderView.getView<View>(R.id.comment_detail_game_info_name).efficientSetVisibility(View.GONE)
                mHeaderView.getView<View>(R.id.comment_detail_game_info_producer).efficientSetVisibility(View.GONE)
                mHeaderView.getView<View>(R.id.comment_detail_title).efficientSetVisibility(View.VISIBLE)
                mHeaderView.getView<View>(R.id.comment_user_rating).efficientSetVisibility(View.GONE)
                (mHeaderView.getView<TextView>(R.id.comment_detail_title)).text = appName
            }
            "4" -> {
                mHeaderView.getView<View>(R.id.comment_detail_game_info_icon).efficientSetVisibility(View.GONE)
                mHeaderView.getView<View>(R.id.comment_detail_game_info_icon_mod).efficientSetVisibility(View.GONE)
                mHeaderView.getView<View>(R.id.archive_game_icon_bg).efficientSetVisibility(View.VISIBLE)
                mHeaderView.getView<View>(R.id.archive_game_icon).efficientSetVisibility(View.VISIBLE)
                appIcon?.let {
                    ImageLoader.with(this)
                        .load(ImageUrl(it))
                        .thumbnail(
                            ImageLoader.with(this)
                                .load(R.drawable.ic_placeholder)
                                .transform(RoundedCorners(10f.dpToPx(this).toInt()))
                        )
                        .transform(RoundedCorners(10f.dpToPx(this).toInt()))
                        .into(mHeaderView.getView<ImageView>(R.id.archive_game_icon))
                }
                (mHeaderView.getView<TextView>(R.id.comment_detail_game_info_name)).text = appName
                mHeaderView.getView<View>(R.id.comment_detail_game_info_producer).efficientSetVisibility(View.GONE)
                appComment?.let{ (mHeaderView.getView<NiuRatingBar>(R.id.comment_user_rating)).setScore(it.score)}
            }else -> {
                Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
        // Nothing in the comment part of the header is bound when the item carries no comment.
        appComment?.let {
            (mHeaderView.getView<TextView>(R.id.comment_issuing_time)).setIssuingTime(it.lastUpdateTime)
            (mHeaderView.getView<TextView>(R.id.user_comment_user_content)).text = it.context
            (mHeaderView.getView<TextView>(R.id.comment_like_count)).text =
                it.likeCount.formatCount()
            // Runs after the plain count text above, with the full small like icons for the
            // header.
            CommentLikeManager.bindLikeCount(
                mHeaderView.getView<TextView>(R.id.comment_like_count),
                it,
                R.drawable.ic_like_green_full_small,
                R.drawable.ic_like_gray_small
            )
            // The separate reply counter exists only in the "3" header layout.
            if("3" == mSubjectType){
                (mHeaderView.getView<TextView>(R.id.post_comment_reply_count)).text =
                    it.replyCount.formatCount()
            }
            (mHeaderView.getView<TextView>(R.id.reply_all_count)).text =
                "（" + it.replyCount.formatCount(false) + "）"
            // A user id of "0" is never treated as the author, so it cannot unlock deletion.
            val userId=UserSession.accountService.getUserId();
            // For the author, the report label is turned into the delete label that
            // handleReportOrDelete tests for. The avatar and nickname come from the session rather
            // than from the comment.
            if (userId != "0" && it.userId == userId) {
                (mHeaderView.getView<TextView>(R.id.user_comment_user_content_report)).let { v ->
                    if (v.tag == null) v.tag = v.text
                    v.text = "删除"
                }
                ImageLoader.with(this)
                    .load(UserSession.accountService.getHeadImg())
                    .error(cn.syrania.common.R.drawable.ic_user_default_login).circleCrop()
                    .into(mHeaderView.getView<ImageView>(R.id.comment_user_icon))
                (mHeaderView.getView<TextView>(R.id.comment_user_name)).setText(
                    UserSession.accountService.getNickName()
                )
            } else {
                (mHeaderView.getView<TextView>(R.id.user_comment_user_content_report)).let { v ->
                    (v.tag as? CharSequence)?.let { t -> v.text = t }
                }
                ImageLoader.with(this)
                    .load(it.headImg)
                    .error(cn.syrania.common.R.drawable.ic_user_default_login)
                    .circleCrop()
                    .into(mHeaderView.getView<ImageView>(R.id.comment_user_icon))
                (mHeaderView.getView<TextView>(R.id.comment_user_name)).setText(it.nick)
            }
        }
    }

    private fun submitReply() {
        val accountService = UserSession.accountService
        // A signed-out user is sent to the login page, and the needLogin check below is not reached.
        if (!accountService.isLoggedIn()) {
            accountService.openLoginPage(this);return
        }
        if (accountService.needLogin(this)) {
            return
        }
        val context = mBinding.replyInput.text.toString()
        // Only newline, tab and space are removed before the emptiness check. For example, " \n\t"
        // counts as empty and is rejected, while other whitespace characters pass.
        if (context.replace("\n", "").replace("\t", "").replace(" ", "").isEmpty()) {
            Toast.makeText(this, "回复内容不能为空", Toast.LENGTH_SHORT).show();return
        }
        // Replying is impossible until the detail state has supplied the header comment.
        val targetComment = mAppComment ?: return
        // Without a chosen reply, the reply goes to the header comment itself.
        val replyTarget = mReplyComment ?: targetComment
        if (replyTarget == targetComment) {
            // Replying to the header comment sends "0" as the target user id. Both branches send
            // the header comment's id and the chosen target's nickname.
            mCommentDetailViewModel.createReply(
                replyTarget.subjectType, replyTarget.subjectId, context, "0",
                targetComment.id, replyTarget.nick
            )
        } else {
            mCommentDetailViewModel.createReply(
                replyTarget.subjectType, replyTarget.subjectId, context, replyTarget.userId,
                targetComment.id, replyTarget.nick
            )
        }
    }

    private fun handleReportOrDelete(appComment: AppComment, textView: TextView, deleteCallback: ((Boolean) -> Unit)?) {
        val currentTime = System.currentTimeMillis()
        // Example: clicks at 1000 ms and 2500 ms are 1500 ms apart, so the second is ignored. A
        // click at 3100 ms, 2100 ms after the first, goes through and becomes the new reference
        // time.
        if (currentTime - mLastClickTime < 2000) return
        mLastClickTime = currentTime
        // The button's current text chooses the action, so deletion is offered only where
        // bindDetail or the reply layout showed the delete label.
        if (textView.text == "删除") {
            // The callback is null for the header comment, whose deletion instead ends the
            // activity through the code 10014 observer.
            CommentDeleteHelper.delete(
                this,
                mCommentOperatingViewModel,
                appComment.id,
                deleteCallback
            )
        } else {
            // Missing nickname, avatar or content are sent as empty strings.
            UserSession.accountService.reportComment(
                this,
                appComment.userId, appComment.nick ?: "",
                appComment.headImg ?: "",
                appComment.id,
                appComment.context ?: ""
            )
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Header clicks are ignored until the detail has loaded and set mAppComment.
            R.id.comment_user_icon, R.id.comment_user_name -> mAppComment?.let {
                CommentRouterImpl.openUserProfile(this, it)
            }
            R.id.user_comment_user_content_report -> mAppComment?.let {
                handleReportOrDelete(it, mHeaderView.getView<TextView>(R.id.user_comment_user_content_report),null)
            }
            R.id.comment_like_count -> mAppComment?.let {
                CommentLikeManager.toggleLike(
                    mCommentOperatingViewModel, mHeaderView.getView<View>(R.id.comment_like_count), it
                )
            }
            // The two order buttons behave as a radio pair. Positive maps to order type 2 and
            // reverse to 0, and the view model reloads the replies, which come back as code 1 or 2
            // states.
            R.id.comment_positive -> {
                val tv_positive = mHeaderView.getView<TextView>(R.id.comment_positive)
                if (!tv_positive.isSelected) {
                    (mHeaderView.getView<TextView>(R.id.comment_reverse)).isSelected = false
                    tv_positive.isSelected = true
                    mCommentDetailViewModel.changeOrderType(2)
                }
            }
            R.id.comment_reverse -> {
                val tv_reverse = mHeaderView.getView<TextView>(R.id.comment_reverse)
                if (!tv_reverse.isSelected) {
                    (mHeaderView.getView<TextView>(R.id.comment_positive)).isSelected = false
                    tv_reverse.isSelected = true
                    mCommentDetailViewModel.changeOrderType(0)
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView, because the lazy header and footer inflate into
        // its recycler view.
        mBinding = CommentDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitle("评价详情")
        initView()
        SoftKeyboardUtils.addChangeListener(this, object : SoftKeyboardChangeListener {
            override fun onKeyboardShown(height: Int) {}
            // If the keyboard closes with an empty input, the reply target is dropped and the hint
            // reset, so the next reply goes to the header comment again. Leftover text keeps the
            // target.
            override fun onKeyboardHidden(oldKeyboardHeight: Int) {
                val text = mBinding.replyInput.text
                if (text == null || text.isEmpty()) {
                    mReplyComment = null
                    mBinding.replyInput.setHint(R.string.comment_please_enter_the_reply)
                    mBinding.replyInput.setText("")
                }
            }
        })

        //数据加载
        loadComment()
    }

    override fun onResume() {
        super.onResume()
        // After a sign-in or sign-out (for example, returning from the login page), the detail and
        // first page are requested again, so author-only controls and avatars are rebound for the
        // new account.
        val loginState = UserSession.accountService.isLoggedIn()
        if (mLastLoginState != loginState) {
            mLastLoginState = UserSession.accountService.isLoggedIn();
            showLoading();
            mCommentDetailViewModel.getCommentDetails(mAppCommentId);
            mCommentDetailViewModel.loadInitial();
        }
    }
}
