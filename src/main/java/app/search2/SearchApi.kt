/*
 * Declares the search service's HTTP calls as Retrofit suspend methods, each under /search/search
 * and resolved from the root of the base URL because of the leading slash. getDefaultKeyword and
 * getSearchHistory take no arguments.
 */
package app.search2

import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.common.response.BaseListResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.service.response.AppSearch
import cn.syrania.service.response.AppSearchHistory
import cn.syrania.service.response.AppSuggestion
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Keyword, tag and new-app searches return paged BaseDataListResponse results, while suggestions
 * and history return BaseListResponse. searchByTagIds and clearHistory send an OkHttp RequestBody
 * exactly as the caller builds it, so the caller sets its content and media type. getSuggestions
 * sends the typed text as the tmptitle query parameter, which Retrofit URL-encodes.
 */
interface SearchApi {

    /**
     * 关键字查询列表
     * */
    @GET("/search/search/searchByKeyword")
    suspend fun searchByKeyword(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("keyword") keyword: String,
        @Query("isHistory") isHistory: Int
    ): BaseDataListResponse<AppSearch>

    /**
     * 根据标签查询列表
     * */
    @POST("/search/search/searchByTagIds")
    suspend fun searchByTagIds(@Body requestBody: RequestBody): BaseDataListResponse<AppBaseInfo>

    /**
     * 新应用查询列表
     * */
    @GET("/search/search/searchNewApp")
    suspend fun searchNewApp(
        @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int
    ): BaseDataListResponse<AppBaseInfo>

    /**
     * 搜索联想
     * */
    @GET("/search/search/suggestion")
    suspend fun getSuggestions(@Query("tmptitle") tmptitle: String): BaseListResponse<AppSuggestion>

    /**
     * 清空搜索历史
     * */
    @POST("/search/search/clearHistory")
    suspend fun clearHistory(@Body requestBody: RequestBody): BaseResponse<String>

    /**
     * 获取默认搜索关键字
     * */
    @GET("/search/search/getDefaultKeyword")
    suspend fun getDefaultKeyword(): BaseResponse<String>

    /**
     * 获取搜索历史
     * */
    @GET("/search/search/getSearchHistory")
    suspend fun getSearchHistory(): BaseListResponse<AppSearchHistory>
}
