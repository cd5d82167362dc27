/*
 * Shows a paged list of the topics followed by the user whose id comes in the fragment arguments,
 * and lets the viewer open a topic or toggle its follow state from each row. The list ViewModel is
 * built by reflection with that user id, while a second ViewModel is passed to TopicFollowManager
 * for follow requests. Row taps and follow-button taps go through two nested listener classes that
 * read the bean at the tapped position. From onPause until onResume or onDestroy the fragment is
 * registered as a TopicFollowCallback, so follow changes made elsewhere are written into the
 * visible rows.
 */
package cn.syrania.community.topic.user

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import community.topic.follow.TopicFollowCallback
import community.topic.follow.TopicFollowManager
import community.topic.follow.TopicFollowOrCancelViewModel
import cn.syrania.topic.TopicNavigator
import app.community.topic.follow.FollowTopicAdapter
import app.community.topic.follow.FollowTopicViewModel
import widget.recycler.click.OnItemChildClickListener
import widget.recycler.click.OnItemClickListener
import widget.recycler.click.PagedClickAdapter
import cn.syrania.common.binding.BaseRecyclerViewLoadingFragment
import cn.syrania.community.R
import cn.syrania.community.service.TopicFollowBean
import cn.syrania.widget.NiuLinearLayoutManager

class FollowTopicFragment : BaseRecyclerViewLoadingFragment<TopicFollowBean, FollowTopicViewModel>(), TopicFollowCallback {

    companion object {
        /**
         * The id is stored under the "UserId" key, which mUserId reads back, so both must use the
         * same key.
         */
        fun newInstance(userId: String): FollowTopicFragment {
            val bundle = Bundle()
            bundle.putString("UserId", userId)
            val fragment = FollowTopicFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read on first use. With no arguments or no key it becomes an empty string.
     */
    private val mUserId: String by lazy {
        arguments?.getString("UserId") ?: ""
    }

    private val mFollowTopicViewModel: FollowTopicViewModel by lazy {
        // ViewModelProvider caches the ViewModel in this fragment's store, so the factory runs
        // only on the first get.
        ViewModelProvider(this, object: ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Requires FollowTopicViewModel to have a constructor taking a single String.
                // Otherwise getConstructor throws NoSuchMethodException.
                return modelClass.getConstructor(String::class.java).newInstance(mUserId)
            }
        })
            .get(FollowTopicViewModel::class.java)
    }

    private val mTopicFollowOrCancelViewModel: TopicFollowOrCancelViewModel by lazy {
        ViewModelProvider(this)
            .get(TopicFollowOrCancelViewModel::class.java)
    }

    /**
     * Returns the same lazily built instance, so the base class and this fragment share one
     * ViewModel.
     */
    override fun createViewModel(): FollowTopicViewModel {
        return mFollowTopicViewModel
    }

    /**
     * Created with the fragment, so each createAdapter call configures and returns this same
     * adapter.
     */
    private val mFollowTopicAdapter = FollowTopicAdapter()

    override fun createAdapter(context: Context): PagedListAdapter<TopicFollowBean, *> {
        mFollowTopicAdapter.setOnItemClickListener(TopicItemClickListener(context))
        // Taps on the follow view are routed to the child-click listener instead of the item-click
        // listener.
        mFollowTopicAdapter.addChildClickViewIds(R.id.follow)
        mFollowTopicAdapter.setOnItemChildClickListener(FollowButtonClickListener(this, context))
        return mFollowTopicAdapter
    }

    class TopicItemClickListener constructor(private val context: Context) : OnItemClickListener<TopicFollowBean> {
        override fun onItemClick(adapter: PagedClickAdapter<TopicFollowBean>, itemView: View, position: Int) {
            //点击
            val item = adapter.getItemOrNull(position)
            // getItemOrNull gives null for a position without a loaded item, and the tap is then
            // ignored.
            if (item != null) {
                TopicNavigator.navigateToTopic(context, item.topicId)
            }
        }
    }

    class FollowButtonClickListener constructor(
        private val fragment: FollowTopicFragment,
        private val context: Context) : OnItemChildClickListener<TopicFollowBean> {

        override fun onItemChildClick(
            adapter: PagedClickAdapter<TopicFollowBean>,
            childView: View,
            position: Int,
        ) {
            val item = adapter.getItemOrNull(position)
            if (item != null) {
                when(childView.id) {
                    // Sends the row's current status. The callback reports whether the request
                    // succeeded and the resulting status.
                    R.id.follow -> TopicFollowManager.instance.toggleTopicFollow(
                        context,
                        item.topicId,
                                item.userFollowStatus,
                                fragment.mTopicFollowOrCancelViewModel) { isSuccessful, currentStatus ->
                                if (isSuccessful) {
                                    // Stores the new status in the bean, so a later rebind shows
                                    // it and updateFollowButton compares against it.
                                    item.userFollowStatus = currentStatus
                                    // Casts childView to TextView, so the R.id.follow view must be
                                    // a TextView.
                                    TopicFollowManager.instance.updateFollowButton(childView as TextView, currentStatus)
                                }
                            }
                        }
                }
            }
     }

    override fun onDestroy() {
        // Also unregisters here in case the fragment is destroyed while still paused.
        TopicFollowManager.instance.removeListener(this)
        super.onDestroy()
    }

    // While paused, follow changes made elsewhere are reflected here through the listener
    override fun onPause() {
        super.onPause()
        TopicFollowManager.instance.addListener(this)
    }

    override fun onResume() {
        super.onResume()
        TopicFollowManager.instance.removeListener(this)
    }


    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return NiuLinearLayoutManager(context)
    }

    override fun onTopicFollowed(topicId: String) {
        // Status 1 means followed and 0 means not followed. The button is redrawn only when a
        // visible row actually changed.
        val followView = updateFollowButton(topicId, 1)
        if (followView != null) {
            TopicFollowManager.instance.updateFollowButton(followView, 1)
        }
    }

    override fun onTopicUnfollowed(topicId: String) {
        val followView = updateFollowButton(topicId, 0)
        if (followView != null) {
            TopicFollowManager.instance.updateFollowButton(followView, 0)
        }
    }

    // Updates the status of the visible item with this topic and returns its follow button, if any
    private fun updateFollowButton(topicId: String, userFollowStatus: Int) : TextView? {
        // binding is null once the view is gone, and the method then returns null.
        val recyclerView = binding?.recyclerView
        if (recyclerView != null) {
            // A hard cast, so it throws if the list uses another layout manager.
            val linearLayoutManager = recyclerView.layoutManager as NiuLinearLayoutManager
            // Both positions are -1 when nothing is laid out. In that case the scan is skipped.
            var firstPosition = linearLayoutManager.findFirstVisibleItemPosition()
            if (firstPosition < 0) {
                return null
            }
            val lastPosition = linearLayoutManager.findLastVisibleItemPosition()
            if (lastPosition < 0) {
                return null
            }
            val followTopicAdapter = recyclerView.adapter as? FollowTopicAdapter
            if (followTopicAdapter != null) {
                if (followTopicAdapter.getItemCount() > 0) {
                    // Only on-screen positions are scanned. For example, if rows 2..6 are visible,
                    // an item at row 9 keeps its old status.
                    for (i in firstPosition..lastPosition) {
                        val item = followTopicAdapter.getItemOrNull(i)
                        if (item != null
                            && (topicId == item.topicId)
                            && (item.userFollowStatus != userFollowStatus)) {
                            item.userFollowStatus = userFollowStatus
                            // The view can be null for a position that is not attached. The loop
                            // then moves on to the next visible row.
                            val itemView = linearLayoutManager.findViewByPosition(i)
                            if (itemView != null) {
                                val followView = itemView.findViewById<TextView>(R.id.follow)
                                // Returns at the first changed row that has a view, so a later
                                // visible row with the same topic keeps its old status.
                                return followView
                            }
                        }
                    }
                }
            }
        }
        return null
    }
}
