/*
 * Loads one post's details and runs collect, uncollect and delete requests for it, plus a share
 * call, each in a coroutine on viewModelScope, so the work ends when the ViewModel is cleared.
 * Results are wrapped in ApiState: the detail load posts to postDetailBean, while collect,
 * uncollect and delete all write to collectLiveData and set action 2, 3 or 4 so one observer can
 * tell them apart. Sharing publishes nothing. The detail load uses the constructor's postId, but
 * the other calls take their own id.
 */
package app.community.postdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.community.service.CommunityRepository
import app.imagebrowser.ApiState
import app.router.UserSession
import cn.syrania.community.service.PostDetailBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PostDetailViewModel(private val postId: String) : ViewModel() {

    val coroutineScope: CoroutineScope
        get() = viewModelScope

    /**
     *获取帖子详情
     */
    val postDetailBean = MutableLiveData<ApiState<PostDetailBean>>()


    /**
     * Three outcomes are posted: success with the bean, a fixed "post does not exist or was
     * deleted" message when a successful response has null data, or the response's own msg on
     * failure.
     */
    fun getPostDetail() {
        // 启动协程
        viewModelScope.launch {
            val postDetailErrorResponse = CommunityRepository.getPostDetail(postId)
            if (postDetailErrorResponse.isSuccessful){
                val bean = postDetailErrorResponse.data
                if (bean != null) {
                    // Follow status is recomputed locally from the author id and stored as 1 or 0
                    // before publishing, replacing whatever the response carried.
                    val isFollow = UserSession.accountService.isFollowing(bean.authorUserId)
                    bean.userFollowStatus = if (isFollow) 1 else 0

                    val apiState = ApiState<PostDetailBean>()
                    apiState.isSuccess = true
                    apiState.data = bean
                    postDetailBean.postValue(apiState)
                } else {
                    val apiState = ApiState<PostDetailBean>()
                    apiState.isSuccess = false
                    apiState.msg = "该帖子不存在或已经删除"
                    postDetailBean.postValue(apiState)
                }
            } else {
                val apiState = ApiState<PostDetailBean>()
                apiState.isSuccess = false
                apiState.msg = postDetailErrorResponse.msg
                postDetailBean.postValue(apiState)
            }
        }
    }

    val collectLiveData = MutableLiveData<ApiState<String>>()

    fun collect(postId: String) {
        viewModelScope.launch {
            val collectBeanList =
                CommunityRepository.updateWithTimestamp(postId)
            val apiState = ApiState<String>()
            apiState.action = 2
            apiState.isSuccess = collectBeanList.isSuccessful
            // On failure data is an empty string, not null.
            apiState.data = if (collectBeanList.isSuccessful) collectBeanList.data else ""
            // Unlike getPostDetail, this uses setValue, which works because viewModelScope
            // dispatches on the main thread.
            collectLiveData.value = apiState
        }
    }

    fun cancelCollect(postId: String) {
        viewModelScope.launch {
            val collectBeanList = CommunityRepository.removeCollects(postId)
            val apiState = ApiState<String>()
            apiState.action = 3
            apiState.isSuccess = collectBeanList.isSuccessful
            collectLiveData.value = apiState
        }
    }

    fun delete(postId: String) {
        viewModelScope.launch {
            val collectBeanList =
                CommunityRepository.deletePost(postId)
            val apiState = ApiState<String>()
            apiState.action = 4
            apiState.isSuccess = collectBeanList.isSuccessful
            collectLiveData.value = apiState
        }
    }

    fun sharePost(postId: String) {
        viewModelScope.launch {
            CommunityRepository.sendWithTimestamp(postId)
        }
    }


}
