package app.store.config

import app.net.errors.ApiClient
import app.net.errors.createErrorListResponse
import cn.syrania.common.response.BaseListResponse
import cn.syrania.games.tencent_choice.service.TencentGetGameListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.GET

/** The Tencent game store's choice lists (missing from the first commit), through the app's backend. */
object TencentChoiceClient {
    private interface TencentChoiceApi {
        @GET("/tencent/choice/getHorizontallyGameList")
        suspend fun getHorizontallyGameList(): BaseListResponse<TencentGetGameListBean>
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
}
