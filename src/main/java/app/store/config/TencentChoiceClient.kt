package app.store.config

import app.net.errors.ApiClient
import app.net.errors.createErrorListResponse
import cn.syrania.common.response.BaseListResponse
import cn.syrania.games.tencent_choice.service.TencentGetGameListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.net.errors.buildRequestBody
import app.net.errors.createErrorResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.games.tencent_choice.service.TencentGetBannerListBean
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The Tencent game store's choice lists (missing from the first commit), through the app's backend. */
object TencentChoiceClient {
    private interface TencentChoiceApi {
        @GET("/tencent/choice/getHorizontallyGameList")
        suspend fun getHorizontallyGameList(): BaseListResponse<TencentGetGameListBean>

        @GET("/tencent/choice/getVerticalGameList")
        suspend fun getVerticalGameList(@Query("page") page: Int): BaseListResponse<TencentGetGameListBean>

        @GET("/tencent/choice/getHeaderList")
        suspend fun getHeaderList(): BaseListResponse<TencentGetBannerListBean>

        @GET("/tencent/choice/getBannerList")
        suspend fun getBannerList(): BaseListResponse<TencentGetBannerListBean>

        @POST("/tencent/choice/reportAreaData")
        suspend fun reportAreaData(@Body body: RequestBody): BaseResponse<String>
    }

    private val api = ApiClient.retrofit().create(TencentChoiceApi::class.java)

    /** The store's "choice" strip: its first list holds the games, by package name. */
    suspend fun getHorizontallyGameList(): BaseListResponse<TencentGetGameListBean> = withContext(Dispatchers.IO) {
        try {
            api.getHorizontallyGameList()
        } catch (e: Exception) {
            e.createErrorListResponse()
        }
    }

    /** The store's vertical game list, one page (from 0) of games by package name. */
    suspend fun getVerticalGameList(page: Int): BaseListResponse<TencentGetGameListBean> = withContext(Dispatchers.IO) {
        try {
            api.getVerticalGameList(page)
        } catch (e: Exception) {
            e.createErrorListResponse()
        }
    }

    /** The store's header banners (the feed's big picture). */
    suspend fun getHeaderList(): BaseListResponse<TencentGetBannerListBean> = withContext(Dispatchers.IO) {
        try {
            api.getHeaderList()
        } catch (e: Exception) {
            e.createErrorListResponse()
        }
    }

    /** The store's recommended banners. */
    suspend fun getBannerList(): BaseListResponse<TencentGetBannerListBean> = withContext(Dispatchers.IO) {
        try {
            api.getBannerList()
        } catch (e: Exception) {
            e.createErrorListResponse()
        }
    }

    /** One report event of a resource area (areaId) on a page: exposure, click, download or install (type). */
    suspend fun reportAreaData(areaId: Int, pageId: Int, position: Int, type: Int, fail: Int, dlType: Int, ids: String): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            try {
                api.reportAreaData(
                    JSONObject().put("areaId", areaId).put("pageId", pageId).put("position", position).put("type", type)
                        .put("fail", fail).put("dlType", dlType).put("ids", ids).buildRequestBody()
                )
            } catch (e: Exception) {
                e.createErrorResponse()
            }
        }
}
