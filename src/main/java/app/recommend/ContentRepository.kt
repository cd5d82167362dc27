package app.recommend

import app.net.errors.ApiClient
import app.net.errors.createErrorDataListResponse
import cn.syrania.common.response.BaseDataListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.GET
import retrofit2.http.Query

/** The operated contents of a position (banners): a picture, what a tap opens (type) and its text. */
class RecommendContent {
    var id: Long = 0
    var pictureId: String? = null
    /** 3 a web page (content is its address), 7 the recommendation wall. */
    var type: Int = 0
    var content: String? = null
}

interface ContentApi {
    @GET("/recommend/content/pageContentList")
    suspend fun pageContentList(
        @Query("positionId") positionId: String,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): BaseDataListResponse<RecommendContent>
}

/** Stand-in for the recommendation repository (missing from the first commit): the contents of a position. */
object ContentRepository {
    private val api by lazy { ApiClient.retrofit().create(ContentApi::class.java) }

    suspend fun fetchContents(positionId: String, pageNo: Int, pageSize: Int): BaseDataListResponse<RecommendContent> =
        withContext(Dispatchers.IO) {
            try {
                api.pageContentList(positionId, pageNo, pageSize)
            } catch (e: Exception) {
                e.createErrorDataListResponse()
            }
        }
}
