/*
 * Loads one post through PostDetailViewModel, keyed by the postId extra, and renders it in show
 * once the view model reports success. The loaded bean lives in mPostDetailBean, which is shared
 * state: showCollect and showFollow read it, the favourite observer and onFollowChanged change it,
 * and the static read and write helpers expose it. Because it is lateinit, every path that can run
 * before the first load checks isInitialized. The activity joins the account service's follow
 * listeners in onCreate and leaves them in onDestroy.
 */
package cn.syrania.community.post.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseTitleActivity
import app.community.postdetail.PostDetailViewModel
import app.imagebrowser.ImageBrowser
import app.imagebrowser.ImageLoader
import androidx.lifecycle.lifecycleScope
import app.imagebrowser.TimeFormatter
import app.imagebrowser.avatar.AvatarLoader
import app.post.like.PostLikeHelper
import app.post.like.PostLikeOrCancelViewModel
import app.router.AccountService
import app.router.UserSession
import app.widget.efficientSetVisibility
import cn.syrania.community.service.PostDetailBean
import community.binding.PostDetailBinding
import community.binding.PostDetailGameBinding
import community.binding.ViewHolderImageBinding

/** A post: its pictures, text, linked games, author, like, favourite, report and comments. Extra "postId". */
class PostDetailActivity : BaseTitleActivity(), AccountService.FollowListener {
    private lateinit var binding: PostDetailBinding
    private lateinit var viewModel: PostDetailViewModel
    /**
     * Created lazily; first accessed when show passes it to bindActions.
     */
    private val likeViewModel by lazy { ViewModelProvider(this)[PostLikeOrCancelViewModel::class.java] }
    /**
     * Set only by show and writePostDetailBean; reading it before either throws, hence the
     * isInitialized guards.
     */
    lateinit var mPostDetailBean: PostDetailBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PostDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle("帖子详情")
        // A missing extra yields an empty id, which is passed on as is.
        val postId = intent.getStringExtra(KEY_POST_ID) ?: ""
        viewModel = detailViewModel(this, postId)
        // On failure only the message is toasted and nothing is rendered.
        viewModel.postDetailBean.observe(this) { state ->
            if (state.isSuccess) show(state.data) else Toast.makeText(this, state.msg, Toast.LENGTH_SHORT).show()
        }
        // Ignored until a post has loaded. Action 2 sets userCollectStatus to 1 and 3 sets it to
        // 0; for example action 2 makes the button read "已收藏" with the "收藏成功" toast. The toast
        // only tells 2 apart from every other action.
        viewModel.collectLiveData.observe(this) { state ->
            if (!state.isSuccess || !::mPostDetailBean.isInitialized) return@observe
            when (state.action) {
                2 -> mPostDetailBean.userCollectStatus = 1
                3 -> mPostDetailBean.userCollectStatus = 0
            }
            showCollect()
            Toast.makeText(this, if (state.action == 2) "收藏成功" else "取消收藏", Toast.LENGTH_SHORT).show()
        }
        UserSession.accountService.addFollowListener(this)
        // Started after all observers are attached, so the first result is not missed.
        viewModel.getPostDetail()
    }

    override fun onDestroy() {
        UserSession.accountService.removeFollowListener(this)
        super.onDestroy()
    }

    /**
     * Runs on every successful emission and rebinds everything, including new adapters.
     */
    private fun show(bean: PostDetailBean) {
        mPostDetailBean = bean
        binding.title.text = bean.title
        binding.content.showPostText(bean.content, bean.realContent)
        binding.topic.text = bean.topicName
        binding.topic.efficientSetVisibility(if (bean.topicName.isNullOrEmpty()) View.GONE else View.VISIBLE)
        binding.userName.text = bean.nick
        AvatarLoader.load(binding.userIcon, bean.headImg, true)
        binding.issuingTime.text = TimeFormatter.formatRelativeTime(bean.createTime)
        binding.viewCount.text = "${AvatarLoader.formatNumber(bean.viewCount)}浏览"
        binding.comment.text = AvatarLoader.formatNumber(bean.replyCount)
        PostLikeHelper.updateDetailLike(binding.like, bean)
        showCollect()
        showFollow()

        // Null pictures count as none: 0 hides pager and indicator, 1 shows the pager without the
        // indicator, 3 shows both with a page size of 3.
        val pics = bean.pics.orEmpty()
        binding.imageViews.efficientSetVisibility(if (pics.isEmpty()) View.GONE else View.VISIBLE)
        binding.indicator.efficientSetVisibility(if (pics.size > 1) View.VISIBLE else View.GONE)
        binding.imageViews.adapter = ImagePagerAdapter(pics)
        binding.indicator.setPageSize(pics.size)
        binding.indicator.setupWithViewPager(binding.imageViews)

        binding.gameRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.gameRecyclerView.adapter = GameAdapter(bean.apps.orEmpty())

        // The listeners capture this same bean object, so status changes made through
        // mPostDetailBean are seen by the favourite click.
        bindActions(this, bean, viewModel, likeViewModel, binding.like, binding.favorites, binding.follow, binding.report,
            binding.createComment, binding.commentFrame)
    }

    /**
     * Call only after mPostDetailBean is set.
     */
    private fun showCollect() {
        binding.favorites.text = if (mPostDetailBean.userCollectStatus == 1) "已收藏" else "收藏"
        binding.favorites.isSelected = mPostDetailBean.userCollectStatus == 1
    }

    private fun showFollow() {
        // The follow button is hidden when the author is the signed-in user.
        val own = mPostDetailBean.authorUserId == UserSession.accountService.getUserId()
        binding.follow.efficientSetVisibility(if (own) View.GONE else View.VISIBLE)
        binding.follow.text = if (mPostDetailBean.userFollowStatus == 1) "已关注" else "关注"
        binding.follow.isSelected = mPostDetailBean.userFollowStatus == 1
    }

    /**
     * Called for any user's follow change; ignored before the post loads and for users other than
     * the author.
     */
    override fun onFollowChanged(userId: String, userFollowStatus: Int) {
        if (::mPostDetailBean.isInitialized && mPostDetailBean.authorUserId == userId) {
            mPostDetailBean.userFollowStatus = userFollowStatus
            showFollow()
        }
    }

    /**
     * Each page shows one picture; a tap opens the browser at that index over a copy of the whole
     * list.
     */
    private class ImagePagerAdapter(private val pics: List<String>) : RecyclerView.Adapter<ImagePagerAdapter.Holder>() {
        class Holder(val binding: ViewHolderImageBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ViewHolderImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = pics.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            ImageLoader.with(holder.binding.root).load(pics[position]).into(holder.binding.root)
            holder.binding.root.setOnClickListener {
                ImageBrowser.show((it.context as BaseTitleActivity).lifecycleScope, holder.binding.root, position, ArrayList(pics), needSave = true)
            }
        }
    }

    /**
     * One row per linked game; a tap opens that game's detail by appId.
     */
    internal class GameAdapter(private val apps: List<PostDetailBean.PostAppBean>) : RecyclerView.Adapter<GameAdapter.Holder>() {
        class Holder(val binding: PostDetailGameBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(PostDetailGameBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = apps.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val app = apps[position]
            holder.binding.appName.text = app.appName
            ImageLoader.with(holder.binding.appIcon).load(app.appIcon).into(holder.binding.appIcon)
            holder.binding.root.setOnClickListener { UserSession.gameRouter().gotoGameDetail(it.context, app.appId) }
        }
    }

    companion object {
        const val KEY_POST_ID = "postId"

        /** The detail view model of the post [postId] (both post screens). */
        internal fun detailViewModel(activity: AppCompatActivity, postId: String): PostDetailViewModel =
            ViewModelProvider(activity, object : ViewModelProvider.Factory {
                // The factory ignores modelClass and builds a PostDetailViewModel for postId.
                // ViewModelProvider keeps one instance per activity, so a later call on the same
                // activity returns the existing model, whatever postId it passes.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = PostDetailViewModel(postId) as T
            })[PostDetailViewModel::class.java]

        /** The actions both post screens share: like, favourite, follow, report, write a comment, and the comment list. */
        internal fun bindActions(
            activity: AppCompatActivity, bean: PostDetailBean, viewModel: PostDetailViewModel, likeViewModel: PostLikeOrCancelViewModel,
            like: View, favorites: View, follow: View, report: View, createComment: View, commentFrame: View
        ) {
            // The like helper handles the whole like toggle.
            like.setOnClickListener { PostLikeHelper.onDetailLikePost(likeViewModel, it, bean) }
            favorites.setOnClickListener {
                // When needLogin returns true, this click does nothing further.
                if (UserSession.accountService.needLogin(activity)) return@setOnClickListener
                // Status 1 cancels and any other value collects; the outcome returns through
                // collectLiveData.
                if (bean.userCollectStatus == 1) viewModel.cancelCollect(bean.id) else viewModel.collect(bean.id)
            }
            follow.setOnClickListener {
                // Passes the follow status as the bean knows it, on the view model's coroutine
                // scope.
                UserSession.accountService.updateFollowStatus(viewModel.coroutineScope, activity, bean.authorUserId, bean.userFollowStatus)
            }
            report.setOnClickListener {
                UserSession.accountService.reportPost(activity, bean.authorUserId, bean.nick ?: "", bean.headImg ?: "", bean.id, bean.title ?: "")
            }
            createComment.setOnClickListener {
                UserSession.commentRouter().openCommentDialog(activity, bean.id, bean.title ?: "")
            }
            // The comment fragment is added only while its container is empty, so repeated calls
            // to show do not replace it; commitNow adds it at once.
            if (activity.supportFragmentManager.findFragmentById(commentFrame.id) == null) {
                activity.supportFragmentManager.beginTransaction()
                    .replace(commentFrame.id, UserSession.commentRouter().createPostCommentFragment(bean.id, bean.replyCount))
                    .commitNow()
            }
        }

        /**
         * Java-callable access to the shared bean; it throws if called before a post has loaded.
         */
        @JvmStatic
        fun readPostDetailBean(activity: PostDetailActivity): PostDetailBean = activity.mPostDetailBean

        @JvmStatic
        fun writePostDetailBean(activity: PostDetailActivity, bean: PostDetailBean) {
            // Replacing the bean does not redraw the screen, and the listeners set by bindActions
            // keep the previous bean.
            activity.mPostDetailBean = bean
        }
    }
}
