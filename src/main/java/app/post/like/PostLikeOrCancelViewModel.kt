/*
 * Sends a post's like or unlike in the view model's scope, so the request is cancelled once the
 * view model is cleared.
 */
package app.post.like

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.community.service.CommunityRepository
import kotlinx.coroutines.launch

/** Likes and unlikes a post; the callback gets whether the server took it. */
class PostLikeOrCancelViewModel : ViewModel() {
    fun like(id: String, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            // A thrown request and an unsuccessful response both reach the callback as false.
            callback(runCatching { CommunityRepository.likePost(id).isSuccessful }.getOrDefault(false))
        }
    }

    fun cancelLike(id: String, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            callback(runCatching { CommunityRepository.cancelLike(id).isSuccessful }.getOrDefault(false))
        }
    }
}
