/*
 * Shows one wall post with its reply thread, and lets the user like or report the post, reply to
 * it or to a reply, and page through replies. The post id comes from the launching intent in
 * loadWallDetail, and it must be set before either lazily built view model is first used, because
 * both factories read it. The detail view model sends coded results through one LiveData. The
 * code-7 detail result fills bravimexWall and the header, then starts the first reply page, whose
 * codes add rows and adjust the footer and load-more state. Taps on header views and reply rows go
 * to onClick and to the adapter child-click listener, which start likes, reports, deletes and
 * reply targeting, and sendReply posts either to the post or to the reply stored in replyComment.
 */
package cn.syrania.bravimex.detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import bravimex.config.LikeUtils
import bravimex.databinding.BravimexActivityBravimexDetailBinding
import bravimex.detail.BravimexWallDetailViewModel
import bravimex.detail.CommentReplyAdapter
import app.imagebrowser.AppTagHelper
import app.imagebrowser.ThreadUtils
import app.imagebrowser.avatar.AvatarLoader
import app.imagebrowser.ImageLoader
import app.imagebrowser.ImageUrl
import app.text.setIssuingTime
import common.keyboard.SoftKeyboardChangeListener
import common.keyboard.SoftKeyboardUtils
import app.base.BaseTitleActivity
import app.comment.CommentDeleteHelper
import app.comment.CommentLikeManager
import app.comment.CommentOperatingViewModel
import app.comment.CommentOperatingViewModelFactory
import app.comment.CommentRouterImpl
import app.router.UserSession
import app.widget.efficientSetVisibility
import app.widget.clickWithTrigger
import app.widget.dpToPxInt
import app.widget.getView
import cn.syrania.bravimex.R
import cn.syrania.bravimex.service.BravimexWall
import cn.syrania.comment.api.AppComment
import cn.syrania.widget.NiuLinearLayoutManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class BravimexWallDetailActivity : BaseTitleActivity(), View.OnClickListener {
    /**
     * Time in milliseconds of the last accepted tap in handleCommentAction; it starts at 0, so the
     * first tap always passes the 2000 ms check.
     */
    var mLastClickTime = 0L
    /**
     * Reply that the input currently targets; null means sendReply posts a top-level reply to the
     * post. The reply-icon tap sets it, and hiding the keyboard with an empty input clears it.
     */
    private var replyComment: AppComment? = null
    private lateinit var binding: BravimexActivityBravimexDetailBinding
    /**
     * Starts empty and is filled by the detail LiveData observer; initViews installs headerView as
     * its header row.
     */
    private val replyAdapter by lazy {
        CommentReplyAdapter(ArrayList<AppComment>())
    }
    /**
     * Assigned in loadWallDetail from the intent extra and read by both view model factories, so
     * neither lazy view model may be touched before that assignment.
     */
    private lateinit var bravimexWallId: String
    /**
     * Only a successful code-7 detail result sets this, so handlers check isInitialized because
     * taps and sends can come before it arrives.
     */
    private lateinit var bravimexWall: BravimexWall
    /**
     * Inflated against the RecyclerView to get layout params but not attached, because the adapter
     * adds it as a header row.
     */
    private val headerView by lazy {
        layoutInflater.inflate(
            R.layout.bravimex_detail_header,
            binding.recyclerView,
            false
        )
    }

    /**
     * One shared footer whose text switches between the empty-thread prompt and the end-of-list
     * note; the footerLayout checks keep it from being added more than once.
     */
    private val footerView by lazy {
        (layoutInflater.inflate(R.layout.comment_view_holder_footer_reply, binding.recyclerView, false) as TextView)
    }

    /**
     * The factory gets "2" and the post id; loadWallDetail observes its commentLiveData, and the
     * like and delete helpers also receive it.
     */
    private val commentOperatingViewModel by lazy {
        ViewModelProvider(
            this,
            CommentOperatingViewModelFactory("2", bravimexWallId)
        )[CommentOperatingViewModel::class.java]
    }

    private val bravimexWallDetailViewModel by lazy {
        // Builds the model by reflection, so the requested class needs a public constructor taking
        // a single String, which receives the post id.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return modelClass.getConstructor(String::class.java).newInstance(bravimexWallId) as T
            }
        })[BravimexWallDetailViewModel::class.java]
    }
    /**
     * Captured when the activity is constructed, so onResume can tell whether the user logged in
     * or out while the screen was away.
     */
    private var lastLoginState: Boolean = UserSession.accountService.isLoggedIn()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BravimexActivityBravimexDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle("安利")
        initViews()
        SoftKeyboardUtils.addChangeListener(this, object : SoftKeyboardChangeListener {
            override fun onKeyboardShown(height: Int) {
            }

            // Hiding the keyboard with an empty input drops the reply target, so the next send
            // goes to the post itself; if text remains, the target is kept.
            override fun onKeyboardHidden(height: Int) {
                if (binding.replyInput.text.isNullOrEmpty()) {
                    replyComment = null;
                    //恢复提示文本
                    binding.replyInput.setHint(R.string.comment_please_enter_the_reply)
                    binding.replyInput.setText("")
                }
            }

        })
        loadWallDetail()
    }

    override fun onResume() {
        super.onResume()
        // When the login state changed, the detail is fetched again and the reply list emptied;
        // the new code-7 result then calls loadInitial, which refills the replies for the current
        // account.
        if (lastLoginState != UserSession.accountService.isLoggedIn()) {
            lastLoginState = UserSession.accountService.isLoggedIn()
            bravimexWallDetailViewModel.getBravimexBaseInfo()
            replyAdapter.data.clear()
            replyAdapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bravimex_detail_game_root -> {
                if (this::bravimexWall.isInitialized) LikeUtils.openGameDetail(this,bravimexWall)
            }
            R.id.bravimex_detail_user_icon, R.id.bravimex_detail_user_name -> {
                if (this::bravimexWall.isInitialized) LikeUtils.openUserHome(this,bravimexWall)
            }
            R.id.bravimex_detail_content_report -> {
                // A tap can arrive before the detail has loaded, so nothing is reported until
                // bravimexWall is set.
                if (this::bravimexWall.isInitialized) {
                    UserSession.accountService.reportBravimex(
                        this, bravimexWall.userId, bravimexWall.nick ?: "", bravimexWall.headImg ?: "",
                        bravimexWall.id, bravimexWall.reason
                    )
                }
            }
            R.id.bravimex_detail_like_count -> {
                if (!UserSession.accountService.isLoggedIn()) {
                    UserSession.accountService.openLoginPage(this)
                    return
                }
                if (this::bravimexWall.isInitialized) {
                    // The callback gets the resulting like status, and the count changes only when
                    // it differs from the stored status, so a result equal to the current state
                    // leaves the count alone.
                    bravimexWallDetailViewModel.likeOrCancel(bravimexWall) {
                        if (bravimexWall.userLikeStatus != it) {
                            bravimexWall.userLikeStatus = it
                            if (it == 1) {
                                Toast.makeText(this, "点赞成功", Toast.LENGTH_SHORT).show()
                                bravimexWall.likeCount = bravimexWall.likeCount + 1
                                setLikeView(headerView.getView<TextView>(R.id.bravimex_detail_like_count),bravimexWall)
                            } else {
                                Toast.makeText(this, "取消点赞", Toast.LENGTH_SHORT).show()
                                // Unliking never lets the count go below zero: 5 becomes 4, and 1
                                // or 0 becomes 0.
                                bravimexWall.likeCount =
                                    if (bravimexWall.likeCount <= 1) 0 else bravimexWall.likeCount - 1
                                setLikeView(headerView.getView<TextView>(R.id.bravimex_detail_like_count),bravimexWall)
                            }
                        }
                    }
                }

            }
        }
    }

    private fun loadWallDetail() {
        // A missing or empty "BravimexWallId" extra closes the screen through the error dialog before
        // any request is made.
        val wallId = intent.getStringExtra("BravimexWallId")
        if (wallId.isNullOrEmpty()) {
            showErrorAndExit("该安利不存在或已经删除")
            return
        }
        bravimexWallId = wallId
        // Detail and reply results all arrive here and are told apart by code; the observer
        // follows this activity's lifecycle.
        bravimexWallDetailViewModel.bravimexDetailLiveData.observe(this) {
            //请求安利详情
            if (it.code == 7) {
                // Code 7 carries the detail; on failure the screen closes with the returned
                // message.
                if (it.isSuccess) {
                    bravimexWall = it.getData()
                    // On the viewer's own post the report view is made invisible, keeping its
                    // space, and its click listener is attached only for other users' posts.
                    if (bravimexWall.userId == UserSession.accountService.getUserId()) {
                        headerView.getView<View>(R.id.bravimex_detail_content_report).efficientSetVisibility(View.INVISIBLE)
                    } else {
                        headerView.getView<View>(R.id.bravimex_detail_content_report)
                            .setOnClickListener(this@BravimexWallDetailActivity)
                    }
                    bindWallInfo(bravimexWall, headerView)
                    // Replies are requested only after the detail loaded successfully, since
                    // posting and reporting need bravimexWall.
                    bravimexWallDetailViewModel.loadInitial()
                } else {
                    showErrorAndExit(it.message)
                }
            } else if (it.code == 8) {
                //发表回复
                if (it.isSuccess) {
                    // Code 8 is the result of posting a reply.
                    Toast.makeText(this, "回复成功", Toast.LENGTH_SHORT).show()
                    binding.replyInput.setText(R.string.comment_please_enter_the_reply)
                    SoftKeyboardUtils.hideKeyboard(binding.replyInput)
                    binding.replyInput.text.clear()
                    ThreadUtils.runDelayed(300L) {
                        replyAdapter.data.add(it.getData<AppComment>())
                        // The header takes adapter position 0, so the new row's adapter position
                        // equals the new data size: with 3 replies, the added one sits at data
                        // index 3 and adapter position 4.
                        replyAdapter.notifyItemInserted(replyAdapter.data.size)
                        // The footer text changes only if a footer already exists, for instance
                        // when the thread was empty and showed the first-reply prompt.
                        if (replyAdapter.footerLayout != null) {
                            footerView.text = "暂无更多"
                        }
                    }
                } else {
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                }
            } else if (it.code == 0) {
                //没有回复的时候
                footerView.text = "快来发表第一条回复吧"
                // Code 0 means there are no replies: the footer shows the prompt and load-more is
                // switched off; the check keeps the footer from being added twice.
                if (replyAdapter.footerLayout == null) {
                    replyAdapter.addFooterView(footerView)
                }
                binding.refreshLayout.setEnableLoadMore(false)
            } else if (it.code == 1) {
                //有回复的时候
                replyAdapter.data.addAll(it.getData())
                // Code 1 appends a page of replies and leaves load-more enabled.
                replyAdapter.notifyDataSetChanged()
            } else if (it.code == 2) {
                //加载更多没有更多了
                binding.refreshLayout.setEnableLoadMore(false)
                // Code 2 appends the last page, shows the end note and switches load-more off.
                if (replyAdapter.footerLayout == null) {
                    replyAdapter.addFooterView(footerView)
                }
                footerView.text = "暂无更多"
                replyAdapter.data.addAll(it.getData())
                replyAdapter.notifyDataSetChanged()
            } else if (it.code == 2) {
                replyAdapter.setList(it.getData<List<AppComment>>())
                replyAdapter.notifyDataSetChanged()
            } else if (it.code == 4) {
                //加载更多成功
                binding.refreshLayout.finishLoadMore()
                // Code 4 is a load-more page; finishLoadMore ends the loading indicator before the
                // rows are appended.
                replyAdapter.data.addAll(it.getData())
                replyAdapter.notifyDataSetChanged()
            } else if (it.code == 5) {
                //没有更多
                binding.refreshLayout.setEnableLoadMore(false)
                // Code 5 behaves like code 2 but also ends the pending load-more.
                if (replyAdapter.footerLayout == null) {
                    replyAdapter.addFooterView(footerView)
                }
                footerView.text = "暂无更多"
                binding.refreshLayout.finishLoadMore()
                replyAdapter.data.addAll(it.getData())
                replyAdapter.notifyDataSetChanged()
            } else if (it.code == 6) {
                //加载更多
                binding.refreshLayout.setEnableLoadMore(false)
                // Code 6 only stops paging and adds no rows.
                binding.refreshLayout.finishLoadMore()

            }
        }
        // Only code 10014 is handled here: success finishes the screen with result code 3 for the
        // caller, and failure shows the message.
        commentOperatingViewModel.commentLiveData.observe(this) {
            if (it.code == 10014) {
                if (it.isSuccess) {
                    Toast.makeText(this,"删除成功", Toast.LENGTH_SHORT).show()
                    setResult(3)
                    finish()
                } else {
                    Toast.makeText(this, it.msg, Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Starts the detail request; its code-7 result drives the rest of the loading.
        bravimexWallDetailViewModel.getBravimexBaseInfo()
    }

    private fun initViews() {
        binding.recyclerView.layoutManager = NiuLinearLayoutManager(this)
        // Only taps on these row views reach the child-click listener below.
        replyAdapter.addChildClickViewIds(
            R.id.comment_reply_user_icon,
            R.id.comment_reply_user_name,
            R.id.comment_reply_report,
            R.id.comment_reply_like_count,
            R.id.comment_reply_icon,
        )
        replyAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
                // getItem takes a data index; if the item is not an AppComment, the listener
                // returns without doing anything.
                val item = adapter.getItem(position) as? AppComment ?: return

                when {
                    v.id == R.id.comment_reply_user_icon -> {
                        CommentRouterImpl.openUserProfile(this@BravimexWallDetailActivity, item)
                    }
                    v.id == R.id.comment_reply_user_name -> {
                        CommentRouterImpl.openUserProfile(this@BravimexWallDetailActivity, item)
                    }
                    v.id == R.id.comment_reply_report -> {
                        handleCommentAction(item, v as TextView) { isDelete ->
                            if (isDelete) {
                                //直接移除并通知更新
                                replyAdapter.data.removeAt(position)
                                // position is a data index while the adapter counts the header as
                                // row 0, so the removal is announced at position + 1.
                                replyAdapter.notifyItemRemoved(position + 1)
                                if (replyAdapter.data.isEmpty()) {
                                    footerView.text = "快来发表第一条回复吧"
                                }
                            }
                        }
                    }
                    // toggleLike receives the green full and gray borderless drawables for the
                    // liked and unliked row states.
                    v.id == R.id.comment_reply_like_count -> {
                        CommentLikeManager.toggleLike(
                            commentOperatingViewModel,
                            v,
                            item,
                            R.drawable.ic_like_green_full_small_borderless,
                            R.drawable.ic_like_gray_small_borderless,
                        )
                    }

                    v.id == R.id.comment_reply_icon -> {
                        // Storing the reply makes the next sendReply target it; the hint shows its
                        // nick followed by a four-per-em space, and the keyboard opens with the
                        // cursor after any typed text.
                        replyComment = item
                        //替换提示文本
                        binding.replyInput.hint = "回复 @${item.nick}\u2005"
                        binding.replyInput.requestFocus();
                        binding.replyInput.setSelection(binding.replyInput.text.length);
                        // 调用SoftKeyboardUtils的showKeyboard方法
                        SoftKeyboardUtils.showKeyboard(binding.replyInput)
                    }
                }
            }
        })
        // The header is added before the adapter is attached and occupies position 0, which the +1
        // offsets in reply insertion and removal rely on.
        replyAdapter.addHeaderView(headerView)
        //将刷新功能关闭
        binding.refreshLayout.setEnableRefresh(false)
        //将底部功能打开
        binding.refreshLayout.setEnableLoadMore(true)
        // Pull-to-refresh is off, so replies are paged only through load-more, which the detail
        // observer switches off when the thread ends.
        binding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                bravimexWallDetailViewModel.loadMore()
            }
        })
        binding.recyclerView.adapter = replyAdapter
        // The report view is not wired here; loadWallDetail attaches it only for other users'
        // posts.
        headerView.getView<View>(R.id.bravimex_detail_game_root).setOnClickListener(this)
        headerView.getView<View>(R.id.bravimex_detail_user_icon).setOnClickListener(this)
        headerView.getView<View>(R.id.bravimex_detail_user_name).setOnClickListener(this)
        headerView.getView<View>(R.id.bravimex_detail_like_count).setOnClickListener(this)
        binding.replyPublish.clickWithTrigger(2000) {
            sendReply()
        }
    }

    private fun bindWallInfo(wall: BravimexWall, view: View) {
        //设置ICON
        wall.iconId?.let {
            ImageLoader.with(this@BravimexWallDetailActivity)
                .load(ImageUrl(it))
                .thumbnail(
                    ImageLoader.with(this@BravimexWallDetailActivity)
                        .load(R.drawable.ic_placeholder)
                        .transform(RoundedCorners(12.dpToPxInt(this).toInt()))
                )
                .transform(RoundedCorners(12.dpToPxInt(this).toInt()))
                .into(view.getView<ImageView>(R.id.bravimex_detail_game_info_icon))
        } ?: ImageLoader.with(this@BravimexWallDetailActivity)
            .load(R.drawable.ic_placeholder)
            .transform(RoundedCorners(12.dpToPxInt(this).toInt()))
            .into(view.getView<ImageView>(R.id.bravimex_detail_game_info_icon))
        //设置当前是否mod
        if (wall.isMode == 1) {
            view.getView<View>(R.id.bravimex_detail_game_info_icon_mod).efficientSetVisibility(View.VISIBLE)
        } else {
            view.getView<View>(R.id.bravimex_detail_game_info_icon_mod).efficientSetVisibility(View.GONE)
        }

        //设置是否显示新标识
        if (LikeUtils.isNewDate(wall.endNewDate)) {
            view.getView<View>(R.id.bravimex_detail_game_info_icon_new).efficientSetVisibility(View.VISIBLE)
        } else {
            view.getView<View>(R.id.bravimex_detail_game_info_icon_new).efficientSetVisibility(View.GONE)
        }
        //游戏的名字
        view.getView<TextView>(R.id.bravimex_detail_game_info_name).text = wall.appName
        //标签处理
        AppTagHelper.bindAppTags(
            wall.appTagList,
            view.getView<TextView>(R.id.bravimex_game_tag_0),
            view.getView<TextView>(R.id.bravimex_game_tag_1),
            view.getView<TextView>(R.id.bravimex_game_tag_2),
            wall.hasGift,
            view.getView<View>(R.id.bravimex_game_gift),
            wall.isArchive
        )
        AvatarLoader.load(view.getView<ImageView>(R.id.bravimex_detail_user_icon), wall.headImg, true)
        view.getView<TextView>(R.id.bravimex_detail_user_name).text = wall.nick
        view.getView<TextView>(R.id.bravimex_detail_issuing_time).setIssuingTime(wall.createTime)
        view.getView<TextView>(R.id.bravimex_detail_content).text = wall.reason
        val likeView =view.getView<TextView>(R.id.bravimex_detail_like_count)
        // The caller passes bravimexWall as wall, so both names refer to the same object.
        setLikeView(likeView, bravimexWall)
        // The reply count is shown in full-width parentheses, so 12 becomes （12）.
        view.getView<TextView>(R.id.reply_all_count).text =
            "（${wall.replyCount}）"

    }

    private fun sendReply() {
        // The checks run in order: login, restriction, non-empty text, loaded post; if any fails,
        // the method returns without a request.
        if (!UserSession.accountService.isLoggedIn()) {
            UserSession.accountService.openLoginPage(this)
            return
        }
        if (!UserSession.accountService.isRestricted(this)) {
            val content = binding.replyInput.text.toString()
            if (content.isEmpty()) {
                Toast.makeText(this, "回复内容不能为空", Toast.LENGTH_SHORT).show()
                return
            }
            //是发表的回复还是二楼回复
            if (!this::bravimexWall.isInitialized) return
            val m = replyComment;
            // A top-level reply sends "0" as the target user and uses the post's id and author
            // nick as its target; a reply to a reply uses that comment's userId, id and nick
            // instead.
            if (m == null) {
             bravimexWallDetailViewModel.createReply("2",bravimexWall.id, content, "0", bravimexWall.id,bravimexWall.nick)
            } else {
                bravimexWallDetailViewModel.createReply("2",bravimexWall.id, content,m.userId,m.id,m.nick)
            }
        }

    }


    private fun handleCommentAction(comment: AppComment, view: TextView, callback: (Boolean) -> Unit) {

        // Taps less than 2000 ms apart are dropped: after an accepted tap at 10000 ms, a tap at
        // 11500 is ignored, while one at 12100 goes through and becomes the new reference.
        val currentTime = System.currentTimeMillis()
        // 如果两次点击的时间间隔小于2秒，则不执行操作
        if (currentTime - mLastClickTime < 2000) return
        mLastClickTime = currentTime
        // Whether the tap deletes or reports depends on the label text shown on the tapped view;
        // only the delete path receives the callback, so the row is removed only after a delete.
        if (view.text == "删除") {
            CommentDeleteHelper.delete(this, commentOperatingViewModel, comment.id, callback)
        } else {
            UserSession.accountService.reportComment(
                this,
                comment.userId,
                comment.nick ?: "",
                comment.headImg ?: "",
                comment.id,
                comment.context ?: "",
            )
        }
    }

    private fun showErrorAndExit(s: String) {
        // The dialog's button both dismisses it and finishes the activity.
        showMessageDialog(s) { dialog, _ ->
            dialog.dismiss()
            finish()
        }
    }

    /**
     * Shows likeCount as the text and puts the liked drawable at the start when userLikeStatus is
     * 1, otherwise the unliked one; the defaults are the comment module's small icons.
     */
    private fun setLikeView( view: TextView, wallUtils: BravimexWall,@DrawableRes likeId : Int = cn.syrania.comment.R.drawable.ic_like_green_full_small, @DrawableRes cancelId: Int = cn.syrania.comment.R.drawable.ic_like_gray_small) {
        view.text = "${wallUtils.likeCount}"
        if (wallUtils.userLikeStatus == 1) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(likeId,0,0,0)
        } else {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(cancelId,0,0,0)
        }
    }



}
