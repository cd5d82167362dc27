/*
 * Shows one video post: onCreate reads the post id, gets the detail view model from
 * PostDetailActivity.detailViewModel and asks it for the post, and show() fills every view, starts
 * the player on the video and hands the buttons to PostDetailActivity.bindActions. The loaded bean
 * is kept in mPostDetailBean. The collect observer, the follow listener and share() all read it,
 * and the first two change it, so each of them first checks that a post has arrived. The activity
 * joins the account service's follow listeners in onCreate and leaves them in onDestroy, where the
 * player is also released.
 */
package cn.syrania.community.post.detail

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.community.postdetail.PostDetailViewModel
import app.imagebrowser.ImageLoader
import app.imagebrowser.TimeFormatter
import app.imagebrowser.avatar.AvatarLoader
import app.post.like.PostLikeHelper
import app.post.like.PostLikeOrCancelViewModel
import app.router.AccountService
import app.router.UserSession
import app.share.ShareCallback
import app.share.ShareDialog
import app.widget.efficientSetVisibility
import cn.syrania.community.service.PostDetailBean
import cn.syrania.video.SuperPlayerModel
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import community.binding.PostVideoDetailBinding

/** A video post: the player over its cover, text, linked games, author, like, favourite, report, share and comments. Extra "postId". */
class PostVideoDetailActivity : AppCompatActivity(), AccountService.FollowListener {
    private lateinit var binding: PostVideoDetailBinding
    private lateinit var viewModel: PostDetailViewModel
    /**
     * Scoped to this activity and built on first use, which is the bindActions call in show().
     */
    private val likeViewModel by lazy { ViewModelProvider(this)[PostLikeOrCancelViewModel::class.java] }
    /**
     * Set only by show(), so it stays uninitialised until the first successful load; that is why
     * every reader checks isInitialized first.
     */
    lateinit var mPostDetailBean: PostDetailBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PostVideoDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.commonTitleText.text = "帖子详情"
        binding.commonTitleBack.setOnClickListener { finish() }
        binding.commonTitleRightIcon.setOnClickListener { share() }
        // A missing extra becomes "", and the request is still sent with it.
        val postId = intent.getStringExtra(PostDetailActivity.KEY_POST_ID) ?: ""
        viewModel = PostDetailActivity.detailViewModel(this, postId)
        // A failed load only shows the message in a toast, and the views stay empty.
        viewModel.postDetailBean.observe(this) { state ->
            if (state.isSuccess) show(state.data) else Toast.makeText(this, state.msg, Toast.LENGTH_SHORT).show()
        }
        // Collect results can come back before any post is shown, so they are dropped until
        // mPostDetailBean exists.
        viewModel.collectLiveData.observe(this) { state ->
            if (!state.isSuccess || !::mPostDetailBean.isInitialized) return@observe
            // Action 2 means the post is now collected (status 1) and any other action means it is
            // not; e.g. action 2 turns the button to "已收藏" (collected).
            mPostDetailBean.userCollectStatus = if (state.action == 2) 1 else 0
            binding.favorites.text = if (mPostDetailBean.userCollectStatus == 1) "已收藏" else "收藏"
        }
        // Paired with removeFollowListener in onDestroy, so this activity is taken off the
        // listeners when it goes away.
        UserSession.accountService.addFollowListener(this)
        viewModel.getPostDetail()
    }

    override fun onPause() {
        // The player is paused before the activity's own pause runs.
        binding.videoView.autoPause()
        super.onPause()
    }

    override fun onDestroy() {
        binding.videoView.release()
        UserSession.accountService.removeFollowListener(this)
        super.onDestroy()
    }

    /**
     * Follow changes made anywhere are reported here, and only those for this post's author change
     * the bean and the button.
     */
    override fun onFollowChanged(userId: String, userFollowStatus: Int) {
        if (::mPostDetailBean.isInitialized && mPostDetailBean.authorUserId == userId) {
            mPostDetailBean.userFollowStatus = userFollowStatus
            binding.follow.text = if (userFollowStatus == 1) "已关注" else "关注"
        }
    }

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
        binding.favorites.text = if (bean.userCollectStatus == 1) "已收藏" else "收藏"
        binding.follow.text = if (bean.userFollowStatus == 1) "已关注" else "关注"
        // Readers never see a follow button on their own post.
        binding.follow.efficientSetVisibility(if (bean.authorUserId == UserSession.accountService.getUserId()) View.GONE else View.VISIBLE)
        PostLikeHelper.updateDetailLike(binding.like, bean)
        ImageLoader.with(binding.videoCoverView).load(bean.videoCover1).into(binding.videoCoverView)
        // A null title is passed to the player as "".
        binding.videoView.startPlay(SuperPlayerModel().apply { videoUrl = bean.video1; title = bean.title ?: "" })

        // The layout manager and adapter are set anew on each show(), so a reload replaces the
        // earlier game list.
        binding.gameRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.gameRecyclerView.adapter = PostDetailActivity.GameAdapter(bean.apps.orEmpty())
        PostDetailActivity.bindActions(this, bean, viewModel, likeViewModel, binding.like, binding.favorites, binding.follow,
            binding.report, binding.createComment, binding.commentFrame)
    }

    /** The post's share card; a platform whose app is missing says so. */
    private fun share() {
        if (!::mPostDetailBean.isInitialized) return
        val bean = mPostDetailBean
        val dialog = ShareDialog(this, true, bean.videoCover1 ?: "", bean.headImg ?: "", bean.nick ?: "", bean.title ?: "", bean.realContent ?: "")
        dialog.onSocializeClickListener = object : ShareCallback {
            override fun onSocializeClick(dialog: DialogInterface, type: Int) {
                // type is an index into PLATFORMS: 0 QQ, 1 WeChat, 2 WeChat Moments, 3 Qzone, 4
                // Sina Weibo.
                val platform = PLATFORMS[type]
                // When the app is missing, the dialog stays open so another platform can be
                // picked.
                if (UMShareAPI.get(this@PostVideoDetailActivity).isInstall(this@PostVideoDetailActivity, platform)) {
                    ShareAction(this@PostVideoDetailActivity).setPlatform(platform).withText("${bean.title}\n${bean.realContent ?: ""}").share()
                    dialog.dismiss()
                } else {
                    Toast.makeText(this@PostVideoDetailActivity, "未安装该应用", Toast.LENGTH_SHORT).show()
                }
            }
        }
        dialog.show()
    }

    companion object {
        /**
         * PLATFORMS[type] turns the dialog's index into a platform, so this order decides where
         * each index shares to.
         */
        private val PLATFORMS = listOf(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
    }
}
