/*
 * Drives a two-step phone binding flow. getVerificationCode asks MessageApi to send a code and
 * keeps the returned key, then loginByPhoneAndQQ sends that key with the phone, code and QQ
 * profile to UserApi.registerByPhone. Both methods report through one UiState LiveData: type 0 for
 * the code request, type 1 for the login attempt. The stored key is the only state the two calls
 * share, so login needs a successful code request first.
 */
package app.user.bind

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.imagebrowser.UiState
import app.message2.MessageApi
import app.user.SessionManager
import app.user.UserSession
import app.user.api.UserApi
import kotlinx.coroutines.launch

class BindLoginViewModel : ViewModel() {

    /**
     * Set only by getVerificationCode: the response data on success, null on failure, so a failed
     * resend clears an earlier key.
     */
    private var verificationKey: String? = null

    val mutableLiveData: MutableLiveData<UiState> = MutableLiveData()

    fun getVerificationCode(phoneNumber: String) {
        viewModelScope.launch {
            val saResponse = MessageApi.sendVerificationCode(phoneNumber)
            if (saResponse.code == 1) {
                val state = UiState()
                state.type = 0
                state.success = true
                state.message = "请求验证码成功"
                mutableLiveData.setValue(state)
                verificationKey = saResponse.data as String?
            } else {
                val state = UiState()
                state.type = 0
                state.success = false
                state.message = "请求验证码失败"
                mutableLiveData.setValue(state)
                verificationKey = null
            }
        }
    }

    fun loginByPhoneAndQQ(
        headImg: String?,
        nickName: String?,
        openId: String,
        sex: Int,
        phoneNumber: String,
        verificationCode: String
    ) {
        // Copied to a local so the coroutine below sends the key checked here, even if a later
        // code request replaces it.
        val currentKey = verificationKey
        if (currentKey.isNullOrEmpty()) {
            val state = UiState()
            state.type = 1
            state.success = false
            state.message = "请先请求验证码"
            mutableLiveData.setValue(state)
            return
        }

        viewModelScope.launch {
            val saResponse = UserApi.registerByPhone(
                headImg, nickName, openId, sex, phoneNumber, verificationCode, currentKey
            )
            if (saResponse.code != 1) {
                val failState = UiState()
                failState.type = 1
                failState.success = false
                failState.message = "绑定失败"
                mutableLiveData.setValue(failState)
                return@launch
            }

            val token = saResponse.data as String?
            val success = token?.let {
                UserSession.saveToken(it)
                val userInfoState = SessionManager.syncUserInfo()
                userInfoState == true
            } == true
            if (success) {
                val state = UiState()
                state.type = 1
                state.success = true
                state.message = "登录成功"
                mutableLiveData.setValue(state)
            } else {
                val failState = UiState()
                failState.type = 1
                failState.success = false
                failState.message = saResponse.msg
                mutableLiveData.setValue(failState)
            }
        }
    }
}
