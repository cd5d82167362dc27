package app.core.user.follow

import androidx.lifecycle.ViewModel

/** The scope that follow and unfollow requests of a screen run in. */
class UserFollowViewModel : ViewModel()
