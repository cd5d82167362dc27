/*
 * Runs archive uploads and removals for a screen. Each call launches a coroutine in viewModelScope
 * and calls AppApi. It then posts an ApiState to the matching LiveData, carrying either success or
 * the server's message. fetchSystemTime swaps the upload timestamp for server time, so it must
 * complete before uploadArchive if the server's clock is wanted.
 */
package app.archive

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.imagebrowser.ApiState
import app.imagebrowser.SimpleDateFormatFactory
import e.a.t.paths.SystemTimeRepository
import app.service.application.AppApi
import cn.syrania.common.response.BaseResponse
import kotlinx.coroutines.launch
import java.util.Date

class ArchiveManagerViewModel : ViewModel() {
    val uploadArchiveLiveData = MutableLiveData<ApiState<String>>()
    val removeArchiveLiveData = MutableLiveData<ApiState<String>>()

    //上传存档是的时间
    private var uploadTime: String = SimpleDateFormatFactory.create("yyyy-MM-dd HH:mm:ss").format(
        Date()
    )

    /**
     * 获取系统时间
     */
    fun fetchSystemTime() {
        viewModelScope.launch {
            val baseResponse: BaseResponse<String> = SystemTimeRepository.getSystemTime()
            // On a failed response, this falls back to the current device time in the same pattern
            // rather than keeping the construction-time value.
            uploadTime = if (baseResponse.isSuccessful()) {
                baseResponse.getData()!!
            } else {
                SimpleDateFormatFactory.create("yyyy-MM-dd HH:mm:ss").format(
                    Date()
                )
            }
        }
    }

    /**
     * 删除用户上传存档位置
     */
    fun removeUserArchiveLocation(id: String) {
        viewModelScope.launch {
            val baseResponse: BaseResponse<String> = AppApi.removeArchiveCollect(id)
            if (baseResponse.isSuccessful) {
                val state: ApiState<String> = ApiState<String>()
                state.setSuccess(true)
                removeArchiveLiveData.postValue(state)
            } else {
                val state: ApiState<String> = ApiState<String>()
                state.setSuccess(false)
                // Only the failure state carries the server message; the success state leaves msg
                // unset.
                state.setMsg(baseResponse.getMsg())
                removeArchiveLiveData.postValue(state)
            }
        }
    }

    /**
     * 上传存档
     */

    fun uploadArchive(
        appId: String, packageName: String, appName: String, iconId: String,
        isMode: Int, fileId: String, title: String, fileDesc: String,
        versionCode: Long, versionName: String, phoneModel: String
    ) {
        viewModelScope.launch {
            // uploadTime is passed last, so the server receives whatever value the field holds at
            // the moment of this call.
            val baseResponse: BaseResponse<String> = AppApi.uploadArchive2(
                appId, packageName, appName, iconId, isMode, fileId, title,
                fileDesc, versionCode, versionName, phoneModel, uploadTime
            )
            if (baseResponse.isSuccessful) {
                val state: ApiState<String> = ApiState<String>()
                state.setSuccess(true)
                uploadArchiveLiveData.postValue(state)
            } else {
                val state: ApiState<String> = ApiState<String>()
                state.setSuccess(false)
                state.setMsg(baseResponse.getMsg())
                uploadArchiveLiveData.postValue(state)
            }
        }
    }
}
