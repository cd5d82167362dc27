/*
 * Exposes the app store's server requests as suspend functions: each public method forwards its
 * arguments to one AppService endpoint, or to a request helper of this package, and returns the
 * parsed response. Most run the request inside withContext(Dispatchers.IO), while getHotTags and
 * getTagsAsync return the endpoint's Deferred, which the caller must await. Many public names only
 * fix some arguments and delegate to another method here, so isHasByPackageName, getTags and
 * pageHistory each serve several callers. Request bodies are built from JSONObject or JSONArray
 * before the request is sent. The only state is the shared service proxy, so calls need no
 * particular order.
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

import app.net.errors.ApiClient
import app.net.errors.buildRequestBody
import app.net.errors.createErrorResponse

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.http.Query

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Singleton wrapper; every request goes through the one Retrofit proxy below, and most methods
 * move the call onto Dispatchers.IO so callers can invoke them from the main thread. The private
 * *Call wrappers at the end turn any thrown Exception into a BaseResponse through
 * createErrorResponse, so their callers read the response instead of catching.
 */
object AppApi {


    /**
     * Built once, the first time AppApi is touched; every method shares this proxy and the
     * settings ApiClient.retrofit() gives it. Internal because the request helpers in this package
     * (UpdateAppDownloadCoroutine, ShareCoroutine...) call it directly.
     */
    internal val service: AppService = ApiClient.retrofit().create(AppService::class.java)

    /**
     * Overloaded: this form asks getTagsByType for the tags of one type, and the no-argument
     * getTags below asks the getHotTags endpoint instead. getTagsOfType resolves to this overload
     * because it passes a String.
     */
    suspend fun getTags(type : String) : BaseListResponse<AppTag>{
        return withContext(Dispatchers.IO) { service.getTagsByType(type) }
    }

    //热门搜索标签接口
    suspend fun getHotTags(): Deferred<BaseListResponse<AppTag>>{
        // Not wrapped in withContext, because the endpoint hands back a Deferred. This method only
        // obtains it, and the caller's await decides when the result is read.
        return service.getHotTagsAsync()
    }

    //热门搜索标签接口
    /** The form the games library and categories call getTags(type) by. */
    suspend fun getTagsOfType(type: String) = getTags(type)

    /**
     * The no-argument overload. Despite the shared name, it calls the getHotTags endpoint, not
     * getTagsByType, and it awaits the result on Dispatchers.IO rather than returning a Deferred.
     */
    suspend fun getTags() : BaseListResponse<AppTag>{
        return withContext(Dispatchers.IO) { service.getHotTags() }
    }

    //获取读档的app信息
    suspend fun getArchiveGames(archiveId: String): BaseListResponse<ArchiveGameBean> {
        return withContext(Dispatchers.IO) { service.getArchiveApps(archiveId) }
    }

    //根据类型获取标签接口
    suspend fun getTagsAsync(type : String): Deferred<BaseListResponse<AppTag>>{
        // Like getHotTags, this returns the Deferred unawaited. Use getTags(type) when a finished
        // response is wanted.
        return service.getTagsByTypeAsync(type)
    }

    //获取APP信息
    suspend fun getAppInfo(@Query("appId") appId : String):BaseResponse<AppInfo> {
        // The @Query annotation only takes effect on Retrofit interface methods. Here appId is
        // simply passed by position to getAppDetail.
        return  withContext(Dispatchers.IO) { service.getAppDetail(appId) }
    }
    
    //是否预约游戏
    suspend fun isBooked(appId : String):BaseResponse<Boolean> {
        // Calls the endpoint directly rather than through getUserBookingStatusCall, so a failed
        // request throws to the caller instead of coming back as an error response.
        return  withContext(Dispatchers.IO) { service.getUserBookingStatus(appId) }
    }
    //游戏预约
    suspend fun bookApp(appId : String ,bookingTime : String):BaseResponse<String> {
        // Goes through appBookingCall, which builds the JSON body and catches exceptions. Unlike
        // isBooked and cancelBooking, this method therefore returns a response even when the
        // request fails.
        return  withContext(Dispatchers.IO) { appBookingCall(appId,bookingTime) }
    }
    //取消预约游戏
    suspend fun cancelBooking(appId : String):BaseResponse<String> {
        // A direct call like isBooked, so exceptions reach the caller. appCancelBookingCall is the
        // variant that catches them.
        return  withContext(Dispatchers.IO) { service.cancelBooking(appId) }
    }
    //认领档猫中的app
    suspend fun getPackInfo(packsId : String):BaseResponse<String> {
        return  withContext(Dispatchers.IO) { service.getAppGiftCode(packsId) }
    }
    //获取预约列表
    suspend fun getAppList(pageNo : Int ,pageSize : Int):BaseDataListResponse<AppBooking> {
        // This two-argument overload returns bookings. The five-argument getAppList below returns
        // AppBaseInfo pages, so the number of arguments decides which endpoint is hit.
        return  withContext(Dispatchers.IO) { service.listAppBookings(pageNo,pageSize) }
    }

    /** The categories' name for getAllTag. */
    suspend fun getSortTags() = getAllTag()

    //查询APP分类标签
    suspend fun getAllTag():BaseListResponse<AppSortTagResponse> {
        return withContext(Dispatchers.IO) { service.getAllTags() }
    }

    //分页获取app信息（包含档猫游戏）
    suspend fun getAppByType(pageNo : Int ,pageSize : Int ,sortType :Int = 1):BaseDataListResponse<AppBaseInfo> {
        // sortType defaults to 1, so getAppByType(1, 20) sends page 1, size 20 and sortType 1.
        return  withContext(Dispatchers.IO) { service.pageArchiveApps(pageNo,pageSize,sortType) }
    }
    //分页获取app信息(档猫hot游戏列表)
    suspend fun getHotList(pageNo : Int ,pageSize : Int ,orderType :Int):BaseDataListResponse<AppBaseInfo> {
        // isArchive 1: the archive (档猫) games only.
        return  withContext(Dispatchers.IO) { service.pageAppListByArchive(pageNo,pageSize,orderType,1) }
    }
    //分页获取app信息(bt游戏列表)
    suspend fun getBTList(pageNo : Int ,pageSize : Int ,orderType :Int):BaseDataListResponse<AppBaseInfo> {
        return  withContext(Dispatchers.IO) { service.pageBtAppList(pageNo,pageSize,orderType) }
    }
    //分页获取app信息列表
    suspend fun getAppList(pageNo : Int ,pageSize : Int,orderType : Int,isBt:Int,appType : Int):BaseDataListResponse<AppBaseInfo> {
        // isBt and appType are forwarded unchanged. getHotList and getBTList are the variants with
        // fixed filters and their own endpoints.
        return  withContext(Dispatchers.IO) { service.pageAppList(pageNo,pageSize,orderType,isBt,appType) }
    }
    //根据用户ID获取APP列表
    suspend fun queryAppList(userId: String,pageNo: Int,pageSize: Int): BaseDataListResponse<AppBaseInfo>{
        return withContext(Dispatchers.IO) { service.pageUserDownloadedApps(userId,pageNo,pageSize) }
    }
    //ID获取app产商信息
    suspend fun getAppProducer(id: String): BaseResponse<AppProducter>{
        // Same endpoint as getProducterByIdCall, but without its catch, so failures throw here.
        return withContext(Dispatchers.IO) { service.getAppProducter(id) }
    }
    //获取已经安装的app列表
    suspend fun getInstallApp(pageNo: Int,pageSize: Int): BaseDataListResponse<AppBaseInfo> {
        return withContext(Dispatchers.IO) { service.pageInstalledApps(pageNo,pageSize) }
    }

    /**
     * isArchive and isQueryOther default to 0; the JSONArray is sent as the JSON body.
     */
    suspend fun isHasByPackageName(jsonArray: JSONArray,isArchive: Int = 0,isQueryOther : Int = 0): BaseListResponse<AppBaseInfo> {
        // The array is serialized on the calling thread before the switch to IO; only the network
        // call runs inside withContext. For example, an array of the strings a and b becomes the
        // body text ["a","b"].
        val body = jsonArray.toString().toRequestBody("application/json".toMediaTypeOrNull())
        return withContext(Dispatchers.IO) { service.isHasByPackageName(body,isArchive,isQueryOther) };
    }

    //获取app下载的app列表 (the endpoint pages one user's downloads, so it takes the userId)
    /** The games of these package names (the Tencent choice strip), other stores' games included. */
    suspend fun getAppsByNames(jsonArray: JSONArray) = isHasByPackageName(jsonArray, 0, 1)

    /** The store's games among these installed package names (the game manager's 已安装 and 更新 tabs). */
    suspend fun getAppsByPackageNames(jsonArray: JSONArray) = isHasByPackageName(jsonArray)

    /** The games of these ids, as the download records name them. */
    suspend fun getAppsByIds(ids: Array<String?>) = appBaseInfoByIds(ids.requireNoNulls())

    suspend fun getDownloadApp(userId: String,pageNo: Int,pageSize: Int): BaseDataListResponse<AppBaseInfo> {
        // Same endpoint and the same three arguments as queryAppList, so both names return the
        // same page of one user's downloaded apps.
        return withContext(Dispatchers.IO) { service.pageUserDownloadedApps(userId,pageNo,pageSize) }
    }
    //下载APP信息更新次数
    suspend fun  updateDownLoadApp(appId : String): BaseResponse<String> {
        return withContext(Dispatchers.IO) { UpdateAppDownloadCoroutine(appId) };
    }
    //获取app版本信息
    suspend fun getAppVersionInfo(appId: String):BaseResponse<String> {
        return withContext(Dispatchers.IO) { service.getAppVersion(appId) };
    }

    suspend fun getGameArchives(appId: String , pageNo:Int,pageSize:Int): BaseDataListResponse<GameArchiveBean>{
        return withContext(Dispatchers.IO) { service.getArchivesByAppId(appId,pageNo,pageSize) }
    }
    //游戏详情数据&游玩数据档案
    suspend fun getArchiveDetail(archiveId : String):BaseResponse<ArchiveDetailBean>{
        return withContext(Dispatchers.IO) { service.getArchiveDetail(archiveId) };
    }

    //获取分享内容
    suspend fun getShareText(): BaseResponse<String>{
        return withContext(Dispatchers.IO) { service.getShareText() };
    }
    //获取我的档案列表
    suspend fun getMineArchives(pageNo: Int,pageSize: Int): BaseDataListResponse<MineArchiveBean>{
        return withContext(Dispatchers.IO) { service.pageMineArchives(pageNo,pageSize) };
    }

    //用户自己档案的相册名称
    suspend fun getUserAlbums(userId: String, pageNo: Int, pageSize: Int): BaseDataListResponse<AppAlbumBaseInfo>{
        return withContext(Dispatchers.IO) { service.pageUserAppAlbums(userId,pageNo,pageSize) };
    }
    //获取兑换档案的列表
    suspend fun getRedeemArchive(type : Int, pageNo: Int, pageSize: Int): BaseDataListResponse<UserRedemptionArchiveBean>{
        return withContext(Dispatchers.IO) { service.listUserArchive(type, pageNo, pageSize) };
    }


    //删除app或者档案收藏
    suspend fun removeArchiveCollect(archiveId: String): BaseResponse<String>{
        return withContext(Dispatchers.IO) { RemoveArchiveLocationCoroutine(archiveId) }
    }

    /**
     * 记录分享数据
     * @param type Long
     * @param appId String
     * @param shareTime String
     */
    suspend fun shareType(type : Long , appId: String, shareTime: String) : BaseResponse<String>{
        // type, appId and shareTime are passed unchanged to ShareCoroutine. shareType1 and
        // shareType2 supply the type code and a timestamp taken at call time.
        return withContext(Dispatchers.IO) { ShareCoroutine(type,appId,shareTime) }
    }
    suspend fun shareType1(appId: String) : BaseResponse<String>{
        // A new SimpleDateFormat is created on every call because the class is not thread-safe and
        // suspend calls may resume on different threads. The pattern yields 19 characters, date
        // then time, in the device's default time zone and locale.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val date = format.format(System.currentTimeMillis())
        // shareType2 is identical except that it sends 2L here.
        return shareType(1L,appId,date)
    }
    suspend fun shareType2(appId: String ) : BaseResponse<String>{
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val date = format.format(System.currentTimeMillis())
        return shareType(2L,appId,date)
    }
    /**
     * 收藏app和档案
     *
     */
    suspend fun collectType(type : Long , appId: String, collectTime: String) : BaseResponse<String>{
        return withContext(Dispatchers.IO) { collectCoroutine(type,appId,collectTime) }
    }
    suspend fun collectType1(appId: String) : BaseResponse<String>{
        // Uses the same timestamp pattern as the share helpers. collectType1 and collectType2
        // differ only in the type code they pass, 1L or 2L.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val date = format.format(System.currentTimeMillis())
        return collectType(1L,appId,date)
    }
    suspend fun collectType2(appId: String) : BaseResponse<String>{
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val date = format.format(System.currentTimeMillis())
        return collectType(2L,appId,date)
    }

    /**
     * 收藏列表
     *
     */
    suspend fun collectPageList(type : Int,pageNo: Int,pageSize: Int) : BaseDataListResponse<AppUserHistory>{
        return withContext(Dispatchers.IO) { service.pageCollectHistory(type,pageNo,pageSize) }
    }
    /**
     * 用戶浏览记录
     *
     */
    suspend fun collectPageListByUserId(userId : String,type : Int,pageNo: Int,pageSize: Int) : BaseDataListResponse<AppUserHistory>{
        return withContext(Dispatchers.IO) { service.listCollectByUserId(userId,type,pageNo, pageSize) }
    }

    /**
     * 用戶相册信息
     *
     */
    suspend fun albumDetail(@Query("id") id : String) : BaseResponse<AppAlbumInfo>{
        return withContext(Dispatchers.IO) { service.getAlbumDetail(id) }
    }



    /**
     * 浏览历史列表
     *
     */
    suspend fun pageHistory(pageNo: Int,pageSize: Int) : BaseDataListResponse<AppUserHistory>{
        // getBrowseHistory also uses this call and reshapes its pages into AppBaseInfo pages.
        return withContext(Dispatchers.IO) { service.pageHistory(pageNo, pageSize) }
    }

    /**
     * 清空记录
     *
     */
    suspend fun clearBrowse() : BaseResponse<String>{
        return withContext(Dispatchers.IO) { service.clearBrowse() }
    }
    /**
     * 删除记录
     *
     */
    suspend fun deleteBrowse(browseIds : String) : BaseResponse<String>{
        return withContext(Dispatchers.IO) { DeleteBrowseCoroutine(browseIds) }
    }

    /**
     * 统计数量
     *
     */
    suspend fun countCollect(userId: String) : BaseResponse<CountCollect>{
        return withContext(Dispatchers.IO) { service.countCollect(userId) }
    }
    /**
     * 取消收藏app和档案
     *
     */
    suspend fun cancelCollect(collectIds : String) : BaseResponse<String>{
        return withContext(Dispatchers.IO) { cancelCollectSuspend(collectIds) }
    }

    /**
     * 记录下载次数
     *
     */
    suspend fun archiveDownloadCount(id : String) : BaseResponse<String>{
        return withContext(Dispatchers.IO) { service.updateArchiveDownloadCount(id) }
    }


    /**
     * 点赞
     */
    suspend fun albumLike(id : String) : BaseResponse<String>{
        // Calls likeAlbum directly rather than albumLikeCall, so a network failure throws to the
        // caller.
        return withContext(Dispatchers.IO) { service.likeAlbum(id) }
    }
    /**
     * 兑换档案
     */
    suspend fun exchangeArchive(archiveId : String) : BaseDataListResponse<String>{
        // Although this is a write action, it is typed as BaseDataListResponse<String>, so callers
        // read data as a page rather than as a single string.
        return withContext(Dispatchers.IO) { service.exchangeArchive(archiveId) }
    }
    /**
     * 取消点赞
     */
    suspend fun albumCancelLike(id : String) : BaseResponse<String>{
        // Direct call, the counterpart of albumLike; albumCancelLikeCall is the catching variant.
        return withContext(Dispatchers.IO) { service.cancelAlbumLike(id) }
    }
    /**
     * 获取app基础信息
     */
    suspend fun getAppBaseInfo(appId : String) : BaseResponse<AppBaseInfo>{
        return withContext(Dispatchers.IO) { service.getAppBaseInfo(appId) }
    }
    /**
     * 获取相册基础信息
     */
    suspend fun getAlbumBaseInfo(albumId : String) : BaseResponse<AppAlbumBaseInfo>{
        return withContext(Dispatchers.IO) { service.getAlbumAppBaseInfoList(albumId) }
    }

    /**
     * idsApp和档案
     *
     */
    suspend fun appBaseInfoByIds(ids : Array<String>) : BaseListResponse<AppBaseInfo>{
        // The array is forwarded as it is. When reached from getAppsByIds, requireNoNulls has
        // already run and throws IllegalArgumentException before any request if an element is
        // null. An empty array is still sent.
        return withContext(Dispatchers.IO) { service.getAppBaseInfoByIds(ids) }
    }
    /**
     * 上传档案
     *
     */
    suspend fun uploadArchive2(appId : String,packageName : String ,appName : String, iconId: String, isMode : Int, fileUrl : String , title : String , fileDesc : String ,versionCode : Long ,versionName : String ,phoneModel : String ,uploadTime : String) : BaseResponse<String>{
        // All twelve arguments go to uploadArchiveLambda in the same order. isMode is the only Int
        // and versionCode the only Long, so a swapped pair of the String arguments would still
        // compile; keep the order aligned with the helper.
        return withContext(Dispatchers.IO) { uploadArchiveLambda(appId,packageName,appName,iconId, isMode, fileUrl, title, fileDesc, versionCode,versionName,phoneModel,uploadTime) }
    }

    private suspend fun albumCancelLikeCall(albumId: String): BaseResponse<String> {
        // Catches Exception but not Throwable, so Errors still propagate. Coroutine cancellation
        // exceptions are Exceptions too, so they are also turned into a response by this wrapper
        // and the ones below.
        return try {
            service.cancelAlbumLike(albumId)
        }catch (e:Exception){
            e.createErrorResponse()
        }
    }
    private suspend fun getFreeUserArchiveCall(): BaseResponse<String> {
        return try {
            service.getFreeUserArchive()
        }catch (e:Exception){
            e.createErrorResponse()
        }
    }
    private suspend fun albumLikeCall(albumId: String): BaseResponse<String> {
        return try {
            service.likeAlbum(albumId)
        }catch (e:Exception){
            e.createErrorResponse()
        }
    }
    private suspend fun getProducterByIdCall(producterId: String): BaseResponse<AppProducter> {
        return try {
            service.getAppProducter(producterId)
        }catch (e:Exception){
            e.createErrorResponse()
        }
    }
    private suspend fun appBookingCall(appId: String,bookingTime:String): BaseResponse<String> {
        // The keys appId and bookingTime form the body. bookingTime is sent exactly as the caller
        // gave it, with no formatting here.
        val jsonObject = JSONObject().apply {
            put("appId", appId)
            put("bookingTime", bookingTime)
        }
        // The JSON is built before the try, so only the request itself is covered by the catch.
        return try {
            service.bookApp(jsonObject.buildRequestBody())
        }catch (e:Exception){
            e.createErrorResponse()
        }
    }
    private suspend fun getUserBookingStatusCall(appId: String): BaseResponse<Boolean> {
        return try {
            service.getUserBookingStatus(appId)
        }catch (e:Exception){
            e.createErrorResponse()
        }
    }
    private suspend fun appCancelBookingCall(appId: String): BaseResponse<String> {
        return try {
            service.cancelBooking(appId)
        }catch (e:Exception){
            e.createErrorResponse()
        }
    }
    private suspend fun installCall(appId: String): BaseResponse<String> {
        val jsonObject = JSONObject().apply {
            put("appId", appId)
            // installTime is stamped at call time with the same yyyy-MM-dd HH:mm:ss pattern the
            // share and collect helpers use, in the device's default zone.
            put("installTime", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(System.currentTimeMillis())))
        }
        return try {
            service.install(jsonObject.buildRequestBody())
        }catch (e:Exception){
            e.createErrorResponse()
        }
    }

    /** The games of the given packages the server knows (isArchive 1: only those that support cloud saves). */
    suspend fun getPackageVersions(jsonArray: JSONArray, isArchive: Int): BaseListResponse<AppBaseInfo> = isHasByPackageName(jsonArray, isArchive)

    /** The games in the user's browse history, page by page. */
    suspend fun getBrowseHistory(pageNo: Int, pageSize: Int): BaseDataListResponse<AppBaseInfo> {
        // pageHistory already switches to IO, so the reshaping below runs on the caller's
        // dispatcher. It is light, in-memory work.
        val history = pageHistory(pageNo, pageSize)
        return BaseDataListResponse<AppBaseInfo>().apply {
            // code and msg are copied unchanged, so callers check success exactly as they would
            // for the history response.
            code = history.code
            msg = history.msg
            // A null data stays null; no empty page is made up in its place.
            data = history.data?.let { page ->
                BaseDataListResponse.Data<AppBaseInfo>().apply {
                    // A null records list becomes an empty list, and history entries whose app is
                    // null are dropped. For example, 10 records with 2 null apps yield 8 entries.
                    records = page.records.orEmpty().mapNotNull { it.app }
                    // The paging fields are copied unchanged, so size and total still count
                    // history rows. In the example above, size stays 10 while records holds 8.
                    current = page.current; pages = page.pages; total = page.total; size = page.size
                }
            }
        }
    }
}
