/*
 * Shows the paged messages of one type and picks the adapter by that type: the like and notice
 * types have their own adapters, and any other type uses the interactive one. The type comes from
 * the arguments set by newInstance and reaches MessageListViewModel through a custom factory. A
 * tap marks the message read, then redirects by the content's type and id. Pull-to-refresh
 * invalidates the list, and the loading state drives both the refresh spinner and the empty view.
 */
package message.center.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.message.MessageRouterImpl
import app.message.binding.LikeFragmentBinding
import app.paging.BasePagedViewModel
import app.widget.efficientSetVisibility
import cn.syrania.service.response.AppMessage
import widget.recycler.click.PagedClickAdapter

/**
 * One message type's list: pull to refresh, an empty text, and a tap that marks the message read
 * and opens what it points at.
 */
class MessageListFragment : Fragment() {
    /**
     * Lazy so the arguments are read after the fragment exists with them. requireArguments throws
     * if none were set. A missing key reads as 0.
     */
    private val msgType by lazy { requireArguments().getInt(KEY_MSG_TYPE) }

    val viewModel: MessageListViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MessageListViewModel(msgType) as T
        }).get(MessageListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LikeFragmentBinding.inflate(inflater)
        val adapter: PagedClickAdapter<AppMessage> = when (msgType) {
            MessageCenterActivity.TYPE_LIKE -> LikeMessageAdapter()
            MessageCenterActivity.TYPE_NOTICE -> NoticeMessageAdapter()
            else -> InteractiveMessageAdapter()
        }
        adapter.setOnItemClickListener { itemAdapter, _, position ->
            val message = itemAdapter.getItemOrNull(position) ?: return@setOnItemClickListener
            // read runs before the content check, so a message without content is still marked
            // read but opens nothing.
            viewModel.read(message)
            val content = message.content ?: return@setOnItemClickListener
            // A missing redirect type or id is passed on as an empty string.
            MessageRouterImpl.redirect(requireContext(), content.redirectType ?: "", content.redirectId ?: "")
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { viewModel.invalidate() }
        // Tied to the view's lifecycle, so these observers go away with the view and a recreated
        // view does not stack duplicates.
        viewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.loadingState.observe(viewLifecycleOwner) { state ->
            binding.refreshLayout.isRefreshing = state == BasePagedViewModel.LOADING_CODE_LOADING
            binding.emptyView.efficientSetVisibility(if (state == BasePagedViewModel.LOADING_CODE_EMPTY) View.VISIBLE else View.GONE)
        }
        return binding.root
    }

    companion object {
        private const val KEY_MSG_TYPE = "msgType"

        fun newInstance(msgType: Int) = MessageListFragment().apply {
            arguments = Bundle().apply { putInt(KEY_MSG_TYPE, msgType) }
        }
    }
}
