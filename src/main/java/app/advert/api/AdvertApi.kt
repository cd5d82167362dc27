package app.advert.api

import cn.syrania.ad.service.Advert
import cn.syrania.common.response.BaseListResponse
import cn.syrania.common.response.BaseResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 广告相关接口。
 */
interface AdvertApi {

    /**
     * 按位置获取要展示的广告列表。
     */
    @GET("/recommend/advert/getShowAdByLocation")
    suspend fun fetchAdverts(@Query("location") location: String): BaseListResponse<Advert>

    /**
     * 上报区域数据。
     */
    @POST("/recommend/advert/reportAreaData")
    suspend fun reportAreaData(@Body requestBody: RequestBody): BaseResponse<String>
}
