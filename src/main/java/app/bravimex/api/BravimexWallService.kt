/*
 * Wraps the Retrofit wall API in suspend functions that each switch to Dispatchers.IO, make one
 * call and return its response. Any thrown Exception is caught and turned into a response object
 * instead of being rethrown. Single-item calls fall back through createErrorResponse, and paged
 * list calls through createErrorDataListResponse. Create and update build a JSONObject and send it
 * through buildRequestBody. The only shared state is the Retrofit proxy.
 */
package app.bravimex.api

import app.net.errors.ApiClient
import app.net.errors.createErrorDataListResponse
import app.net.errors.createErrorResponse
import app.net.errors.buildRequestBody
import cn.syrania.bravimex.service.BravimexWall
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.common.response.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object BravimexWallService {
    /**
     * Created once, on the object's first access, and reused by every method, so all calls share
     * ApiClient's Retrofit setup.
     */
    private val retrofit = ApiClient.retrofit().create(BravimexApi::class.java)

    suspend fun bravimexCancelLike(id: String): BaseResponse<String> {
        // withContext moves the blocking call off the caller's dispatcher, so these functions can
        // be called from the main thread.
        return withContext(Dispatchers.IO) {
            try {
                retrofit.cancelLike(id)
            } catch (e: Exception) {
                // A network, HTTP or parsing exception from cancelLike becomes an error
                // BaseResponse built from that exception, so callers check the response rather
                // than catch.
                e.createErrorResponse()
            }
        }
    }

    suspend fun bravimexLike(id: String): BaseResponse<String> {
        return withContext(Dispatchers.IO) {
            try {
                retrofit.like(id)
            } catch (e: Exception) {
                e.createErrorResponse()
            }
        }
    }

    /**
     * The four arguments become top-level string fields of the JSON body; none is checked for
     * blank values here.
     */
    suspend fun createBravimex(
        subjectType: String,
        subjectId: String,
        subjectName: String,
        reason: String,
    ): BaseResponse<String> {
        return withContext(Dispatchers.IO) {
            // The body is built outside the try, so only the request itself falls back to an error
            // response.
            val json = JSONObject().apply {
                put("subjectType", subjectType)
                put("subjectId", subjectId)
                put("subjectName", subjectName)
                put("reason", reason)
            }
            try {
                retrofit.createBravimex(json.buildRequestBody())
            } catch (e: Exception) {
                e.createErrorResponse()
            }
        }
    }

    suspend fun getBravimexBaseInfo(id: String): BaseResponse<BravimexWall> {
        return withContext(Dispatchers.IO) {
            try {
                retrofit.getBravimexBaseInfo(id)
            } catch (e: Exception) {
                e.createErrorResponse()
            }
        }
    }

    /**
     * pageNo and pageSize are forwarded unchanged; no range check or paging base is applied here.
     */
    suspend fun pageBravimexListBySubject(
        subjectType: String,
        subjectId: String,
        pageNo: Int,
        pageSize: Int
    ): BaseDataListResponse<BravimexWall> {
        return withContext(Dispatchers.IO) {
            try {
                retrofit.listBravimexBySubject(subjectType, subjectId, pageNo, pageSize)
            } catch (e: Exception) {
                // List calls use the data-list error form so the return type stays
                // BaseDataListResponse.
                e.createErrorDataListResponse()
            }
        }
    }

    /**
     * orderType is passed straight through as an Int, without checking which values the API
     * accepts.
     */
    suspend fun pageBravimexListByToken(
        orderType: Int,
        pageNo: Int,
        pageSize: Int
    ): BaseDataListResponse<BravimexWall> {
        return withContext(Dispatchers.IO) {
            try {
                retrofit.listBravimexByToken(orderType, pageNo, pageSize)
            } catch (e: Exception) {
                e.createErrorDataListResponse()
            }
        }
    }

    suspend fun pageBravimexListByUserId(
        userId: String,
        pageNo: Int,
        pageSize: Int
    ): BaseDataListResponse<BravimexWall> {
        return withContext(Dispatchers.IO) {
            try {
                retrofit.listBravimexByUserId(userId, pageNo, pageSize)
            } catch (e: Exception) {
                e.createErrorDataListResponse()
            }
        }
    }

    /**
     * No user id is sent from here, unlike pageBravimexListByUserId.
     */
    suspend fun pageMineBravimexList(
        pageNo: Int,
        pageSize: Int
    ): BaseDataListResponse<BravimexWall> {
        return withContext(Dispatchers.IO) {
            try {
                retrofit.listMineBravimex(pageNo, pageSize)
            } catch (e: Exception) {
                e.createErrorDataListResponse()
            }
        }
    }

    suspend fun updateBravimex(
        subjectType: String,
        subjectId: String,
        id: String,
        reason: String,
    ): BaseResponse<String> {
        // Wrapped, caught and typed like createBravimex, returning BaseResponse<String>.
        return withContext(Dispatchers.IO) {
            // Unlike createBravimex, this body carries the id and has no subjectName.
            val json = JSONObject().apply {
                put("subjectType", subjectType)
                put("subjectId", subjectId)
                put("id", id)
                put("reason", reason)
            }
            try {
                retrofit.updateBravimex(json.buildRequestBody())
            } catch (e: Exception) {
                e.createErrorResponse()
            }
        }
    }
}
