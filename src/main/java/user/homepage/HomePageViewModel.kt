/*
 * Loads the data for a user's home page and publishes it through three LiveData fields. Each
 * public method launches its own coroutine in viewModelScope, calls a service API and delivers the
 * outcome with postValue. Both count loaders always post a three-element array, falling back to
 * zeros for a blank id, a failed response or null data, so observers never see a missing array.
 * getUserById wraps its outcome in a UiState and, before posting, sets the user's follow status
 * from a second request. The methods share no state and can be called in any order; on each
 * LiveData the most recently posted value wins.
 */
package user.homepage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.imagebrowser.UiState
import app.service.application.AppApi
import app.user.api.UserApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 用户信息模型：
 */
class HomePageViewModel : ViewModel() {
    /**
     * On success, data holds the loaded user with userFollowStatus already set. On failure,
     * success is false and message gives the reason.
     */
    val userInfoLiveData = MutableLiveData<UiState>()
    /**
     * Always three counts in fixed order: comments, bravimex, posts.
     */
    val dynamicCountLiveData = MutableLiveData<IntArray>()
    /**
     * Holds three collect counts in fixed order: apps, albums, posts.
     */
    val collectCountLiveData = MutableLiveData<IntArray>()

    //获取动态统计：
    fun countUserDynamic(userId: String) {
        // This coroutine uses viewModelScope's default main dispatcher, unlike getUserById.
        // postValue still delivers the value on the main thread.
        viewModelScope.launch {
            // An empty id skips the request and posts zeros, so countUserDynamic("") yields [0, 0,
            // 0].
            if (userId.length > 0) {
                val respInfo = UserApi.getDynamicCount(userId)
                if (respInfo.isSuccessful()) {
                    val result = respInfo.data
                    if ( result != null) {
                        dynamicCountLiveData.postValue(intArrayOf(
                                result.userCommentCount,
                                result.userBravimexCount ,
                                result.userPostCount))
                    } else {
                        dynamicCountLiveData.postValue(intArrayOf( 0, 0, 0))
                    }
                } else {
                    dynamicCountLiveData.postValue(intArrayOf( 0, 0, 0))
                }
            } else {
                dynamicCountLiveData.postValue(intArrayOf( 0, 0, 0))
            }
        }
    }

    //获取用户信息
    fun getUserById(userId: String) {
        // Runs on the IO dispatcher, which is why results go through postValue rather than
        // setValue. The coroutine is cancelled when the ViewModel is cleared, so nothing is posted
        // afterwards.
        viewModelScope.launch(Dispatchers.IO) {
            val respInfo = UserApi.getUserInfo(userId)
            // A failed profile request posts the server's msg and returns early, so the follow
            // lookup is never made.
            if (!respInfo.isSuccessful()) {
                val uiState = UiState()
                uiState.success = false
                uiState.message = respInfo.msg
                userInfoLiveData.postValue(uiState)
                return@launch
            }
            val userInfo = respInfo.data
            if (userInfo == null) {
                val uiState = UiState()
                uiState.success = false
                uiState.message = "未找到相关用户"
                userInfoLiveData.postValue(uiState)
                return@launch
            }
            // A failed follow lookup does not fail the whole load; the user is treated as not
            // followed. For example, a successful reply of true sets status 1, while an error sets
            // 0.
            val result = UserApi.isFollowing(userId)
            if (result.isSuccessful()) {
                val isFollow = result.data
                if (isFollow) {
                    userInfo.userFollowStatus = 1
                } else {
                    userInfo.userFollowStatus = 0
                }
            } else {
                userInfo.userFollowStatus = 0
            }
            val uiState = UiState()
            uiState.success = true
            uiState.data = userInfo
            userInfoLiveData.postValue(uiState)
        }
    }

    //获取收藏统计：
    fun loadCountCollect(userId: String) {
        viewModelScope.launch {
            if (userId.length > 0) {
                // Follows the same fallback rules as countUserDynamic, but reads collect counts
                // from AppApi.
                val respInfo = AppApi.countCollect(userId)
                if (respInfo.isSuccessful()) {
                    val result = respInfo.data
                    if ( result != null) {
                        collectCountLiveData.postValue(intArrayOf(result.appCount,
                            result.albumCount,
                            result.postCount))
                    } else {
                        collectCountLiveData.postValue(intArrayOf( 0, 0, 0))
                    }
                } else {
                    collectCountLiveData.postValue(intArrayOf( 0, 0, 0))
                }
            } else {
                collectCountLiveData.postValue(intArrayOf( 0, 0, 0))
            }
        }
    }
}
