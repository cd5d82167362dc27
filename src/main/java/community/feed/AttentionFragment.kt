/*
 * Shows either a login prompt or a paged feed of posts, deciding on each resume from the login
 * state. The feed is wired once, the first time the user is found logged in, and after that
 * pull-to-refresh invalidates the paging model so it reloads. The model's loading state drives the
 * refresh spinner, the progress view and the empty view.
 */
package community.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.paging.BasePagedViewModel
import app.router.UserSession
import app.widget.efficientSetVisibility
import cn.syrania.community.post.list.PostItemClickListener
import cn.syrania.community.post.list.PostListLikes
import community.binding.AttentionFragmentBinding
import community.feed.adapter.PostFlowlineAdapter
import community.feed.adapter.PostPagingSource

/** The Community tab's attention page: new posts of the users one follows; a login prompt when logged out. */
class AttentionFragment : Fragment() {
    private lateinit var binding: AttentionFragmentBinding
    /**
     * Null until the feed is first shown, so it also serves as the flag that the feed is already
     * wired.
     */
    private var viewModel: PostPagingSource? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AttentionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toLogin.setOnClickListener { UserSession.accountService.openLoginPage(requireContext()) }
        binding.attentionRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Before the feed exists, a refresh does nothing.
        binding.attentionSwipeRefreshLayout.setOnRefreshListener { viewModel?.invalidate() }
        binding.attentionCreate.setOnClickListener { community.release.publish.CreatePostDialog.show(requireContext()) }
    }

    override fun onResume() {
        super.onResume()
        val loggedIn = UserSession.accountService.isLoggedIn()
        binding.unLoginRoot.efficientSetVisibility(if (loggedIn) View.GONE else View.VISIBLE)
        binding.attentionSwipeRefreshLayout.efficientSetVisibility(if (loggedIn) View.VISIBLE else View.GONE)
        // Checked on every resume, so logging in on another screen and coming back shows the feed;
        // logging out hides the feed but keeps the model.
        if (loggedIn && viewModel == null) showFeed()
    }

    private fun showFeed() {
        // Scoped to this fragment, so the same model and the pages it has loaded come back while
        // the fragment lives.
        val model = ViewModelProvider(this)[PostPagingSource::class.java]
        viewModel = model
        val adapter = PostFlowlineAdapter()
        adapter.setOnItemClickListener(PostItemClickListener())
        PostListLikes(adapter).attach(this)
        binding.attentionRecyclerView.adapter = adapter
        // The observers are bound to the view lifecycle, so they stop when the view is destroyed.
        model.loadingState.observe(viewLifecycleOwner) { state ->
            val loading = state == BasePagedViewModel.LOADING_CODE_LOADING
            binding.attentionSwipeRefreshLayout.isRefreshing = loading
            binding.loadingProgress.efficientSetVisibility(if (loading) View.VISIBLE else View.GONE)
            // The empty view shows only for the empty code, and every other state hides it.
            binding.emptyView.efficientSetVisibility(if (state == BasePagedViewModel.LOADING_CODE_EMPTY) View.VISIBLE else View.GONE)
        }
        model.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }
}
