/*
 * Backs a game detail screen: loadAppInfo fills appInfoLiveData, while the share, collect,
 * cancel-collect and gift-pack actions all report into the single giftLiveData. Observers tell
 * these results apart by code 1 to 4. Each call runs in its own viewModelScope coroutine, so
 * overlapping calls may emit in any order.
 */
package app.game.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import app.imagebrowser.ApiState
import app.service.application.AppApi
import cn.syrania.service.response.AppInfo
import kotlinx.coroutines.launch

class GameDetailModel :ViewModel(){

    val appInfoLiveData = MutableLiveData<AppInfo>()

    /**
     * Sets the value only on success, so a failed request emits nothing and keeps any earlier
     * AppInfo.
     */
    fun loadAppInfo(appId:String){
        viewModelScope.launch {
            var response = AppApi.getAppInfo(appId)
            if(response.isSuccessful){
                appInfoLiveData.value = response.data
            }
        }
    }

    //礼包信息
    val giftLiveData = MutableLiveData<ApiState<AppDetail>>()
    /**
     * 记录分享类型（应用）
     * @param appId String
     */
    fun shareGame(appId:String) {
        viewModelScope.launch {
            var response = AppApi.shareType1(appId)
            // Code 1 marks a share result, and only the success flag is set, with no data.
            giftLiveData.value=ApiState<AppDetail>().apply {
                code =1;
                isSuccess = response.isSuccessful
            }
        }
    }

    /**
     * 收藏（应用）
     * @param appId String
     */
    fun collect(appId:String) {
        viewModelScope.launch {
            var response = AppApi.collectType1(appId)
            giftLiveData.value=ApiState<AppDetail>().apply {
                code =2
                isSuccess = response.isSuccessful
                data= AppDetail().apply {
                    // On success remark carries the response data, and on failure it is an empty
                    // string.
                    remark = if(response.isSuccessful) response.data else ""
                }
            }
        }
    }

    /**
     * 取消收藏
     * @param collectId String
     */
    fun cancelCollect(collectId: String) {
        viewModelScope.launch {
            var response = AppApi.cancelCollect(collectId)
            giftLiveData.value=ApiState<AppDetail>().apply {
                // Code 3 marks a cancel-collect result, with no data attached.
                code =3
                isSuccess = response.isSuccessful
            }
        }
    }

    /**
     * 获取游戏礼包信息
     */
    fun getAppGiftCode(gameDetailBean: AppDetail) {
        viewModelScope.launch {
            // The icon field is passed as the argument to getPackInfo, so a null or empty icon
            // fails at once with no request.
            if(gameDetailBean.icon.isNullOrEmpty()){
                giftLiveData.value=ApiState<AppDetail>().apply {
                    code =4
                    isSuccess = false
                    msg ="领取失败"
                    data = gameDetailBean
                }
            }else{
                var response = AppApi.getPackInfo(gameDetailBean.icon.orEmpty())
                if(response.isSuccessful){
                    // Mutates the caller's bean, and that same object is emitted as data.
                    gameDetailBean.description = response.data
                    giftLiveData.value=ApiState<AppDetail>().apply {
                        code =4
                        isSuccess = true
                        data = gameDetailBean
                    }
                }else{
                    giftLiveData.value=ApiState<AppDetail>().apply {
                        code =4
                        isSuccess = false
                        msg ="领取失败"
                        data = gameDetailBean
                    }
                }
            }

        }
    }
}
