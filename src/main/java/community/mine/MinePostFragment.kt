/*
 * Lists posts in pages in one of two modes, chosen by the "userId" argument. Without the argument,
 * posts come from MinePostPageSource and show in MinePostAdapter. With it, posts come from
 * UserPostPageSource and show in PostFlowlineAdapter with likes attached. In both modes the
 * model's loading state toggles the loading and empty views, and each paged list is submitted to
 * the adapter.
 */
package community.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.community.service.pagePostByUserIdLambda
import app.paging.BasePagedViewModel
import app.widget.efficientSetVisibility
import cn.syrania.community.post.list.PostItemClickListener
import cn.syrania.community.post.list.PostListFragment
import cn.syrania.community.post.list.PostListLikes
import cn.syrania.community.service.PostBean
import community.binding.UserPostFragmentBinding
import community.feed.adapter.PostFlowlineAdapter

/** "My creation": the signed-in user's posts, each with its review state; with a "userId", that user's reviewed posts. */
class MinePostFragment : Fragment() {
    private lateinit var binding: UserPostFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserPostFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Null when the fragment is built directly; the argument is set only through newInstance.
        val userId = arguments?.getString(KEY_USER_ID)
        // UserPostPageSource takes a constructor argument, so it needs a factory; the unchecked
        // cast works because this factory builds only that one class.
        val viewModel = if (userId == null) ViewModelProvider(this)[MinePostPageSource::class.java] else
            ViewModelProvider(this, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = UserPostPageSource(userId) as T
            })[UserPostPageSource::class.java]
        // Likes are attached only in the other-user mode.
        val adapter = if (userId == null) MinePostAdapter() else PostFlowlineAdapter().also { PostListLikes(it).attach(this) }
        adapter.setOnItemClickListener(PostItemClickListener())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The loading and empty views each show only for their own state code and are hidden
        // otherwise.
        viewModel.loadingState.observe(viewLifecycleOwner) { state ->
            binding.loadingView.efficientSetVisibility(if (state == BasePagedViewModel.LOADING_CODE_LOADING) View.VISIBLE else View.GONE)
            binding.emptyView.efficientSetVisibility(if (state == BasePagedViewModel.LOADING_CODE_EMPTY) View.VISIBLE else View.GONE)
        }
        viewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    /** One user's reviewed posts (pagePostByUserId), with the paging footer. */
    class UserPostPageSource(private val userId: String) : BasePagedViewModel<PostBean, PostBean>() {
        /**
         * The next page and the initial page use the same fetch and differ only in the page key
         * they pass.
         */
        override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int) = pagePostByUserIdLambda(userId, adjacentPageKey, pageSize)

        override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int) = pagePostByUserIdLambda(userId, firstPage, pageSize)

        /**
         * Supplies the item that the paged model puts first, a placeholder built by
         * PostListFragment.placeholderPost from -513.
         */
        override fun getFirstItem(): PostBean = PostListFragment.placeholderPost(-513)
    }

    companion object {
        /**
         * The presence of this key alone switches the fragment into the other-user mode.
         */
        private const val KEY_USER_ID = "userId"

        /** The reviewed posts of the user [userId]. */
        fun newInstance(userId: String) = MinePostFragment().apply { arguments = Bundle().apply { putString(KEY_USER_ID, userId) } }
    }
}
