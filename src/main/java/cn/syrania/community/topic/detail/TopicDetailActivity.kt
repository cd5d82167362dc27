/*
 * Shows one topic. onCreate builds a TopicDetailViewModel for the extra's topic id and shows its
 * paged posts in a two-column grid. It then asks for the topic head, which show() writes to the
 * views and keeps in topic. The follow, share and create-post buttons read topic, so follow and
 * share do nothing until it has loaded. The follow state is kept in step two ways: through the
 * toggle's own callback, and through TopicFollowManager's listeners, which this activity joins in
 * onCreate and leaves in onDestroy.
 */
package cn.syrania.community.topic.detail

import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.community.topic.detail.TopicDetailViewModel
import app.imagebrowser.avatar.AvatarLoader
import app.share.ShareCallback
import app.share.TopicShareDialog
import cn.syrania.community.post.list.PostItemClickListener
import cn.syrania.community.service.TopicDetailBean
import community.binding.TopicDetailBinding
import community.post.list.provider.PostListAdapter
import community.topic.follow.TopicFollowCallback
import community.topic.follow.TopicFollowManager
import community.topic.follow.TopicFollowOrCancelViewModel
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/** A topic: its name, description and participants, its posts hottest or newest first, and following it. Extra "topicId". */
class TopicDetailActivity : AppCompatActivity(), TopicFollowCallback {
    private lateinit var binding: TopicDetailBinding
    private lateinit var viewModel: TopicDetailViewModel
    /**
     * Built on the first follow tap and scoped to this activity.
     */
    private val followViewModel by lazy { ViewModelProvider(this)[TopicFollowOrCancelViewModel::class.java] }
    /**
     * Null until the first topic head arrives; each later one replaces it.
     */
    private var topic: TopicDetailBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TopicDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val topicId = intent.getStringExtra(KEY_TOPIC_ID) ?: ""
        // The factory only runs when no TopicDetailViewModel is stored for this activity yet, so
        // the topic id is fixed by the first creation.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = TopicDetailViewModel(topicId) as T
        })[TopicDetailViewModel::class.java]

        binding.detailBack.setOnClickListener { finish() }
        val adapter = PostListAdapter()
        adapter.setOnItemClickListener(PostItemClickListener())
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.adapter = adapter
        // The grid follows the view model's paged list, which sortBy switches.
        viewModel.pagedListLiveData.observe(this) { adapter.submitList(it) }
        viewModel.topicDetailBean.observe(this) { show(it) }
        binding.hottest.setOnClickListener { sortBy(SORT_HOTTEST) }
        binding.newest.setOnClickListener { sortBy(SORT_NEWEST) }
        binding.follow.setOnClickListener {
            // Taps before the topic has loaded are ignored.
            val current = topic ?: return@setOnClickListener
            // The toggle starts from the bean's current status. On success the new state is
            // written back, so the next tap toggles the other way. On failure a "操作失败" (operation
            // failed) toast shows and the state is left as it was.
            TopicFollowManager.toggleTopicFollow(this, current.id, current.userFollowStatus, followViewModel) { ok, state ->
                if (ok) {
                    current.userFollowStatus = state
                    TopicFollowManager.updateFollowButton(binding.follow, state)
                } else {
                    Toast.makeText(this, "操作失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
        binding.detailShare.setOnClickListener { share() }
        // Before the topic loads, topic is null, and both the id and the name are passed as null.
        binding.recommendCreate.setOnClickListener { community.release.publish.CreatePostDialog.show(this, topic?.id, topic?.topicName) }
        TopicFollowManager.addListener(this)
        // The hottest tab is selected and its sort set before the topic head is requested.
        sortBy(SORT_HOTTEST)
        viewModel.getTopicDetail()
    }

    override fun onDestroy() {
        TopicFollowManager.removeListener(this)
        super.onDestroy()
    }

    /**
     * Both tabs are set, so exactly one is marked; e.g. sortBy(2) selects newest and clears
     * hottest.
     */
    private fun sortBy(sortType: Int) {
        binding.hottest.isSelected = sortType == SORT_HOTTEST
        binding.newest.isSelected = sortType == SORT_NEWEST
        viewModel.setSortType(sortType)
    }

    private fun show(bean: TopicDetailBean) {
        topic = bean
        binding.topicName.text = bean.topicName
        binding.desc.text = bean.topicDesc
        // The formatted participant count is followed by "人参与讨论" (people in the discussion).
        binding.count.text = "${AvatarLoader.formatNumber(bean.participantsNumber)}人参与讨论"
        TopicFollowManager.updateFollowButton(binding.follow, bean.userFollowStatus)
    }

    /** The topic's share card; a platform whose app is missing says so. */
    private fun share() {
        val current = topic ?: return
        val dialog = TopicShareDialog(this, current.topicName ?: "", current.participantsNumber, current.totalViewCount, current.topicDesc ?: "")
        dialog.onSocializeClickListener = object : ShareCallback {
            override fun onSocializeClick(dialog: DialogInterface, type: Int) {
                // type is an index into PLATFORMS; when the app is missing, the dialog stays open
                // for another pick.
                val platform = PLATFORMS[type]
                if (UMShareAPI.get(this@TopicDetailActivity).isInstall(this@TopicDetailActivity, platform)) {
                    ShareAction(this@TopicDetailActivity).setPlatform(platform).withText("${current.topicName}\n${current.topicDesc ?: ""}").share()
                    dialog.dismiss()
                } else {
                    Toast.makeText(this@TopicDetailActivity, "未安装该应用", Toast.LENGTH_SHORT).show()
                }
            }
        }
        dialog.show()
    }

    /**
     * Follow changes made anywhere arrive here, and only those for the shown topic update it.
     */
    override fun onTopicFollowed(topicId: String) {
        if (topic?.id == topicId) {
            topic?.userFollowStatus = 1
            TopicFollowManager.updateFollowButton(binding.follow, 1)
        }
    }

    override fun onTopicUnfollowed(topicId: String) {
        if (topic?.id == topicId) {
            topic?.userFollowStatus = 0
            TopicFollowManager.updateFollowButton(binding.follow, 0)
        }
    }

    companion object {
        const val KEY_TOPIC_ID = "topicId"
        private const val SORT_HOTTEST = 1
        private const val SORT_NEWEST = 2
        /**
         * PLATFORMS[type] turns the dialog's index into a platform, so this order decides where
         * each index shares to.
         */
        private val PLATFORMS = listOf(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
    }
}
