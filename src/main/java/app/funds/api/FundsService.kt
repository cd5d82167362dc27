/*
 * Wraps a Retrofit-backed funds API in suspend functions that return response objects instead of
 * throwing. Each call catches any Exception and converts it, through extension helpers, into an
 * error response of the same shape: single, list or paged data list. Two calls build JSON request
 * bodies field by field before sending. Most calls switch to Dispatchers.IO, while getPayConfig
 * and getRechargeDictByType run on the caller's dispatcher.
 */
package app.funds.api

import app.net.errors.createErrorResponse
import app.net.errors.ApiClient
import app.net.errors.createErrorDataListResponse
import app.net.errors.createErrorListResponse
import app.net.errors.buildRequestBody
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.common.response.BaseListResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.funds.service.NiuBill
import cn.syrania.funds.service.NiuRecharge
import cn.syrania.funds.service.RechargeDict
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object FundsService {
  /**
   * The API proxy is created once, on first access to the object, and every call here shares it.
   */
  private val retrofit = ApiClient.retrofit().create(FundsApi::class.java)

  suspend fun buyUserArchive(
    dict: RechargeDict,
  ): BaseResponse<String> = withContext(Dispatchers.IO) {
    // Copies each listed RechargeDict field into the body by key, so a field that has no put here
    // is not sent.
    val json = JSONObject()
    json.put("id", dict.id)
    json.put("type", dict.type)
    json.put("consumeNumbers", dict.consumeNumbers)
    json.put("consumeNumbersUnit", dict.consumeNumbersUnit)
    json.put("isDefault", dict.isDefault)
    json.put("getNumbers", dict.getNumbers)
    json.put("getNumbersUnit", dict.getNumbersUnit)
    json.put("isActivity", dict.isActivity)
    json.put("activityPicUrl", dict.activityPicUrl)
    json.put("status", dict.status)
    json.put("activityNumbers", dict.activityNumbers)
    json.put("activityNumbersUnit", dict.activityNumbersUnit)
    // The try sits inside withContext, so a failure on the IO thread reaches the caller as an
    // error response, not an exception.
    try {
      retrofit.buyUserArchive(json.buildRequestBody())
    } catch (e: Exception) {
      e.createErrorResponse()
    }
  }

  suspend fun createUserPayOrder(
    payType: String,
    productName: String,
    money: Long,
    rechargeId: String,
    coin: Long,
  ): BaseResponse<String> = withContext(Dispatchers.IO) {
    val json = JSONObject()
    json.put("payType", payType)
    json.put("productName", productName)
    // money and coin are written as JSON numbers, not strings.
    json.put("money", money)
    json.put("rechargeId", rechargeId)
    json.put("coin", coin)
    try {
      retrofit.createUserPayOrder(json.buildRequestBody())
    } catch (e: Exception) {
      e.createErrorResponse()
    }
  }

  suspend fun getPayConfig(name: String): BaseResponse<String> {
    return try {
      retrofit.fetchPayConfig(name)
    } catch (e: Exception) {
      e.createErrorResponse()
    }
  }

  suspend fun getRechargeDictByType(type: Int): BaseListResponse<RechargeDict> {
    return try {
      retrofit.fetchRechargeDicts(type)
    } catch (e: Exception) {
      // The list-shaped error helper keeps the result a BaseListResponse, so callers handle
      // success and failure through one type.
      e.createErrorListResponse()
    }
  }

  suspend fun pageRechargeList(
    pageNo: Int,
    pageSize: Int,
  ): BaseDataListResponse<NiuRecharge> = withContext(Dispatchers.IO) {
    try {
      // pageNo and pageSize are passed through unchanged, with no range check here.
      retrofit.fetchRecharges(pageNo, pageSize)
    } catch (e: Exception) {
      e.createErrorDataListResponse()
    }
  }

  suspend fun pageUserCoinRecordList(
    pageNo: Int,
    pageSize: Int,
  ): BaseDataListResponse<NiuBill> = withContext(Dispatchers.IO) {
    try {
      retrofit.fetchBills(pageNo, pageSize)
    } catch (e: Exception) {
      e.createErrorDataListResponse()
    }
  }
}
