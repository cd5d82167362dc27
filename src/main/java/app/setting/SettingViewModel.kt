/*
 * Exposes a logout action whose outcome is published as a UiState through resultData, which
 * observers receive once the launched coroutine finishes.
 */
package app.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.imagebrowser.UiState
import app.user.SessionManager
import kotlinx.coroutines.launch

/**
 * 用户设置界面业务
 */
class SettingViewModel: ViewModel() {
    /**
     * 所有请求数据的返回对象
     */
    val resultData = MutableLiveData<UiState>()

    /**
     * 退出登录
     */
    fun logout() {
        viewModelScope.launch {
            val logout = SessionManager.logout()
            val data = UiState()
            // The code is 0 whether logout succeeds or fails, so observers read the outcome from
            // success.
            data.code = 0
            data.success = logout
            data.message = if (logout) "用户登出成功" else "用户登出失败"
            resultData.value = data
        }
    }
}
