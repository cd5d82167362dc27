/*
 * Drives a recharge screen: it loads the user's coin balance and two option lists for the UI, then
 * creates a payment order and hands it to the WeChat or Alipay SDK. Results reach the UI only
 * through LiveData: userCoinLiveData carries the balance, and uiStateLiveData carries UiState
 * objects whose type code tells which step produced them (1 recharge dictionary, 2 payment config,
 * 3 order-creation failure, 5 payment outcome). init must run first, because createUserPayOrder is
 * fed a RechargeDict and PayConfig chosen from those lists. After a successful payment, the
 * balance in UserSession is raised locally by the purchased coin count.
 */
package recharge.shell

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.funds.api.FundsService
import app.funds.api.PayConfig
import app.imagebrowser.ThreadUtils
import app.imagebrowser.UiState
import app.router.UserSession
import cn.syrania.funds.service.RechargeDict
import cn.syrania.niucooapp.wxapi.WXPayEntryActivity
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class RechargeViewModel : ViewModel() {
    /**
     * Seeded from UserSession in init and raised after each successful payment; every update uses
     * postValue, so it is safe from background threads.
     */
    val userCoinLiveData = MutableLiveData<Long>()
    val uiStateLiveData = MutableLiveData<UiState>()
    /**
     * Posted true once the order request returns, whether or not it succeeded.
     */
    val dismissDialog = MutableLiveData<Boolean>()

    fun init() {
        userCoinLiveData.postValue(UserSession.currentUser().getCoinCount())
        // Both loads run in sequence in one coroutine, so the type-2 state is always posted after
        // the type-1 state.
        viewModelScope.launch {
            getRechargeDictByType()
            getPayConfig()
        }
    }

    private suspend fun getRechargeDictByType() {
        val rechargeResp = FundsService.getRechargeDictByType(1)
        // Either branch posts exactly one type-1 state, so observers always get a result for this
        // step; a failure carries the server's msg.
        if (rechargeResp.isSuccessful) {
            val uiState = UiState().apply {
                setType(1)
                setSuccess(true)
                setData(rechargeResp.data)
            }
            uiStateLiveData.postValue(uiState)
        } else {
            val uiState = UiState().apply {
                setType(1)
                setSuccess(false)
                setMessage(rechargeResp.msg)
            }
            uiStateLiveData.postValue(uiState)
        }
    }

    /**
     * Expects data to be a JSON array text such as [{"name":"..","value":"aliPay","isDefault":1}].
     * Any path that builds no PayConfig falls through to the single failure post at the end,
     * including a successful response with empty, malformed or object-free data.
     */
    private suspend fun getPayConfig() {
        val resp = FundsService.getPayConfig("payType")
        if (resp.isSuccessful) {
            val data = resp.data
            if (!data.isNullOrEmpty()) {
                var payArray: JSONArray? = null
                try {
                    payArray = JSONArray(data)
                } catch (e: JSONException) {
                    // malformed data is reported as a failure below
                }
                if (payArray != null) {
                    val length = payArray.length()
                    if (length > 0) {
                        val payConfigList = ArrayList<PayConfig>()
                        for (i in 0 until length) {
                            // Elements that are not objects give null and are skipped; missing
                            // fields fall back to empty strings and isDefault to 0.
                            val jsonObject = payArray.optJSONObject(i)
                            if (jsonObject != null) {
                                val payConfig = PayConfig(
                                    jsonObject.optString("name"),
                                    jsonObject.optString("value"),
                                    jsonObject.optInt("isDefault", 0)
                                )
                                payConfigList.add(payConfig)
                            }
                        }
                        if (payConfigList.isNotEmpty()) {
                            val uiState = UiState().apply {
                                setType(2)
                                setSuccess(true)
                                setData(payConfigList)
                            }
                            uiStateLiveData.postValue(uiState)
                            // Returning here keeps the failure state below from also being posted.
                            return
                        }
                    }
                }
            }
        }
        val uiState = UiState().apply {
            setType(2)
            setSuccess(false)
            setMessage(resp.msg)
        }
        uiStateLiveData.postValue(uiState)
    }

    fun createUserPayOrder(activity: Activity, rechargeDict: RechargeDict, payConfig: PayConfig) {
        viewModelScope.launch {
            val orderInfo: String
            val payType = payConfig.value
            val coin: Long
            val consumeNumbers = rechargeDict.consumeNumbers
            val itemAmount = rechargeDict.id
            // When isActivity is 1 the bonus is added, e.g. getNumbers 100 and activityNumbers 20
            // give coin 120 and a description naming both counts.
            if (rechargeDict.isActivity == 1) {
                orderInfo = "购买纽扣贝" + rechargeDict.getNumbers + "个，赠送" + rechargeDict.activityNumbers + "个"
                coin = (rechargeDict.getNumbers + rechargeDict.activityNumbers).toLong()
            } else {
                orderInfo = "购买纽扣贝" + rechargeDict.getNumbers + "个"
                coin = rechargeDict.getNumbers.toLong()
            }
            // coin is sent with the order and reused later to raise the local balance.
            val payInfoResp =
                FundsService.createUserPayOrder(payType, orderInfo, consumeNumbers, itemAmount, coin)
            // Posted before branching, so the dialog closes on failure as well as success.
            dismissDialog.postValue(true)
            if (!payInfoResp.isSuccessful) {
                val uiState = UiState().apply {
                    setType(3)
                    setSuccess(false)
                    setMessage(payInfoResp.msg)
                }
                uiStateLiveData.postValue(uiState)
            } else {
                // Only "weChatPay" and "aliPay" are handled; any other value posts a type-3
                // failure with a fixed message, even though the server created the order.
                when (payType) {
                    "weChatPay" -> {
                        payWithWeChat(activity, payInfoResp.data, coin)
                    }
                    "aliPay" -> {
                        payWithAliPay(activity, payInfoResp.data, coin)
                    }
                    else -> {
                        val uiState = UiState().apply {
                            setType(3)
                            setSuccess(false)
                            setMessage("支付类型错误")
                        }
                        uiStateLiveData.postValue(uiState)
                    }
                }
            }
        }
    }

    /**
     * payInfo must be a JSON object whose appid, partnerid, prepayid, package, noncestr, timestamp
     * and sign fields are copied into a PayReq; missing keys become empty strings.
     */
    private fun payWithWeChat(context: Context, payInfo: String, coin: Long) {
        val wechatPayJson = JSONObject(payInfo)
        val appId = wechatPayJson.optString("appid")
        val partnerId = wechatPayJson.optString("partnerid")
        val prepayId = wechatPayJson.optString("prepayid")
        val pageName = wechatPayJson.optString("package")
        val nonceStr = wechatPayJson.optString("noncestr")
        val timeStamp = wechatPayJson.optString("timestamp")
        val paySign = wechatPayJson.optString("sign")
        val msgApi = WXAPIFactory.createWXAPI(context, null)
        msgApi.registerApp("YOUR_WECHAT_APP_ID")
        if (msgApi.isWXAppInstalled()) {
            // The outcome arrives through this listener stored on WXPayEntryActivity rather than
            // from sendReq, and each call replaces any listener assigned earlier.
            WXPayEntryActivity.payCallback = object : WXPayEntryActivity.PayResultListener {
                override fun onResult(suc: Boolean, msg: String) {
                    if (suc) {
                        // The balance is read, added to and written back, e.g. 50 held plus 120
                        // bought stores 170, and that stored value is posted.
                        val newCoin = UserSession.currentUser().getCoinCount() + coin
                        UserSession.currentUser().setCoinCount(newCoin)
                        userCoinLiveData.postValue(UserSession.currentUser().getCoinCount())
                    }
                    // The type-5 state is posted 200 ms later for both success and failure,
                    // carrying the listener's message.
                    ThreadUtils.postDelayed(200L, Runnable {
                        uiStateLiveData.postValue(UiState().apply {
                            setType(5)
                            setSuccess(suc)
                            setMessage(msg)
                        })
                    })
                }
            }
            val request = PayReq().apply {
                this.appId = appId
                this.partnerId = partnerId
                this.prepayId = prepayId
                this.packageValue = pageName
                this.nonceStr = nonceStr
                this.timeStamp = timeStamp
                this.sign = paySign
                this.signType = "MD5"
            }
            msgApi.sendReq(request)
        } else {
            // Without the WeChat app, no listener is set and a type-5 failure is posted at once.
            uiStateLiveData.postValue(UiState().apply {
                setType(5)
                setSuccess(false)
                setMessage("未找到微信，请尝试其他支付方式！")
            })
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on Dispatchers.IO, and results are
     * posted from that thread via postValue.
     */
    private suspend fun payWithAliPay(activity: Activity, orderInfo: String, coin: Long) =
        withContext<Unit>(Dispatchers.IO) {
            val alipay = PayTask(activity)
            val result = alipay.payV2(orderInfo, true)
            // "9000" is the Alipay status for a successful payment
            if (TextUtils.equals(result["resultStatus"], "9000")) {
                // Same balance update as the WeChat path; the success state here carries no
                // message.
                val newCoin = UserSession.currentUser().getCoinCount() + coin
                UserSession.currentUser().setCoinCount(newCoin)
                userCoinLiveData.postValue(UserSession.currentUser().getCoinCount())
                val uiState = UiState().apply { setType(5); setSuccess(true) }
                uiStateLiveData.postValue(uiState)
            } else {
                val uiState = UiState().apply {
                    setType(5)
                    setSuccess(false)
                    // On any other status, the failure text comes from the memo entry of the
                    // result map.
                    setMessage(result["memo"])
                }
                uiStateLiveData.postValue(uiState)
            }
        }

}
