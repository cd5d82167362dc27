/*
 * Keeps a process-wide list of follow listeners and toggles a user's follow status through the
 * API, inside the scope of the given ViewModel. On success it updates the UserResponse in place
 * and notifies each attached listener before reporting back. updateFollowButton draws a status
 * onto a button.
 */
package app.core.user.follow

import android.content.Context
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.router.UserSession
import app.user.api.UserApi
import cn.syrania.user.service.UserResponse
import kotlinx.coroutines.launch

/** Follows and unfollows users and tells every attached screen about the new status. */
object UserFollowHelper {
    private val callbacks = mutableListOf<UserFollowCallback>()

    fun attach(callback: UserFollowCallback) {
        // A listener that is already present is skipped, so each listener is notified once per
        // change. Listeners stay in the list until they are detached.
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    fun detach(callback: UserFollowCallback) {
        callbacks.remove(callback)
    }

    /** Follows the user when not followed, else unfollows (login first); result(success, new status). */
    fun toggleFollow(context: Context, user: UserResponse, vm: UserFollowViewModel, result: (Boolean, Int) -> Unit) {
        // When a login is needed, the request is not sent and result is never called.
        if (UserSession.accountService.needLogin(context)) return
        vm.viewModelScope.launch {
            val following = user.userFollowStatus == 1
            val response = if (following) UserApi.cancelFollow(user.id) else UserApi.follow(user.id)
            if (response.isSuccessful) {
                user.userFollowStatus = if (following) 0 else 1
                // For example, a followed user with 10 fans becomes status 0 with 9 fans. Any
                // status other than 1 counts as not followed, so the user gets followed.
                user.userFansCount = user.userFansCount + if (following) -1 else 1
                // Iterating over a copy lets a listener attach or detach while it is being
                // notified.
                callbacks.toList().forEach { it.onFollowChanged(user) }
                result(true, user.userFollowStatus)
            } else {
                Toast.makeText(context, response.msg, Toast.LENGTH_SHORT).show()
                result(false, user.userFollowStatus)
            }
        }
    }

    /** "已关注" for a followed user, "+ 关注" otherwise. */
    fun updateFollowButton(view: TextView, status: Int) {
        view.text = if (status == 1) "已关注" else "+ 关注"
        view.isSelected = status == 1
    }
}
