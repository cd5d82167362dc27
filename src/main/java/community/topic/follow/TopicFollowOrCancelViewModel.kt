package community.topic.follow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.community.service.CommunityRepository
import kotlinx.coroutines.launch

/**
 * Follows and unfollows topics. The callback gets whether the server took it and the new state
 * (1 followed, 0 not); every TopicFollowManager listener hears of a change.
 */
class TopicFollowOrCancelViewModel : ViewModel() {
    fun followTopic(topicId: String, callback: ((Boolean, Int) -> Unit)?) {
        viewModelScope.launch {
            val ok = runCatching { CommunityRepository.followTopic(topicId).isSuccessful }.getOrDefault(false)
            if (ok) TopicFollowManager.onTopicFollowed(topicId)
            callback?.invoke(ok, if (ok) 1 else 0)
        }
    }

    fun unfollowTopic(topicId: String, callback: ((Boolean, Int) -> Unit)?) {
        viewModelScope.launch {
            val ok = runCatching { CommunityRepository.removeTopic(topicId).isSuccessful }.getOrDefault(false)
            if (ok) TopicFollowManager.onTopicUnfollowed(topicId)
            callback?.invoke(ok, if (ok) 0 else 1)
        }
    }
}
