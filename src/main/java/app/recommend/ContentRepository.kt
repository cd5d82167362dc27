/*
 * Wraps four recommend endpoints in suspend functions: two reads (a position's child positions and
 * a page of its content) and two view-count posts. Each function switches to the IO dispatcher and
 * turns any thrown exception into an error response of the matching shape, so callers only check
 * the response and never catch. The Retrofit interface is private and is built once from the
 * shared client when the object is first used.
 */
package app.recommend

import app.net.errors.ApiClient
import app.net.errors.buildRequestBody
import app.net.errors.createErrorDataListResponse
import app.net.errors.createErrorListResponse
import app.net.errors.createErrorResponse
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.common.response.BaseListResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.service.response.AppContent
import cn.syrania.service.response.RecommendPositionListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The recommend service (missing from the first commit): the positions the app's tabs and buttons are
 * configured by (children of a parent position), the content placed on a position, and their view counts.
 */
object ContentRepository {

    /**
     * The paths begin with a slash, so Retrofit resolves them against the base URL's host root and
     * drops any path the base URL carries.
     */
    private interface ContentApi {
        @GET("/recommend/position/list")
        suspend fun getPositionList(@Query("name") name: String, @Query("parentId") parentId: String): BaseListResponse<RecommendPositionListResponse>

        @GET("/recommend/content/page")
        suspend fun getContentPage(@Query("positionId") positionId: String, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): BaseDataListResponse<AppContent>

        @POST("/recommend/content/addViewCount")
        suspend fun addContentViewCount(@Body body: RequestBody): BaseResponse<String>

        @POST("/recommend/position/addViewCount")
        suspend fun addPositionViewCount(@Body body: RequestBody): BaseResponse<String>
    }

    private val api = ApiClient.retrofit().create(ContentApi::class.java)

    /** The child positions of parentId (the tabs of a screen), in their order. */
    suspend fun getPositionList(name: String, parentId: String): BaseListResponse<RecommendPositionListResponse> =
        withContext(Dispatchers.IO) {
            try {
                api.getPositionList(name, parentId)
            } catch (e: Exception) {
                // Positions come back as a list response, so failures use the list-shaped error,
                // while content pages use the paged shape.
                e.createErrorListResponse()
            }
        }

    /** One page of the content placed on a position. */
    suspend fun loadContentPage(positionId: String, pageNo: Int, pageSize: Int): BaseDataListResponse<AppContent> =
        withContext(Dispatchers.IO) {
            try {
                api.getContentPage(positionId, pageNo, pageSize)
            } catch (e: Exception) {
                e.createErrorDataListResponse()
            }
        }

    suspend fun addViewCount(contentId: String): BaseResponse<String> = withContext(Dispatchers.IO) {
        try {
            // The JSON sent holds the single field id, for example {"id":"42"} for content 42, and
            // position counts send the same shape.
            api.addContentViewCount(JSONObject().put("id", contentId).buildRequestBody())
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }

    suspend fun addPositionViewCount(positionId: String): BaseResponse<String> = withContext(Dispatchers.IO) {
        try {
            api.addPositionViewCount(JSONObject().put("id", positionId).buildRequestBody())
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }
}
