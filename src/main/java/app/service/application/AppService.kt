/*
 * Declares the app-store HTTP endpoints as a Retrofit interface: apps, tags, archives, albums,
 * bookings, browse history and collect/share. Retrofit generates the implementation, turning each
 * annotation into a request and parsing the reply into one of three wrappers: BaseResponse for a
 * single value, BaseListResponse for a list, or BaseDataListResponse for paged results. Most
 * methods are suspend functions and must be called from a coroutine. The two Deferred-returning
 * methods only work if the Retrofit instance that creates this interface has a call adapter that
 * produces Deferred.
 */
package app.service.application

import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.common.response.BaseListResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.service.response.AppAlbumBaseInfo
import cn.syrania.service.response.AppAlbumInfo
import cn.syrania.service.response.AppBaseInfo
import cn.syrania.service.response.AppBooking
import cn.syrania.service.response.AppInfo
import cn.syrania.service.response.AppProducter
import cn.syrania.service.response.AppSortTagResponse
import cn.syrania.service.response.AppTag
import cn.syrania.service.response.AppUserHistory
import cn.syrania.service.response.ArchiveDetailBean
import cn.syrania.service.response.ArchiveGameBean
import cn.syrania.service.response.CountCollect
import cn.syrania.service.response.GameArchiveBean
import cn.syrania.service.response.MineArchiveBean
import cn.syrania.service.response.UserRedemptionArchiveBean

import kotlinx.coroutines.Deferred

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AppService {

    /**
     * Sends a POST with neither a body nor query parameters, so the request carries nothing from
     * the caller.
     */
    @POST("/user/userArchive/getFreeUserArchive")
    suspend fun getFreeUserArchive(): BaseResponse<String>

    @GET("/application/appTag/getAllTag")
    suspend fun getAllTags(): BaseListResponse<AppSortTagResponse>

    /**
     * Hits the same endpoint as getTagsByType but returns a Deferred that the caller awaits,
     * instead of suspending; the request and the parsed result are the same.
     */
    @GET("/application/appTag/listByType")
    fun getTagsByTypeAsync(
            @Query("type") type: String
    ): Deferred<BaseListResponse<AppTag>>

    /**
     * Suspending counterpart of getTagsByTypeAsync; the type string goes into the query as given.
     */
    @GET("/application/appTag/listByType")
    suspend fun getTagsByType(@Query("type") type: String): BaseListResponse<AppTag>



    /**
     * isHot=1 is fixed in the relative URL, so every call asks for hot tags and the caller cannot
     * change that flag.
     */
    @GET("/application/appTag/hotTag?isHot=1")
    fun getHotTagsAsync(): Deferred<BaseListResponse<AppTag>>

    /**
     * Suspending counterpart of getHotTagsAsync, with the same fixed isHot=1 query.
     */
    @GET("/application/appTag/hotTag?isHot=1")
    suspend fun getHotTags(): BaseListResponse<AppTag>

    @GET("/application/app/getAppBaseInfoByIds")
    suspend fun getAppBaseInfoByIds(@Query("ids") ids: Array<String>): BaseListResponse<AppBaseInfo>


    /**
     * All five parameters are non-null Ints, so each one is always written into the query; this is
     * the only pageAppList variant that sends both isBt and appType.
     */
    @GET("/application/app/pageAppList")
    suspend fun pageAppList(
            @Query("pageNo") pageNo: Int,
            @Query("pageSize") pageSize: Int,
            @Query("orderType") orderType: Int,
            @Query("isBt") isBt: Int,
            @Query("appType") appType: Int
    ): BaseDataListResponse<AppBaseInfo>

    /**
     * isBt=1 is baked into the URL and Retrofit appends pageNo, pageSize and orderType after it,
     * giving for example ?isBt=1&pageNo=1&pageSize=20&orderType=0.
     */
    @GET("/application/app/pageAppList?isBt=1")
    suspend fun pageBtAppList(
            @Query("pageNo") pageNo: Int,
            @Query("pageSize") pageSize: Int,
            @Query("orderType") orderType: Int
    ): BaseDataListResponse<AppBaseInfo>

    /**
     * Same endpoint as pageAppList, but isBt is left out of the query, so only type-based
     * filtering is sent.
     */
    @GET("/application/app/pageAppList")
    suspend fun pageAppsByType(
            @Query("pageNo") pageNo: Int,
            @Query("pageSize") pageSize: Int,
            @Query("orderType") orderType: Int,
            @Query("appType") appType: Int
    ): BaseDataListResponse<AppBaseInfo>

    /**
     * Filters by isArchive instead of isBt or appType; the other pageAppList filters are not sent.
     */
    @GET("/application/app/pageAppList")
    suspend fun pageAppListByArchive(
            @Query("pageNo") pageNo: Int,
            @Query("pageSize") pageSize: Int,
            @Query("orderType") orderType: Int,
            @Query("isArchive") isArchive: Int
    ): BaseDataListResponse<AppBaseInfo>

    /**
     * The appId goes in the URL query even though this is a POST; no request body is sent.
     */
    @POST("/application/app/getAppBaseInfo")
    suspend fun getAppBaseInfo(@Query("appId") appId: String): BaseResponse<AppBaseInfo>

    @GET("/application/app/getAppDetail")
    suspend fun getAppDetail(@Query("appId") appId: String): BaseResponse<AppInfo>

    /**
     * Combines a caller-built body with two query flags; the body's content type is whatever the
     * caller's RequestBody declares, since this method adds none.
     */
    @POST("/application/app/isHasByPackageName")
    suspend fun isHasByPackageName(@Body requestBody: RequestBody, @Query("isArchive") isArchive: Int, @Query("isQueryOther") isQueryOther: Int): BaseListResponse<AppBaseInfo>


    @POST("/application/appGift/getAppGiftCode")
    suspend fun getAppGiftCode(
            @Query("packsId") packsId: String
    ): BaseResponse<String>

    /**
     * Unlike the other single-action POSTs, the reply is parsed as a paged list of strings rather
     * than one value.
     */
    @POST("/application/archive/exchangeArchive")
    suspend fun exchangeArchive(
            @Query("archiveId") archiveId: String
    ): BaseDataListResponse<String>

    /**
     * Paging goes through query parameters on a POST; no user id is passed, unlike
     * pageUserDownloadedApps.
     */
    @POST("/application/app/pageHistory")
    suspend fun pageHistory(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): BaseDataListResponse<AppUserHistory>

    /**
     * The body format is set by the caller; this method forwards the RequestBody unchanged.
     */
    @POST("/application/app/deleteBrowse")
    suspend fun deleteBrowse(@Body requestBody: RequestBody): BaseResponse<String>

    /**
     * Takes no arguments, so the request itself identifies nothing to clear.
     */
    @POST("/application/app/clearBrowse")
    suspend fun clearBrowse(): BaseResponse<String>

    @POST("/application/app/install")
    suspend fun install(@Body requestBody: RequestBody): BaseResponse<String>

    @POST("/application/app/updateAppDownload")
    suspend fun updateAppDownload(@Body requestBody: RequestBody): BaseResponse<String>

    @POST("/application/app/booking")
    suspend fun bookApp(@Body requestBody: RequestBody): BaseResponse<String>

    /**
     * The Kotlin parameter is named gameId but is sent as the appId query key.
     */
    @POST("/application/app/cancelBooking")
    suspend fun cancelBooking(@Query("appId") gameId: String): BaseResponse<String>

    @GET("/application/archive/getArchiveDetail")
    suspend fun getArchiveDetail(@Query("archiveId") archiveId: String): BaseResponse<ArchiveDetailBean>

    @GET("/application/archive/getAppByArchiveId")
    suspend fun getArchiveApps(@Query("archiveId") archiveId: String): BaseListResponse<ArchiveGameBean>

    /**
     * Pages the archives of one app; appId, pageNo and pageSize all go into the query.
     */
    @GET("/application/archive/getArchiveByAppId")
    suspend fun getArchivesByAppId(@Query("appId") appId: String, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): BaseDataListResponse<GameArchiveBean>

    @POST("/application/archive/updateArchiveDownloadCount")
    suspend fun updateArchiveDownloadCount(@Query("archiveId") archiveId: String): BaseResponse<String>

    /**
     * This list is ordered through sortType, whereas the app lists use orderType.
     */
    @GET("/application/archive/pageArchiveApp")
    suspend fun pageArchiveApps(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int, @Query("sortType") sortType: Int): BaseDataListResponse<AppBaseInfo>

    @GET("/application/app/pageBookingAppList")
    suspend fun pageBookingApps(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): BaseDataListResponse<AppBaseInfo>

    /**
     * The data field is parsed as a Boolean booking flag for the given appId.
     */
    @GET("/application/app/getUserBookingStatus")
    suspend fun getUserBookingStatus(@Query("appId") appId: String): BaseResponse<Boolean>

    @GET("/application/app/bookingList")
    suspend fun listAppBookings(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): BaseDataListResponse<AppBooking>

    @GET("/application/archive/pageMineArchiveLocation")
    suspend fun pageMineArchives(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): BaseDataListResponse<MineArchiveBean>

    @POST("/application/archive/uploadArchive")
    suspend fun uploadArchive(@Body requestBody: RequestBody): BaseResponse<String>

    @GET("/application/app/pageInstall")
    suspend fun pageInstalledApps(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): BaseDataListResponse<AppBaseInfo>

    /**
     * type is sent as an Int alongside the paging parameters.
     */
    @GET("/application/archive/listUserArchive")
    suspend fun listUserArchive(@Query("type") type: Int, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): BaseDataListResponse<UserRedemptionArchiveBean>

    @POST("/application/archive/removeUserArchiveLocation")
    suspend fun removeUserArchiveLocation(@Body requestBody: RequestBody): BaseResponse<String>


    /**
     * The userId is passed explicitly, so any user's albums can be requested by id.
     */
    @GET("/application/album/pageUserAppAlbum")
    suspend fun pageUserAppAlbums(@Query("userId") userId: String, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): BaseDataListResponse<AppAlbumBaseInfo>

    /**
     * The reply is parsed as a single AppAlbumBaseInfo in a BaseResponse, not as a list wrapper.
     */
    @GET("/application/album/getAppBaseInfoList")
    suspend fun getAlbumAppBaseInfoList(@Query("albumId") albumId: String): BaseResponse<AppAlbumBaseInfo>

    @GET("/application/album/getDetail")
    suspend fun getAlbumDetail(@Query("id") id: String): BaseResponse<AppAlbumInfo>

    @POST("/application/album/like")
    suspend fun likeAlbum(@Query("id") id: String): BaseResponse<String>

    @POST("/application/album/cancelLike")
    suspend fun cancelAlbumLike(@Query("id") id: String): BaseResponse<String>

    /**
     * Paging and userId travel as query parameters on a POST.
     */
    @POST("/application/app/pageAppDownload")
    suspend fun pageUserDownloadedApps(@Query("userId") userId: String, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): BaseDataListResponse<AppBaseInfo>

    @GET("/application/shareCollect/countCollect")
    suspend fun countCollect(@Query("userId") userId: String): BaseResponse<CountCollect>

    /**
     * collectApp and cancelCollect take caller-built bodies, so the two must be built in the same
     * shape for the same item.
     */
    @POST("/application/shareCollect/collect")
    suspend fun collectApp(@Body requestBody: RequestBody): BaseResponse<String>

    @POST("/application/shareCollect/cancelCollect")
    suspend fun cancelCollect(@Body requestBody: RequestBody): BaseResponse<String>

    /**
     * Pages collect history by type without a userId; listCollectByUserId is the variant that
     * takes one.
     */
    @GET("/application/shareCollect/collectPageList")
    suspend fun pageCollectHistory(@Query("type") type: Int, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): BaseDataListResponse<AppUserHistory>

    @GET("/application/shareCollect/collectPageListByUserId")
    suspend fun listCollectByUserId(@Query("userId") userId: String, @Query("type") type: Int, @Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): BaseDataListResponse<AppUserHistory>

    @POST("/application/shareCollect/share")
    suspend fun shareCollect(@Body requestBody: RequestBody): BaseResponse<String>

    /**
     * Fetches one AppProducter by id and returns it in a BaseResponse.
     */
    @GET("/application/appProducter/getById")
    suspend fun getAppProducter(@Query("id") id: String): BaseResponse<AppProducter>

    /**
     * Not among the first commit's endpoints: AppApi.getAppVersionInfo called it with no path.
     * The path follows the /application/app pattern; data is the version text.
     */
    @GET("/application/app/getAppVersion")
    suspend fun getAppVersion(@Query("appId") appId: String): BaseResponse<String>

    /**
     * Not among the first commit's endpoints either (AppApi.getShareText); data is the share text.
     */
    @GET("/application/shareCollect/getShareText")
    suspend fun getShareText(): BaseResponse<String>
}
