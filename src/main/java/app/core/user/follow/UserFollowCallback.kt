package app.core.user.follow

import cn.syrania.user.service.UserResponse

/** Told when a user's follow status changes on any screen. */
interface UserFollowCallback {
    fun onFollowChanged(userResponse: UserResponse)

    fun onFollowUpdated(userResponse: UserResponse)
}
