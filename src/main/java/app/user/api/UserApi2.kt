/*
 * Declares the user service's HTTP endpoints as a Retrofit interface: login variants, QQ binding,
 * profile and account, user search, follow and fan lists, feedback and reports, and the newest app
 * version. Retrofit generates the implementation, and suspend methods run the request and return
 * the decoded body directly. The Call methods return an unstarted request that the caller must
 * execute or enqueue. Request bodies are prebuilt OkHttp RequestBody objects, so callers choose
 * the content type and encoding. Single results come wrapped in BaseResponse, and lists come in
 * BaseDataListResponse.
 */
package app.user.api

import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.service.response.AppInfo
import cn.syrania.service.response.IsBindingQQByPhone
import cn.syrania.user.service.CountDynamic
import cn.syrania.user.service.UserResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every member is abstract, so each call becomes exactly one HTTP request with no client-side
 * checks or caching; paths starting with a slash resolve from the host root, while the search path
 * without one resolves against the base URL's own path.
 */
interface UserApi2 {

    // ---------------------------
    // Auth / Login
    // ---------------------------
    @POST("/user/user/loginByDeviceId")
    suspend fun loginByDeviceId(@Body requestBody: RequestBody): BaseResponse<String>

    /**
     * Hits the same endpoint as loginByDeviceId but returns an unstarted Call for code outside
     * coroutines; nothing is sent until execute or enqueue, and a Call runs only once, so a retry
     * needs clone().
     */
    @POST("/user/user/loginByDeviceId")
    fun loginByDeviceIdCall(@Body requestBody: RequestBody): Call<BaseResponse<String>>

    @POST("/user/user/loginByPhoneAndQQ")
    suspend fun loginByPhoneAndQQ(@Body body: RequestBody): BaseResponse<String>

    @POST("/user/user/loginByPhoneAndVerificationCode")
    suspend fun loginByPhoneAndVerificationCode(@Body body: RequestBody): BaseResponse<String>

    @POST("/user/user/loginByPhoneOneKey")
    suspend fun loginByPhoneOneKey(@Body body: RequestBody): BaseResponse<String>

    @POST("/user/user/loginByOpenId")
    suspend fun loginByOpenId(@Body body: RequestBody): BaseResponse<String>

    @POST("/user/user/loginByToken")
    suspend fun loginByToken(@Body body: RequestBody): BaseResponse<String>

    /**
     * POST with no parameters, so Retrofit sends an empty request body.
     */
    @POST("/user/user/logout")
    suspend fun logout(): BaseResponse<String>

    /**
     * Despite the POST, the phone number travels in the URL query string rather than in a body.
     */
    @POST("/user/user/isBindingQQByPhone")
    suspend fun isBindingQQByPhone(@Query("phone") phone: String): BaseResponse<IsBindingQQByPhone>

    // ---------------------------
    // QQ Bind / Cancel
    // ---------------------------
    @POST("/user/user/bindingQQ")
    suspend fun bindQQ(@Body body: RequestBody): BaseResponse<String>

    @POST("/user/user/cancelBindingQQ")
    suspend fun cancelBindQQ(@Body body: RequestBody): BaseResponse<String>

    // ---------------------------
    // User Profile / Account
    // ---------------------------
    @GET("/user/user/getById")
    suspend fun getUserById(@Query("id") id: String): BaseResponse<UserResponse>

    /**
     * The caller-built RequestBody is sent as-is with no converter, so its media type must match
     * what the server expects.
     */
    @POST("/user/user/updateHeadImg")
    suspend fun updateHeadImg(@Body body: RequestBody): BaseResponse<String>

    @POST("/user/user/updateUserInfo")
    suspend fun updateUserInfo(@Body body: RequestBody): BaseResponse<String>

    @POST("/user/user/saveDeviceToken")
    suspend fun saveDeviceToken(@Body body: RequestBody): BaseResponse<String>

    @GET("/user/user/getByToken")
    suspend fun getUserByDeviceToken(@Query("deviceToken") deviceToken: String): BaseResponse<UserResponse>

    /**
     * Shares the path with getUserByDeviceToken but sends no deviceToken query, and returns a Call
     * the caller must execute or enqueue.
     */
    @GET("/user/user/getByToken")
    fun getCurrentUser(): Call<BaseResponse<UserResponse>>

    @GET("/comment/comment/countUserDynamic")
    suspend fun countUserDynamic(@Query("userId") userId: String): BaseResponse<CountDynamic>

    @POST("/user/user/cancellation")
    suspend fun cancelAccount(@Body body: RequestBody): BaseResponse<String>

    // ---------------------------
    // Search
    // ---------------------------
    @GET("search/userSearch/searchByKeyword")
    suspend fun searchUsersByKeyword(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("keyword") keyword: String
    ): BaseDataListResponse<UserResponse>

    // ---------------------------
    // Follow / Fans
    // ---------------------------
    @GET("/user/userFollow/isFollow")
    suspend fun isFollow(@Query("userId") userId: String): BaseResponse<Boolean>

    /**
     * contentId and type go in the query string with an empty POST body; cancelFollow takes the
     * same pair, so a follow is undone by repeating its arguments.
     */
    @POST("/user/userFollow/follow")
    suspend fun follow(
        @Query("contentId") contentId: String,
        @Query("type") type: Int
    ): BaseResponse<String>

    @POST("/user/userFollow/cancelFollow")
    suspend fun cancelFollow(
        @Query("contentId") contentId: String,
        @Query("type") type: Int
    ): BaseResponse<String>

    @GET("/user/userFollow/getFollowUserIdsByUserId")
    suspend fun getFollowUserIdsByUserId(
        @Query("userId") userId: String
    ): BaseDataListResponse<UserResponse>

    /**
     * type=1 is fixed in the path and Retrofit appends the other queries after it, so userId 7,
     * page 1, size 20 yields ?type=1&userId=7&pageNo=1&pageSize=20.
     */
    @GET("/user/userFollow/pageFollowList?type=1")
    suspend fun pageFollowList(
        @Query("userId") userId: String,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): BaseDataListResponse<UserResponse>

    /**
     * Unlike pageFollowList, no type parameter is sent; paging values pass through unchanged.
     */
    @GET("/user/userFollow/pageFansList")
    suspend fun pageFansList(
        @Query("userId") userId: String,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): BaseDataListResponse<UserResponse>

    // ---------------------------
    // Feedback / Report
    // ---------------------------
    @POST("/user/feedback/create")
    suspend fun createFeedback(@Body body: RequestBody): BaseResponse<String>

    @POST("/user/report/create")
    suspend fun createReport(@Body body: RequestBody): BaseResponse<String>

    // ---------------------------
    // Not among the first commit's endpoints: UserApi.3.kt calls these four with no path, so the
    // paths below are made up after the /user pattern. Nothing calls them.
    // ---------------------------
    @POST("/user/content/delete")
    suspend fun deleteContent(@Query("contentId") contentId: String): BaseResponse<String>

    @POST("/user/content/like")
    suspend fun likeContent(@Query("contentId") contentId: String): BaseResponse<String>

    @GET("/user/user/getInviteCode")
    suspend fun getInviteCode(): BaseResponse<String>

    @GET("/user/user/getConfig")
    suspend fun getConfig(): BaseResponse<String>

    /** The newest version of this app, as an app record. */
    @GET("/application/app/getNewestVersion")
    suspend fun getAppVersion(): BaseResponse<AppInfo>
}
