/*
 * Shows a paged list of users tied to one user id and lets the viewer open a row's profile or
 * toggle follow from its follow button. The list view model is built from the fragment arguments,
 * and the base class receives a NiuLinearLayoutManager and a UserFollowAdapter carrying both click
 * handlers. The fragment attaches itself to UserFollowHelper in onResume and detaches in onPause
 * and onDestroy. Both follow callbacks go through findVisibleFollowView, which copies the new
 * status onto a visible row and returns its button for restyling.
 */
package cn.syrania.user.follow.user

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.router.UserSession
import app.core.user.follow.UserFollowCallback
import app.core.user.follow.UserFollowHelper
import app.core.user.follow.UserFollowViewModel
import app.module.user.follow.list.FollowListViewModel
import app.core.user.follow.UserFollowAdapter
import widget.recycler.click.OnItemChildClickListener
import widget.recycler.click.OnItemClickListener
import widget.recycler.click.PagedClickAdapter
import cn.syrania.common.binding.BaseRecyclerViewLoadingFragment
import cn.syrania.user.R
import cn.syrania.user.service.UserResponse
import cn.syrania.widget.NiuLinearLayoutManager

class FollowUsersFragment :
    BaseRecyclerViewLoadingFragment<UserResponse, FollowListViewModel>(),
    UserFollowCallback {

    companion object {
        /**
         * Only "userId" is stored here, so the "fans" flag read by the view model factory is false
         * for fragments made this way.
         */
        fun newInstance(userId: String): FollowUsersFragment {
            val args = Bundle().apply {
                putString("userId", userId)
            }
            return FollowUsersFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Lazy, so arguments are read on first use; a missing bundle or key gives an empty id.
     */
    private val userId: String by lazy { arguments?.getString("userId") ?: "" }

    private val mineCreateViewModel: FollowListViewModel by lazy {
        // A custom factory is needed because the view model takes constructor arguments; the
        // reflective lookup with Boolean::class.java matches a primitive boolean parameter.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // FollowListViewModel(userId, fans): the "fans" argument lists the user's fans
                // instead of the users they follow.
                return modelClass.getConstructor(String::class.java, Boolean::class.java)
                    .newInstance(userId, arguments?.getBoolean("fans") == true) as T
            }
        }).get(FollowListViewModel::class.java)
    }

    private val userFollowOrCancelViewModel: UserFollowViewModel by lazy {
        // Default factory scoped to this fragment, so every follow toggle reuses one instance.
        ViewModelProvider(this).get(UserFollowViewModel::class.java)
    }

    /**
     * Held as a field so createAdapter configures and returns the same instance.
     */
    private val followUsersAdapter = UserFollowAdapter()

    override fun createViewModel(): FollowListViewModel = mineCreateViewModel

    /**
     * Copies the new follow status onto the visible item of the same user and
     * returns that item's follow button, or null if nothing visible changed.
     */
    private fun findVisibleFollowView(userResponse: UserResponse):TextView? {
        binding?.recyclerView?.let { recyclerView ->
            val layoutManager = recyclerView.layoutManager as NiuLinearLayoutManager
            // Both visible positions are -1 when no row is laid out, and the method then returns
            // early.
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            if (firstVisibleItemPosition < 0) return null
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            if (lastVisibleItemPosition < 0) return null
            val adapter = recyclerView.adapter
            if (adapter !is UserFollowAdapter) return null
            if (adapter.itemCount <= 0) return null
            // Only on-screen rows are checked, so items outside this range keep their old status
            // here.
            for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                val item = adapter.getItem(i)
                if (item != null && item.id == userResponse.id) {
                    // An item that already holds the new status is skipped, so nothing is redrawn
                    // for it.
                    if (item.userFollowStatus != userResponse.userFollowStatus) {
                        item.userFollowStatus = userResponse.userFollowStatus
                        // If no view is bound at this position, the loop carries on to the
                        // remaining rows.
                        val childAt = layoutManager.findViewByPosition(i)
                        if (childAt != null) {
                            return childAt.findViewById<TextView>(R.id.follow)
                        }
                    }
                }
            }
        }
        return null
    }
    override fun onFollowChanged(userResponse: UserResponse) {
        findVisibleFollowView(userResponse)?.let {
            UserFollowHelper.updateFollowButton(it, userResponse.userFollowStatus)
        }
    }

    /**
     * Handled exactly like onFollowChanged.
     */
    override fun onFollowUpdated(userResponse: UserResponse) {
        findVisibleFollowView(userResponse)?.let {
            UserFollowHelper.updateFollowButton(it, userResponse.userFollowStatus)
        }
    }

    override fun createAdapter(context: Context): PagedListAdapter<UserResponse, *> {
        followUsersAdapter.setOnItemClickListener(object : OnItemClickListener<UserResponse> {
            override fun onItemClick(adapter: PagedClickAdapter<UserResponse>, itemView: View, position: Int) {
                adapter.getItem(position)?.let {
                    // Missing nick or avatar are passed on as empty strings.
                    UserSession.accountService.openUserProfile(context, it.id, it.nick ?: "", it.headImg ?: "")
                }
            }
        })
        // The follow id must be registered here, or taps on that button would not reach the child
        // click listener.
        followUsersAdapter.addChildClickViewIds(R.id.follow)
        followUsersAdapter.setOnItemChildClickListener(object : OnItemChildClickListener<UserResponse> {
            override fun onItemChildClick(adapter: PagedClickAdapter<UserResponse>, view: View, position: Int) {
                adapter.getItem(position)?.let { userResponse ->
                    if (view.id == R.id.follow) {
                        // The button is restyled only on success, so after a failed toggle it
                        // keeps its previous look.
                        UserFollowHelper.toggleFollow(context, userResponse, userFollowOrCancelViewModel) { isSuccessFul, currentStatus ->
                            if (isSuccessFul) {
                                UserFollowHelper.updateFollowButton(view as TextView, currentStatus)
                            }
                        }
                    }
                }
            }
        })
        return followUsersAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        UserFollowHelper.detach(this)
    }

    override fun onPause() {
        super.onPause()
        UserFollowHelper.detach(this)
    }

    override fun onResume() {
        super.onResume()
        UserFollowHelper.attach(this)
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        // findVisibleFollowView casts the layout manager to this type, so it must not be swapped
        // for another one.
        return NiuLinearLayoutManager(context)
    }
}
