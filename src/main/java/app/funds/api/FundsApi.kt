/*
 * Declares Retrofit suspend endpoints for coin bills, recharge records, recharge options, payment
 * configuration and paid orders, so each call must be made from a coroutine.
 */
package app.funds.api

import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.common.response.BaseListResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.funds.service.NiuBill
import cn.syrania.funds.service.NiuRecharge
import cn.syrania.funds.service.RechargeDict
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FundsApi {

    /**
     * Each path starts with a slash, so Retrofit resolves it against the host root of the base
     * URL; paging is driven by pageNo and pageSize.
     */
    @GET("/user/bill/pageUserCoinRecordList")
    suspend fun fetchBills(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): BaseDataListResponse<NiuBill>

    @GET("/user/bill/pageRechargeList")
    suspend fun fetchRecharges(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): BaseDataListResponse<NiuRecharge>

    @GET("/user/rechargeDict/getRechargeDictByType")
    suspend fun fetchRechargeDicts(@Query("type") type: Int): BaseListResponse<RechargeDict>

    @GET("/user/userPay/getPayConfig")
    suspend fun fetchPayConfig(@Query("name") name: String): BaseResponse<String>

    /**
     * The caller builds the request body, and both POST calls return a string payload wrapped in
     * BaseResponse.
     */
    @POST("/user/userPay/createUserPayOrder")
    suspend fun createUserPayOrder(@Body body: RequestBody): BaseResponse<String>

    @POST("/user/userArchive/buyUserArchive")
    suspend fun buyUserArchive(@Body body: RequestBody): BaseResponse<String>

}
