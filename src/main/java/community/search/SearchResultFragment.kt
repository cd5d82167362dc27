/*
 * Shows the paged posts that match the search term inside a ViewPager2 with a single tab. The term
 * is read once from the activity-scoped SearchViewModel. A custom factory hands it to a
 * fragment-scoped ResultViewModel, so each new fragment instance searches its own term. The view
 * model's paged list feeds a PostFlowlineAdapter. That adapter sits in a RecyclerView built in
 * code as the pager's only page.
 */
package community.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.community.service.CommunityRepository
import app.paging.BasePagedViewModel
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.community.post.list.PostItemClickListener
import cn.syrania.community.service.PostBean
import com.google.android.material.tabs.TabLayoutMediator
import community.binding.SearchResultFragmentBinding
import community.feed.adapter.PostFlowlineAdapter

/** The posts found for the search term, under their tab. */
class SearchResultFragment : Fragment() {
    private lateinit var binding: SearchResultFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchResultFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read only here. A later change of term does not reload this list; the activity replaces
        // the whole fragment instead. An unset term becomes the empty string.
        val term = ViewModelProvider(requireActivity())[SearchViewModel::class.java].searchTermLiveData.value.orEmpty()
        // The factory is needed because ResultViewModel takes the term in its constructor. It only
        // runs when this fragment has no ResultViewModel yet, so a recreated view keeps the list
        // for the first term.
        val results = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ResultViewModel(term) as T
        })[ResultViewModel::class.java]
        val adapter = PostFlowlineAdapter()
        adapter.setOnItemClickListener(PostItemClickListener())
        results.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // The pager holds exactly one page: a full-size RecyclerView that shares the post adapter
        // above. onBindViewHolder has nothing to bind because that page never changes.
        binding.viewPager2.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(RecyclerView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    layoutManager = LinearLayoutManager(parent.context)
                    this.adapter = adapter
                }) {}

            override fun getItemCount() = 1

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        }
        // The mediator makes one tab per pager page, so there is a single tab with this fixed
        // title.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, _ -> tab.text = "帖子" }.attach()
    }

    /** The pages of posts that match the term. */
    class ResultViewModel(private val term: String) : BasePagedViewModel<PostBean, PostBean>() {
        /**
         * Both loads call searchPosts with the same term. The first load passes firstPage, and
         * each later load passes the adjacent page key supplied by BasePagedViewModel, together
         * with the page size.
         */
        override suspend fun fetchNextPage(adjacentPageKey: Int, pageSize: Int): BaseDataListResponse<PostBean> =
            CommunityRepository.searchPosts(adjacentPageKey, pageSize, term)

        override suspend fun fetchInitialPage(firstPage: Int, pageSize: Int): BaseDataListResponse<PostBean> =
            CommunityRepository.searchPosts(firstPage, pageSize, term)
    }
}
