/*
 * A process-wide singleton with three jobs. It sends follow and unfollow requests to a view model
 * after a login check, relays follow events to its registered listeners, and styles follow
 * buttons. In `isFollowed`, 1 means followed and any other value means not followed.
 */
package community.topic.follow

import android.content.Context
import android.widget.TextView
import app.router.UserSession

object TopicFollowManager : TopicFollowCallback {
    /**
     * Listeners stay registered until `removeListener` is called.
     */
    private val listeners = mutableListOf<TopicFollowCallback>()


    fun toggleTopicFollow(
        context: Context,
        topicId: String,
        isFollowed: Int,
        viewModel: TopicFollowOrCancelViewModel,
        callback: ((Boolean, Int) -> Unit)? = null
    ) {
        // When logged out, only the login page opens: no request is made and `callback` is not
        // invoked.
        if (!UserSession.accountService.isLoggedIn()) {
            UserSession.accountService.openLoginPage(context)
            return
        }

        // A value of 1 toggles to unfollow; any other value follows.
        if (isFollowed == 1) {
            viewModel.unfollowTopic(topicId, callback)
        } else {
            viewModel.followTopic(topicId, callback)
        }
    }


    /** The object itself, for callers that reach it through instance. */
    val instance: TopicFollowManager get() = this

    fun addListener(listener: TopicFollowCallback) {
        // The check means a listener added twice still gets one call per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }


    fun removeListener(listener: TopicFollowCallback) {
        listeners.remove(listener)
    }

    override fun onTopicFollowed(topicId: String) {
        // Listeners are notified in the order they were registered.
        listeners.forEach { it.onTopicFollowed(topicId) }
    }

    override fun onTopicUnfollowed(topicId: String) {
        listeners.forEach { it.onTopicUnfollowed(topicId) }
    }


    fun updateFollowButton(button: TextView, isFollowed: Int) {
        if (isFollowed == 1) {
            button.text = "已关注"
            // The selected state lets the button's drawables tell the two states apart.
            button.isSelected = true
        } else {
            button.text = "关注"
            button.isSelected = false
        }
    }
}
