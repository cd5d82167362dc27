/*
 * Lists the posts of one topic type in a two-column staggered grid. newInstance stores the type id
 * in the arguments, and onViewCreated reads it back and builds a PostListViewModel for it. That
 * view model's paged list and loading state drive the adapter and the refresh layout. Pulling to
 * refresh invalidates the view model's data, while PostListLikes handles like taps on rows and
 * likes made elsewhere.
 */
package cn.syrania.community.post.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.community.service.CommunityRepository
import app.paging.BasePagedViewModel
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.community.service.PostBean
import community.binding.PostFragmentBinding
import community.post.list.provider.PostListAdapter

/** The posts of one topic type (id "0": all), two columns, pull to refresh, more on scrolling. */
class PostListFragment : Fragment() {
    private lateinit var binding: PostFragmentBinding
    private lateinit var viewModel: PostListViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PostFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // "0", the all-topics type, is used when no type was given.
        val topicType = requireArguments().getString(KEY_TOPIC_TYPE, "0")
        // The factory only runs when no PostListViewModel is yet stored for this fragment, so the
        // topic type is fixed by the first creation.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PostListViewModel(topicType) as T
        })[PostListViewModel::class.java]
        val adapter = PostListAdapter()
        adapter.setOnItemClickListener(PostItemClickListener())
        // Attached before the adapter reaches the list, as attach asks; its listener is tied to
        // the view's lifecycle.
        PostListLikes(adapter).attach(this)
        binding.topicRecyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.topicRecyclerView.adapter = adapter
        binding.topicSwipeRefreshLayout.setOnRefreshListener { viewModel.invalidate() }
        // Both observers use viewLifecycleOwner, so they go away with the view and not with the
        // fragment.
        viewModel.loadingState.observe(viewLifecycleOwner, RefreshLoadingObserver<PostBean>(binding))
        viewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    /** Pages of posts of one topic type; a header row leads and the paging footer trails. */
    class PostListViewModel(private val topicType: String) : BasePagedViewModel<PostBean, PostBean>() {
        /**
         * Both fetches send the same request and differ only in the page number: the adjacent key
         * for later pages, firstPage for the first.
         */
        override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int): BaseDataListResponse<PostBean> =
            CommunityRepository.PagePostByTopicTypeContinuation(topicType, adjacentPageKey, pageSize).execute()

        override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int): BaseDataListResponse<PostBean> =
            CommunityRepository.PagePostByTopicTypeContinuation(topicType, firstPage, pageSize).execute()

        /**
         * The list starts with a placeholder of type -513 and ends with one of type -514; neither
         * is a real post.
         */
        override fun getFirstItem(): PostBean = placeholderPost(-513)

        override fun getLastItem(): PostBean = placeholderPost(-514)
    }

    companion object {
        private const val KEY_TOPIC_TYPE = "topicType"

        fun newInstance(topicTypeId: String): Fragment = PostListFragment().apply {
            arguments = Bundle().apply { putString(KEY_TOPIC_TYPE, topicTypeId) }
        }

        /** A row that is no post: the footer (-513) or the header (-514). */
        fun placeholderPost(postType: Int) = PostBean(
            postType.toString(), "", "", postType, "", "", "", 0L, null, null, null, null, 0, 0, "", "", 0, null, "", "", ""
        )
    }
}
