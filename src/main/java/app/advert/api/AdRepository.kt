package app.advert.api

import app.net.errors.ApiClient
import app.net.errors.buildRequestBody
import app.net.errors.createErrorListResponse
import app.net.errors.createErrorResponse
import cn.syrania.ad.service.Advert
import cn.syrania.common.response.BaseListResponse
import cn.syrania.common.response.BaseResponse
import org.json.JSONObject

/** Ad requests over [AdvertApi]; a failed request comes back as an error response instead of throwing. */
object AdRepository {
    private val advertApi: AdvertApi by lazy { ApiClient.retrofit().create(AdvertApi::class.java) }

    /** The adverts to show at [location] (game_detail, download_manage, archive_detail, user_archive_detail). */
    suspend fun getAdverts(location: String): BaseListResponse<Advert> {
        return try {
            advertApi.fetchAdverts(location)
        } catch (e: Exception) {
            e.createErrorListResponse()
        }
    }

    /** Reports an event of advert [id]: 1 the ad view was created, 2 it was clicked. */
    suspend fun recordEvent(id: String, event: Int): BaseResponse<String> {
        val jsonObject = JSONObject().apply {
            put("advertId", id)
            put("eventType", event)
        }
        return try {
            advertApi.reportAreaData(jsonObject.buildRequestBody())
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }
}
