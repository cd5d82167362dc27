/*
 * Declares a Retrofit service for community posts, topics, likes, follows, collections and post
 * search. Retrofit generates the implementation, and each suspend method sends one HTTP request
 * from a coroutine. Each returns the parsed body in a wrapper: BaseResponse for one value,
 * BaseListResponse for an unpaged list and BaseDataListResponse for pages selected by pageNo and
 * pageSize. Some paths carry fixed query values such as status=1 or type=3, and Retrofit appends
 * the @Query arguments after them. The methods share no state and need no call order.
 */
package app.community.service

import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.common.response.BaseListResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.community.service.PosCollectBean
import cn.syrania.community.service.PostBean
import cn.syrania.community.service.PostDetailBean
import cn.syrania.community.service.TopicBean
import cn.syrania.community.service.TopicDetailBean
import cn.syrania.community.service.TopicFollowBean
import cn.syrania.community.service.TopicTypeBean
import cn.syrania.service.response.AppSearchHistory
import cn.syrania.service.response.AppSuggestion
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CommunityApi {
    /**
     * The fixed status=1 goes out on every request, and with no paging arguments the whole list
     * comes back in one response.
     */
    @GET("/community/topic/pageTopicList?status=1")
    suspend fun getTopicList(): BaseListResponse<TopicBean>

    @GET("/community/topicType/getTopicType?status=1")
    suspend fun getTopicTypeList(): BaseListResponse<TopicTypeBean>

    @GET("/community/communityPost/pagePostByTopicType")
    suspend fun getPostsByTopicType(
        @Query("topicType") topicType: String,
        @Query("pageNo") pageNo: Int,                  // 页码
        @Query("pageSize") pageSize: Int               // 每页条数
    ): BaseDataListResponse<PostBean>

    /**
     * Unlike getPostsByUserId, no user id is sent; only the page position reaches the server.
     */
    @GET("/community/communityPost/pageNewPostByUserIds")
    suspend fun getNewPostsByUserIds(
        @Query("pageNo") pageNo: Int,           // 页码
        @Query("pageSize") pageSize: Int        // 每页条数
    ): BaseDataListResponse<PostBean>

    /**
     * orderType is passed through as a bare integer with no local checking.
     */
    @GET("/community/communityPost/pagePostByTopicId")
    suspend fun getPostsByTopicId(
        @Query("topicId") topicId: String,
        @Query("orderType") orderType: Int,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): BaseDataListResponse<PostBean>

    @GET("/community/communityPost/pageMinePost")
    suspend fun getMinePosts(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): BaseDataListResponse<PostBean>

    @GET("/community/communityPost/getById")
    suspend fun getPostById(
        @Query("postId") postId: String
    ): BaseResponse<PostBean>

    @GET("/community/communityPost/getPostDetail")
    suspend fun getPostDetail(
        @Query("postId") postId: String
    ): BaseResponse<PostDetailBean>

    @GET("/community/communityPost/getTopicDetail")
    suspend fun getTopicDetail(
        @Query("topicId") topicId: String
    ): BaseResponse<TopicDetailBean>

    /**
     * cancelCollect fixes the same type=3, so listing and removal use one collection type.
     */
    @GET("/application/shareCollect/collectPageList?type=3")
    suspend fun getCollectList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): BaseDataListResponse<PosCollectBean>

    @GET("/application/shareCollect/collectPageListByUserId?type=3")
    suspend fun getCollectListByUserId(
        @Query("userId") userId: String,
        @Query("pageNo") pageNo: Int,              // 页码
        @Query("pageSize") pageSize: Int           // 每页条数
    ): BaseDataListResponse<PosCollectBean>

    /**
     * The path fixes type=2, while follow and cancelFollow leave type to the caller.
     */
    @GET("/user/userFollow/pageFollowList?type=2")
    suspend fun getUserFollowList(
        @Query("userId") userId: String,
        @Query("pageNo") pageNo: Int,              // 页码
        @Query("pageSize") pageSize: Int           // 每页条数
    ): BaseDataListResponse<TopicFollowBean>

    @GET("/community/communityPost/pagePostByUserId")
    suspend fun getPostsByUserId(
        @Query("userId") userId: String,
        @Query("pageNo") pageNo: Int,              // 页码
        @Query("pageSize") pageSize: Int           // 每页条数
    ): BaseDataListResponse<PostBean>

    @POST("/community/communityPost/cancelLike")
    suspend fun cancelLike(
        @Query("postId") postId: String
    ): BaseResponse<String>

    @POST("/community/communityPost/like")
    suspend fun likePost(
        @Query("postId") postId: String
    ): BaseResponse<String>

    /**
     * cancelFollow takes the same contentId and type pair.
     */
    @POST("/user/userFollow/follow")
    suspend fun follow(
        @Query("contentId") contentId: String,
        @Query("type") type: Int,          // 关联类型
    ): BaseResponse<String>

    @POST("/user/userFollow/cancelFollow")
    suspend fun cancelFollow(
        @Query("contentId") contentId: String,
        @Query("type") type: Int,                // 关联类型
    ): BaseResponse<String>

    // ===== 搜索接口 search/postSearch/* =====
    @GET("search/postSearch/getSearchHistory")
    suspend fun getSearchHistory(): BaseListResponse<AppSearchHistory>

    /**
     * These search paths have no leading slash, so Retrofit resolves them against the base URL's
     * path, while the slash-prefixed paths resolve against the host root. The caller builds the
     * RequestBody and its media type.
     */
    @POST("search/postSearch/clearHistory")
    suspend fun clearSearchHistory(@Body requestBody: RequestBody): BaseResponse<String>

    /**
     * Retrofit URL-encodes tmptitle as it is typed.
     */
    @GET("search/postSearch/suggestion")
    suspend fun getSearchSuggestion(@Query("tmptitle") tmptitle: String): BaseListResponse<AppSuggestion>

    @GET("search/postSearch/searchByKeyword")
    suspend fun searchPostsByKeyword(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("keyword") keyword: String
    ): BaseDataListResponse<PostBean>

    /**
     * The caller-built RequestBody is sent unchanged, and the reply is a plain String.
     */
    @POST("/community/communityPost/createPost")
    suspend fun createPost(
        @Body requestBody: RequestBody
    ): BaseResponse<String>

    @POST("/community/communityPost/deletePost")
    suspend fun deletePost(
        @Query("postId") postId: String
    ): BaseResponse<String>

    @POST("/application/shareCollect/cancelCollectById?type=3")
    suspend fun cancelCollect(
        @Query("appId") appId: String
    ): BaseResponse<String>

}
