/*
 * Shows user search results in a RecyclerView driven by UserSearchViewModel: onSearch forwards a
 * term, loadingState feeds LoadingStateObserver and searchResult is submitted to the adapter. The
 * hideFollow argument picks one of two modes. In pick mode, tapping a row returns that user to the
 * calling activity as its result. In browse mode, tapping a row opens the profile and the follow
 * button toggles following. While resumed, the fragment is registered with UserFollowHelper, so
 * follow changes reported through it redraw the matching visible follow button via
 * findFollowTextView.
 */
package cn.syrania.user.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.router.AccountService
import app.ui.binding.EmptyRecyclerViewBinding as CommonRecyclerViewEmptyLayoutBinding
import app.user.SessionManager
import app.core.user.follow.UserFollowHelper
import app.core.user.follow.UserFollowCallback as UserFollowListener
import app.core.user.follow.UserFollowViewModel
import user.search.UserAdapter
import user.search.UserSearchViewModel
import app.widget.efficientSetVisibility
import widget.recycler.click.OnItemChildClickListener
import widget.recycler.click.OnItemClickListener
import widget.recycler.click.PagedClickAdapter
import cn.syrania.common.base.ViewBindingBaseFragment
import cn.syrania.user.R
import cn.syrania.user.service.UserResponse
import cn.syrania.widget.NiuLinearLayoutManager

class SearchUserFragment : ViewBindingBaseFragment<CommonRecyclerViewEmptyLayoutBinding>(R.layout.common_recycler_view_empty_layout), AccountService.SearchListener, UserFollowListener {

    private val searchUserViewModel by lazy { ViewModelProvider(this).get(UserSearchViewModel::class.java) }
    private val userFollowOrCancelViewModel by lazy { ViewModelProvider(this).get(UserFollowViewModel::class.java) }

    /**
     * Null arguments give true, but arguments lacking the key give false, because
     * Bundle.getBoolean returns false for a missing key.
     */
    private val hideFollow by lazy { arguments?.getBoolean("hideFollow") ?: true }
    private val searchResultAdapter by lazy { UserAdapter(hideFollow) }

    /**
     * Scans only the visible positions for an item with the target's id and a different follow
     * status. It copies the new status into each such item and returns the follow TextView of the
     * first one whose view is laid out. For example, if positions 3..7 are visible and the target
     * sits at 5 with a changed status, item 5 is updated and its button is returned. The result is
     * null when there is no binding, no visible row or no items, or when every match already holds
     * that status.
     */
    private fun findFollowTextView(target: UserResponse): TextView? {
        var textView: TextView? = null
        val recyclerView = binding?.recyclerView ?: return textView
        val layoutManager = recyclerView.layoutManager as NiuLinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        if (firstVisibleItemPosition < 0) return textView

        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (lastVisibleItemPosition < 0) return textView

        val adapter = (recyclerView.adapter as? UserAdapter) ?: return textView
        if (adapter.itemCount <= 0) return textView

        for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
            val item = adapter.getItem(position)
            if (item != null && item.id == target.id && item.userFollowStatus != target.userFollowStatus) {
                item.userFollowStatus = target.userFollowStatus
                // Items whose view is not laid out are skipped; the search continues
                val itemView = layoutManager.findViewByPosition(position)
                if (itemView != null) {
                    textView = itemView.findViewById(R.id.follow)
                    break
                }
            }
        }
        return textView
    }

    /**
     * Last term sent to the view model; onSearch ignores a term equal to it, so repeating the same
     * search does not reload.
     */
    private var searchTerm = ""

    override fun onSearch(searchTerm: String) {
        if (this.searchTerm == searchTerm) return
        this.searchTerm = searchTerm
        this.searchUserViewModel.setSearchTerm(searchTerm)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching here too covers a destroy that does not pass through onPause after the last
        // attach.
        UserFollowHelper.detach(this)
    }

    override fun onPause() {
        super.onPause()
        UserFollowHelper.detach(this)
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered only between onResume and onPause, so follow changes reported
        // while paused do not reach the visible rows.
        UserFollowHelper.attach(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        CommonRecyclerViewEmptyLayoutBinding.bind(view).also { this.binding = it }.let { binding ->
            if (hideFollow) {
                // Pick mode hides the loading view at once; LoadingStateObserver still shows it
                // again on state 0.
                binding.loadingView.efficientSetVisibility(View.GONE)
            }
            searchResultAdapter.setOnItemClickListener(object : OnItemClickListener<UserResponse> {
                override fun onItemClick(adapter: PagedClickAdapter<UserResponse>, itemView: View, position: Int) {
                    val item = adapter.getItem(position)
                    if (item != null) {
                        if (hideFollow) {
                            val intent = Intent()
                            intent.putExtra("result_keys_data", item)
                            val activity = requireActivity()
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        } else {
                            // A null nick or headImg is passed on as an empty string.
                            SessionManager.openUserProfile(requireContext(), item.id, item.nick ?: "", item.headImg ?: "")
                        }
                    }
                }
            })
            if (!hideFollow) {
                // Follow clicks are wired only in browse mode; in pick mode the follow view gets
                // no child-click handling.
                searchResultAdapter.addChildClickViewIds(R.id.follow)
                searchResultAdapter.setOnItemChildClickListener(object : OnItemChildClickListener<UserResponse> {
                    override fun onItemChildClick(adapter: PagedClickAdapter<UserResponse>, childView: View, position: Int) {
                        val userResponse = adapter.getItem(position)
                        if (userResponse != null && childView.id == R.id.follow) {
                            UserFollowHelper.toggleFollow(requireContext(), userResponse, userFollowOrCancelViewModel) { succeed, status ->
                                if (succeed) {
                                    // On success the clicked view is redrawn directly with the
                                    // status returned by the toggle.
                                    UserFollowHelper.updateFollowButton((childView as TextView), status)
                                }
                            }
                        }
                    }
                })
            }

            // findFollowTextView casts the layout manager to NiuLinearLayoutManager, so it must
            // stay this type.
            binding.recyclerView.layoutManager = NiuLinearLayoutManager(view.context)
            binding.recyclerView.adapter = searchResultAdapter

            // Both observers use viewLifecycleOwner, so they stop when the view is destroyed while
            // the fragment lives on.
            searchUserViewModel.loadingState.observe(viewLifecycleOwner, LoadingStateObserver(binding))
            searchUserViewModel.searchResult.observe(viewLifecycleOwner, Observer {
                searchResultAdapter.submitList(it)
            })
        }
    }

    /**
     * Both follow callbacks do the same thing: find the visible row and redraw its button with the
     * new status.
     */
    override fun onFollowUpdated(userResponse: UserResponse) {
        findFollowTextView(userResponse)?.let { UserFollowHelper.updateFollowButton(it, userResponse.userFollowStatus) }
    }

    override fun onFollowChanged(userResponse: UserResponse) {
        findFollowTextView(userResponse)?.let { UserFollowHelper.updateFollowButton(it, userResponse.userFollowStatus) }
    }

    companion object {
        /**
         * Passing true gives pick mode, where a tap returns the user as the activity result; false
         * gives browse mode with follow buttons.
         */
        fun newInstance(hideFollow: Boolean): SearchUserFragment {
            return SearchUserFragment().apply {
                arguments = Bundle().apply { putBoolean("hideFollow", hideFollow) }
            }
        }
    }
}
