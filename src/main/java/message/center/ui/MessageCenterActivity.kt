package message.center.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseBindingActivity
import app.message.binding.MessageCenterBinding
import app.message2.MessageApi
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

/** The message center: replies, likes and notices, each with its unread count, and "read all" for the shown list. */
class MessageCenterActivity : BaseBindingActivity<MessageCenterBinding>() {
    private val titles = listOf("回复", "点赞", "通知")
    private val types = listOf(TYPE_REPLY, TYPE_LIKE, TYPE_NOTICE)
    private val unread = intArrayOf(0, 0, 0)
    private val pages = HashMap<Int, MessageListFragment>()

    override fun createBinding() = MessageCenterBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showRightButtonTitle("消息中心", "全部已读") {
            pages[mBinding.viewPager.currentItem]?.viewModel?.readAll()
            unread[mBinding.viewPager.currentItem] = 0
            showUnread()
        }
        mBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = types.size

            override fun createFragment(position: Int): Fragment =
                MessageListFragment.newInstance(types[position]).also { pages[position] = it }
        }
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position -> tab.text = titles[position] }.attach()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            val counts = MessageApi.unReadCount().data ?: return@launch
            unread[0] = counts.replyMsgCount
            unread[1] = counts.likeMsgCount
            unread[2] = counts.sysMsgCount
            showUnread()
        }
    }

    private fun showUnread() {
        for (i in titles.indices) {
            mBinding.tabLayout.getTabAt(i)?.text = if (unread[i] > 0) "${titles[i]}(${unread[i]})" else titles[i]
        }
    }

    companion object {
        const val TYPE_REPLY = 1
        const val TYPE_LIKE = 2
        const val TYPE_NOTICE = 3

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MessageCenterActivity::class.java))
        }
    }
}
