/*
 * Wraps each search endpoint of the Retrofit SearchApi in a suspend function that moves to the IO
 * dispatcher, calls the endpoint and turns any thrown Exception into an error response. The error
 * response's shape (single, list or data-list) is chosen to match what that endpoint returns.
 * Callers therefore inspect a response object instead of catching exceptions. The two tag searches
 * build their JSON bodies here, while the other calls pass their arguments straight through. Every
 * method shares one Retrofit proxy.
 */
package app.search2

import app.net.errors.ApiClient
import app.net.errors.createErrorDataListResponse
import app.net.errors.createErrorListResponse
import app.net.errors.createErrorResponse
import app.net.errors.buildRequestBody
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.common.response.BaseListResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.service.response.AppSearch
import cn.syrania.service.response.AppSearchHistory
import cn.syrania.service.response.AppSuggestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

object SearchService {

    /**
     * Built once when the object is first accessed and reused by all calls; an error thrown here
     * happens outside the try blocks below.
     */
    private val retrofit = ApiClient.retrofit().create(SearchApi::class.java)

    /**
     * #获取默认搜索关键词
     * @return BaseResponse<String>
     */
    suspend fun getDefaultKeyword() = withContext(Dispatchers.IO) {
        try {
            retrofit.getDefaultKeyword()
        } catch (exception: Exception) {
            // Network, HTTP and parsing failures all end up here, so the caller always receives a
            // BaseResponse-shaped result.
            exception.createErrorResponse()
        }
    }

    /**
     * #获取搜索历史
     * @return BaseListResponse<AppSearchHistory>
     */
    suspend fun getSearchHistory() = withContext(Dispatchers.IO) {
        try {
            retrofit.getSearchHistory()
        } catch (exception: Exception) {
            exception.createErrorListResponse()
        }
    }

    /**
     * #清除搜索历史
     * @return BaseResponse<String>
     */
    suspend fun clearHistory() = withContext(Dispatchers.IO) {
        try {
            // The request body is an empty JSON object, because this call has no parameters to
            // send.
            retrofit.clearHistory(JSONObject().buildRequestBody())
        } catch (exception: Exception) {
            exception.createErrorResponse()
        }
    }


    /**
     * #直接搜索游戏
     * @param pageNo pageNo
     * @param pageSize pageSize
     * @param keyword 要搜索的关键词
     * @param isHistory 是否添加到历史记录中
     * @return BaseDataListResponse<AppSearch>
     */
    suspend fun searchByKeyword(pageNo: Int, pageSize: Int, keyword: String, isHistory: Int) =
        withContext(Dispatchers.IO) {
            try {
                // The arguments are forwarded as given, with no range checks on the page number or
                // page size.
                retrofit.searchByKeyword(pageNo, pageSize, keyword, isHistory)
            } catch (exception: Exception) {
                exception.createErrorDataListResponse()
            }
        }

    /**
     * #根据类型搜索
     * @param pageNo pageNo
     * @param pageSize pageSize
     * @param tagId 类型ID
     * @param sortType 排序类型
     * @return BaseDataListResponse<AppBaseInfo>
     */
    suspend fun searchByTagId(pageNo: Int, pageSize: Int, tagId: Long, sortType: Int) =
        withContext(Dispatchers.IO) {
            // The single tag is wrapped in a one-element array so that it can use the multi-tag
            // endpoint; tagId 7 becomes "tagIds":[7].
            val param = JSONObject().apply {
                put("pageNo", pageNo)
                put("pageSize", pageSize)
                put("tagIds", JSONArray(mutableListOf(tagId)))
                put("sortType", sortType)
            }
            try {
                retrofit.searchByTagIds(param.buildRequestBody())
            } catch (exception: Exception) {
                exception.createErrorDataListResponse()
            }
        }

    /**
     * #多标签搜索
     * @param pageNo pageNo
     * @param pageSize pageSize
     * @param tagIds List<Long>
     * @param sortType 排序类型
     * @param isBt 是否搜索bt应用(小于0时不传)
     * @return BaseDataListResponse<AppBaseInfo>
     */
    suspend fun searchByTagIds(
        pageNo: Int,
        pageSize: Int,
        tagIds: List<Long>,
        sortType: Int,
        isBt: Int = -1
    ) = withContext(Dispatchers.IO) {
        val param = JSONObject().apply {
            put("pageNo", pageNo)
            put("pageSize", pageSize)
            // An empty list is still sent, as "tagIds":[].
            put("tagIds", JSONArray(tagIds))
            put("sortType", sortType)
            // The default of -1, or any negative value, leaves the key out, giving a four-key
            // body; isBt = 0 adds "isBt":0 as a fifth key.
            if (isBt >= 0) {
                put("isBt", isBt)
            }
        }
        try {
            retrofit.searchByTagIds(param.buildRequestBody())
        } catch (exception: Exception) {
            exception.createErrorDataListResponse()
        }
    }

    /**
     * #根据关键词自动搜索建议
     * @param tmptitle 搜索关键词
     * @return BaseListResponse<AppSuggestion>
     */
    suspend fun suggestion(tmptitle: String) = withContext(Dispatchers.IO) {
        try {
            // The keyword is sent exactly as typed, without trimming or length checks.
            retrofit.getSuggestions(tmptitle)
        } catch (exception: Exception) {
            exception.createErrorListResponse()
        }
    }

    /**
     * #获取最新的游戏
     * @param pageNo pageNo
     * @param pageSize pageSize
     * @return BaseDataListResponse<AppBaseInfo>
     */
    suspend fun searchNewApp(pageNo: Int = 1, pageSize: Int = 10) = withContext(Dispatchers.IO) {
        // With no arguments this asks for the first page of 10 items.
        try {
            retrofit.searchNewApp(pageNo, pageSize)
        } catch (exception: Exception) {
            // The data-list error form matches the success type, so both branches return the same
            // response type.
            exception.createErrorDataListResponse()
        }
    }

}
