package app.user.api

import app.net.errors.ApiClient
import app.net.errors.buildRequestBody
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.service.response.IsBindingQQByPhone
import cn.syrania.user.service.CountDynamic
import cn.syrania.user.service.UserResponse
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UserApi {

    /**
     * Created once when the object is first used and shared by every call below.
     */
    private val retrofit = ApiClient.instance.create(UserApi2::class.java)

    /**
     * 同步获取 token，请求失败或无数据时返回空字符串
     */
    @Throws(IOException::class)
    fun getToken(): String {
        // This blocks the calling thread until the response arrives. A network failure throws
        // IOException, but a non-2xx status does not.
        val tTokenStr = retrofit.loginByDeviceIdCall(buildRequestBody(null)).execute()
        // Empty string is returned for a non-2xx status, a missing body and a null data field
        // alike, so callers cannot tell these cases apart.
        var token: String = ""
        if (tTokenStr.isSuccessful) {
            val responses = tTokenStr.body()
            responses?.let {
                val tokens = responses.data
                if (tokens != null) {
                    token = tokens
                }
            }
        }
        return token
    }

    /**
     * 同步获取当前用户，请求失败时返回 null
     */
    @Throws(IOException::class)
    fun getCurrentUser(): UserResponse? {
        // This is a blocking call, like getToken. Call it off the main thread.
        val tUserInfo = retrofit.getCurrentUser().execute()
        // Null covers a non-2xx status, a missing body and a null data field.
        return if (tUserInfo.isSuccessful) {
            val responses = tUserInfo.body()
            responses?.let {
                responses.data
            }
        } else null
    }

    /**
     * Each suspend wrapper switches to Dispatchers.IO and catches nothing, so any exception from
     * the call reaches the caller.
     */
    suspend fun logout(): BaseResponse<String> = withContext(Dispatchers.IO) {
        retrofit.logout()
    }

    suspend fun updateHeadImg(headImg: String): BaseResponse<String> = withContext(Dispatchers.IO) {
        retrofit.updateHeadImg(headImg)
    }

    /**
     * 用户信息修改
     */
    suspend fun updateProfile(
        nick: String? = null,
        birth: String? = null,
        brief: String? = null,
        sex: Int = -1
    ): BaseResponse<String> = withContext(Dispatchers.IO) {
        // Null fields and the -1 default for sex are sent unchanged. This method does not drop
        // them.
        retrofit.updateProfile(nick, birth, brief, sex)
    }

    /**
     * 获取用户信息
     */
    suspend fun getUserInfo(userId: String): BaseResponse<UserResponse> =
        withContext(Dispatchers.IO) {
            retrofit.getUserInfo(userId)
        }

    /**
     * Empty-string defaults are sent as empty strings, not omitted.
     */
    suspend fun addComment(content: String, subjectId: String = "", subjectType: String = "")
            : BaseResponse<String> =
        withContext(Dispatchers.IO) {
            retrofit.addComment(
                content = content,
                subjectId = subjectId,
                subjectType = subjectType
            )
        }

    /**
     * 查询绑定关系
     */
    suspend fun isQqBoundByPhone(phone: String): BaseResponse<IsBindingQQByPhone> =
        withContext(Dispatchers.IO) {
            retrofit.isQqBoundByPhone(phone)
        }

    suspend fun deleteContent(contentId: String): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            retrofit.deleteContent(contentId)
        }

    /**
     * Phone is a Long here, while registerByPhone and loginByPhoneCode take it as a String.
     */
    suspend fun cancelAccount(phone: Long, verificationCode: String, verificationKey: String)
            : BaseResponse<String> =
        withContext(Dispatchers.IO) {
            retrofit.cancelAccount(phone, verificationCode, verificationKey)
        }

    suspend fun saveDeviceToken(userId: String, deviceToken: String): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            retrofit.saveDeviceToken(userId, deviceToken)
        }

    suspend fun likeContent(contentId: String): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            retrofit.likeContent(contentId)
        }

    suspend fun getInviteCode(): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            retrofit.getInviteCode()
        }

    suspend fun reportUser(
        beReportedSubjectId: String,
        beReportedSubjectType: String,
        beReportedUserId: String,
        content: String
    ): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            retrofit.reportUser(
                beReportedSubjectId = beReportedSubjectId,
                beReportedSubjectType = beReportedSubjectType,
                beReportedUserId = beReportedUserId,
                content = content
            )
        }

    /**
     * pageNo and pageSize are passed through without range checks. Zero or negative values go to
     * the server as given.
     */
    suspend fun listFollowings(
        userId: String, pageNo: Int, pageSize: Int): BaseDataListResponse<UserResponse> =
        withContext(Dispatchers.IO) {
            retrofit.listFollowings(
                userId, pageNo, pageSize
            )
        }

    suspend fun listFollowers(userId: String, pageNo: Int, pageSize: Int): BaseDataListResponse<UserResponse> =
        withContext(Dispatchers.IO) {
            retrofit.listFollowers(
                userId, pageNo, pageSize
            )
        }

    /**
     * headImg and nickName may be null, but openId and the verification fields are required
     * non-null.
     */
    suspend fun registerByPhone(
        headImg: String?,
        nickName: String?,
        openId: String,
        sex: Int,
        phone: String,
        verificationCode: String,
        verificationKey: String
    ): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            retrofit.registerByPhone(
                headImg, nickName, openId, sex,
                phone, verificationCode, verificationKey
            )
        }

    suspend fun searchUsers(pageNo: Int, pageSize: Int, keyword: String): BaseDataListResponse<UserResponse> =
        withContext(Dispatchers.IO) {
            retrofit.searchUsers(
                pageNo, pageSize, keyword
            )
        }

    suspend fun loginByDeviceToken(deviceToken: String): BaseResponse<UserResponse> = withContext(Dispatchers.IO) {
        retrofit.loginByDeviceToken(deviceToken)
    }

    suspend fun getConfig(): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            retrofit.getConfig()
        }

    suspend fun isFollowing(userId: String): BaseResponse<Boolean> =
        withContext(Dispatchers.IO) {
            retrofit.isFollowing(userId)
        }

    suspend fun getDynamicCount(userId: String): BaseResponse<CountDynamic> =
        withContext(Dispatchers.IO) {
            retrofit.getDynamicCount(userId)
        }

    /**
     * 验证码登录
     */
    suspend fun loginByPhoneCode(
        phone: String,
        verificationCode: String,
        verificationKey: String
    ): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            retrofit.loginByPhoneCode(
                phone,
                verificationCode, verificationKey
            )
        }

    suspend fun loginByOneKey(verifyId: String, oneKeyToken: String): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            retrofit.loginByOneKey(verifyId, oneKeyToken)
        }

    suspend fun bindQq(
        headImg: String?,
        nickName: String?,
        openId: String,
        sex: Int
    ): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            retrofit.bindQq(
                headImg,
                nickName,
                openId,
                sex
            )
        }

    suspend fun getAppVersion(): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            retrofit.getAppVersion()
        }

    /**
     * type is forwarded unchanged alongside the same profile fields that bindQq takes.
     */
    suspend fun registerThirdParty(
        headImg: String?,
        nickName: String?,
        openId: String,
        sex: Int,
        type: Int
    ): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            retrofit.registerThirdParty(headImg, nickName, openId, sex, type)
        }

}
