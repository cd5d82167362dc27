/*
 * Wraps the Retrofit service `UserApi2` in suspend functions for account, login, follow, feedback
 * and report requests. Request bodies are built as org.json `JSONObject`s and turned into request
 * bodies with `buildRequestBody`. Methods fall into three groups. Some catch exceptions and return
 * an error `BaseResponse` through `createErrorResponse`, and a subset of these rethrows
 * `CancellationException` first. Others run on `Dispatchers.IO` with no catch, so failures reach
 * the caller. `getToken` and `getCurrentUser` are blocking calls that use `Call.execute()`.
 * Several pairs hit the same endpoint with different error handling.
 */
package app.user.api

import app.net.errors.ApiClient
import app.net.errors.buildRequestBody
import app.net.errors.createErrorResponse
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.service.response.AppInfo
import cn.syrania.service.response.IsBindingQQByPhone
import cn.syrania.user.service.CountDynamic
import cn.syrania.user.service.UserResponse
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 用户相关api接口
 */
object UserApi {

    /**
     * `headImg` and `nickName` are added only when non-null, so a missing value leaves the key out
     * of the body instead of sending JSON null.
     */
    suspend fun bindingQQ(
        headImg: String?,
        nickName: String?,
        openId: String,
        sex: Int
    ): BaseResponse<String> {
        val bodyJson = JSONObject()
        headImg?.let { bodyJson.put("headImg", it) }
        nickName?.let { bodyJson.put("nickName", it) }
        bodyJson.put("openId", openId)
        bodyJson.put("sex", sex)
        // Any exception from the request other than cancellation becomes an error BaseResponse, so
        // callers get a response object and never see the exception. Every method here follows this pattern.
        return try {
            service.bindQQ(bodyJson.buildRequestBody())
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working. If this clause were removed, the
            // broader `Exception` catch below would turn a cancelled request into an ordinary
            // error response, and the cancelled coroutine would carry on.
            throw e
        } catch (e: Exception) {
            e.createErrorResponse<String>()
        }
    }

    suspend fun cancelBindingQQ(): BaseResponse<String> {
        return try {
            // `buildRequestBody` is called on a null receiver, so it builds a body with no fields
            // for this bodiless call.
            service.cancelBindQQ(null.buildRequestBody())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.createErrorResponse<String>()
        }
    }

    suspend fun cancelFollow(userId: String): BaseResponse<String> {
        return try {
            // Passes the same constant second argument as `follow`. Which action happens depends
            // only on which service method is called.
            service.cancelFollow(userId, 1)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.createErrorResponse<String>()
        }
    }

    /**
     * Sends the same body to the same endpoint as `cancelAccount`. This version converts
     * exceptions into an error response, while `cancelAccount` lets them propagate.
     */
    suspend fun cancellation(
        phone: Long,
        verificationCode: String,
        verificationKey: String
    ): BaseResponse<String> {
        val bodyJson = JSONObject()
        // `phone` is a `Long` here, so it is serialized as a JSON number. The login and register
        // methods send `phone` as a string.
        bodyJson.put("phone", phone)
        bodyJson.put("verificationCode", verificationCode)
        bodyJson.put("verificationKey", verificationKey)
        return try {
            service.cancelAccount(bodyJson.buildRequestBody())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.createErrorResponse<String>()
        }
    }

    /**
     * Hits the same endpoint as `getDynamicCount`, but converts failures into an error response
     * instead of throwing.
     */
    suspend fun countUserDynamic(userId: String): BaseResponse<CountDynamic> {
        return try {
            service.countUserDynamic(userId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.createErrorResponse<CountDynamic>()
        }
    }

    suspend fun feedbackCreate(content: String, subjectId: String, subjectType: String): BaseResponse<String> {
        val jsonObj = JSONObject()
        jsonObj.put("content",content)
        jsonObj.put("subjectId",subjectId)
        jsonObj.put("subjectType",subjectType)
        return try {
            // The inner `return` leaves the function directly with the service result. The outer
            // `return try` gives the same value on success.
            return service.createFeedback(jsonObj.buildRequestBody())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.createErrorResponse<String>()
        }
    }

    suspend fun follow(userId: String): BaseResponse<String> {
        return try {
            service.follow(userId, 1)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.createErrorResponse<String>()
        }
    }


    /**
     * Created once, during initialization of the `UserApi` object, which happens on first access.
     * Because of this it is ready before any member runs, even though it is declared after several
     * methods that use it.
     */
    private val service: UserApi2 = ApiClient.retrofit().create(UserApi2::class.java)

    /**
     * There is no separate `CancellationException` clause, so a cancellation raised inside the
     * call is also caught here and turned into an error response. The same holds for the other
     * `withContext` methods that have a catch.
     */
    suspend fun getUerById(uid: String): BaseResponse<UserResponse> = withContext(Dispatchers.IO) {
        try {
            service.getUserById(uid)
        } catch (e: Exception) {
            // The type argument of `createErrorResponse` is inferred from the declared return
            // type, `BaseResponse<UserResponse>`.
            e.createErrorResponse()
        }
    }

    suspend fun getUserByToken(token: String): BaseResponse<UserResponse> = withContext(Dispatchers.IO) {
        try {
            service.getUserByDeviceToken(token)
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }

    suspend fun isBindingQQByPhone(phone: String): BaseResponse<IsBindingQQByPhone> =
        withContext(Dispatchers.IO) {
            try {
                service.isBindingQQByPhone(phone)
            } catch (e: Exception) {
                e.createErrorResponse()
            }
        }

    /**
     * The return type is inferred from `service.isFollow` and so matches `BaseResponse<Boolean>`
     * as declared on `isFollowing`. This variant catches failures, while `isFollowing` lets them
     * propagate.
     */
    suspend fun isFollow(uid: String) = withContext(Dispatchers.IO) {
        try {
            service.isFollow(uid)
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }

    /**
     * Performs the same bodiless device login as `getToken`, but as a suspend call instead of a
     * blocking `Call`.
     */
    suspend fun loginByDeviceId() = withContext(Dispatchers.IO) {
        try {
            service.loginByDeviceId(null.buildRequestBody())
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }

    suspend fun loginByOpenId(
        headimgurl: String?,
        nickname: String?,
        openId: String,
        sex: Int,
        type: Int
    ) = withContext(Dispatchers.IO) {
        // Building the body happens outside the request's error handling
        val json = JSONObject().also {
            if (headimgurl != null)
                it.put("headImg", headimgurl)
            if (nickname != null)
                it.put("nickName", nickname)
            it.put("openId", openId)
            it.put("sex", sex)
            it.put("type", type)
        }
        try {
            service.loginByOpenId(json.buildRequestBody())
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }

    suspend fun loginByPhoneAndQQ(
        headImg: String?,
        nickName: String?,
        openId: String,
        sex: Int,
        phone: String,
        verificationCode: String,
        verificationKey: String
    ) = withContext(Dispatchers.IO) {
        // Building the body happens outside the request's error handling
        val json = JSONObject().also {
            if (headImg != null)
                it.put("headImg", headImg)
            if (nickName != null)
                it.put("nickName", nickName)
            it.put("openId", openId)
            it.put("sex", sex)
            // The phone goes as the string entered, as registerByPhone sends it to the same endpoint.
            it.put("phone", phone)
            it.put("verificationCode", verificationCode)
            it.put("verificationKey", verificationKey)
        }
        try {
            service.loginByPhoneAndQQ(json.buildRequestBody())
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }

    /**
     * 同步获取 token，请求失败或无数据时返回空字符串
     */
    @Throws(IOException::class)
    fun getToken(): String {
        // `execute()` blocks the calling thread until the response arrives. Transport failures
        // propagate as `IOException`; the `@Throws` annotation declares it for Java callers.
        val tTokenStr = service.loginByDeviceIdCall(null.buildRequestBody()).execute()
        var token: String = ""
        // A non-2xx status, a null body and a body whose `data` is null all leave `token` as "".
        // For example, an HTTP 200 whose body has `data` = null returns "".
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
        // Blocking like `getToken`. The result is null on a non-2xx status, on a null body or on
        // null `data`.
        val tUserInfo = service.getCurrentUser().execute()
        return if (tUserInfo.isSuccessful) {
            val responses = tUserInfo.body()
            responses?.let {
                responses.data
            }
        } else null
    }

    /**
     * There is no catch, so a network or parsing exception reaches the caller of `logout`.
     */
    suspend fun logout(): BaseResponse<String> = withContext(Dispatchers.IO) {
        service.logout()
    }

    suspend fun updateHeadImg(headImg: String): BaseResponse<String> = withContext(Dispatchers.IO) {
        // `JSONObject.put` returns the same object, which lets the body be built in one chained
        // expression.
        service.updateHeadImg(JSONObject().put("headImg", headImg).buildRequestBody())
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
        // Null fields (as JSON null) and the -1 default for sex are sent unchanged. This method
        // does not drop them.
        service.updateUserInfo(JSONObject().put("nick", nick ?: JSONObject.NULL).put("birth", birth ?: JSONObject.NULL)
            .put("brief", brief ?: JSONObject.NULL).put("sex", sex).buildRequestBody())
    }

    /**
     * 获取用户信息
     */
    suspend fun getUserInfo(userId: String): BaseResponse<UserResponse> =
        withContext(Dispatchers.IO) {
            // Uses the same endpoint as `getUerById`, but any failure is thrown instead of being
            // converted into an error response.
            service.getUserById(userId)
        }

    suspend fun addComment(content: String, subjectId: String = "", subjectType: String = "")
            : BaseResponse<String> =
        withContext(Dispatchers.IO) {
            // Posts to the same feedback endpoint as `feedbackCreate`. When the caller omits
            // `subjectId` and `subjectType`, they are sent as empty strings, not left out.
            service.createFeedback(JSONObject().put("content", content).put("subjectId", subjectId)
                .put("subjectType", subjectType).buildRequestBody())
        }

    /**
     * 查询绑定关系
     */
    suspend fun isQqBoundByPhone(phone: String): BaseResponse<IsBindingQQByPhone> =
        withContext(Dispatchers.IO) {
            // Twin of `isBindingQQByPhone` without the conversion of exceptions into an error
            // response.
            service.isBindingQQByPhone(phone)
        }

    suspend fun deleteContent(contentId: String): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            service.deleteContent(contentId)
        }

    suspend fun cancelAccount(phone: Long, verificationCode: String, verificationKey: String)
            : BaseResponse<String> =
        withContext(Dispatchers.IO) {
            // Sends `phone` as a JSON number, matching `cancellation`.
            service.cancelAccount(JSONObject().put("phone", phone).put("verificationCode", verificationCode)
                .put("verificationKey", verificationKey).buildRequestBody())
        }

    suspend fun saveDeviceToken(userId: String, deviceToken: String): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            // Both values are non-null `String`s, so both keys are always present in the body.
            service.saveDeviceToken(JSONObject().put("userId", userId).put("deviceToken", deviceToken).buildRequestBody())
        }

    suspend fun likeContent(contentId: String): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            service.likeContent(contentId)
        }

    suspend fun getInviteCode(): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            service.getInviteCode()
        }

    suspend fun reportUser(
        beReportedSubjectId: String,
        beReportedSubjectType: String,
        beReportedUserId: String,
        content: String
    ): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            // All four fields are required non-null strings, so the report body always carries all
            // four keys.
            service.createReport(JSONObject().put("beReportedSubjectId", beReportedSubjectId)
                .put("beReportedSubjectType", beReportedSubjectType).put("beReportedUserId", beReportedUserId)
                .put("content", content).buildRequestBody())
        }

    suspend fun listFollowings(
        userId: String, pageNo: Int, pageSize: Int): BaseDataListResponse<UserResponse> =
        withContext(Dispatchers.IO) {
            // Page number and size are forwarded unchanged; any range checking is left to the
            // server.
            service.pageFollowList(
                userId, pageNo, pageSize
            )
        }

    suspend fun listFollowers(userId: String, pageNo: Int, pageSize: Int): BaseDataListResponse<UserResponse> =
        withContext(Dispatchers.IO) {
            service.pageFansList(
                userId, pageNo, pageSize
            )
        }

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
            // Posts to the phone-and-QQ login endpoint, the same one `loginByPhoneAndQQ` uses. A
            // null `headImg` or `nickName` passed to `JSONObject.put` removes that key, so the
            // body matches the one the null checks in `loginByPhoneAndQQ` produce.
            service.loginByPhoneAndQQ(JSONObject().put("headImg", headImg).put("nickName", nickName)
                .put("openId", openId).put("sex", sex).put("phone", phone)
                .put("verificationCode", verificationCode).put("verificationKey", verificationKey).buildRequestBody())
        }

    suspend fun searchUsers(pageNo: Int, pageSize: Int, keyword: String): BaseDataListResponse<UserResponse> =
        withContext(Dispatchers.IO) {
            // The argument order here is page number, page size, keyword. The follow-list methods
            // instead take the user id first.
            service.searchUsersByKeyword(
                pageNo, pageSize, keyword
            )
        }

    suspend fun loginByDeviceToken(deviceToken: String): BaseResponse<UserResponse> = withContext(Dispatchers.IO) {
        // Same endpoint as `getUserByToken`, but failures are thrown to the caller.
        service.getUserByDeviceToken(deviceToken)
    }

    suspend fun getConfig(): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            service.getConfig()
        }

    suspend fun isFollowing(userId: String): BaseResponse<Boolean> =
        withContext(Dispatchers.IO) {
            // Non-catching twin of `isFollow`.
            service.isFollow(userId)
        }

    suspend fun getDynamicCount(userId: String): BaseResponse<CountDynamic> =
        withContext(Dispatchers.IO) {
            // Non-catching twin of `countUserDynamic`.
            service.countUserDynamic(userId)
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
            // Unlike the QQ variants, only the phone and verification fields are sent. There are
            // no profile or `openId` keys.
            service.loginByPhoneAndVerificationCode(JSONObject().put("phone", phone)
                .put("verificationCode", verificationCode).put("verificationKey", verificationKey).buildRequestBody())
        }

    suspend fun loginByOneKey(verifyId: String, oneKeyToken: String): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            // Both tokens are required strings and are forwarded as given.
            service.loginByPhoneOneKey(JSONObject().put("verifyId", verifyId).put("oneKeyToken", oneKeyToken)
                .buildRequestBody())
        }

    suspend fun bindQq(
        headImg: String?,
        nickName: String?,
        openId: String,
        sex: Int
    ): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            // Passing null to `JSONObject.put` removes the mapping, so null `headImg` or
            // `nickName` are left out of the body, as in `bindingQQ`. This method throws on
            // failure instead of returning an error response.
            service.bindQQ(JSONObject().put("headImg", headImg).put("nickName", nickName).put("openId", openId)
                .put("sex", sex).buildRequestBody())
        }

    suspend fun registerThirdParty(
        headImg: String?,
        nickName: String?,
        openId: String,
        sex: Int,
        type: Int
    ): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            // Same endpoint and body as `loginByOpenId`, with null profile fields dropped by
            // `put`. Errors are not caught here.
            service.loginByOpenId(JSONObject().put("headImg", headImg).put("nickName", nickName).put("openId", openId)
                .put("sex", sex).put("type", type).buildRequestBody())
        }

    suspend fun getAppVersion(): BaseResponse<AppInfo> =
        withContext(Dispatchers.IO) {
            // Returns the server's `AppInfo` as is; any network or parsing exception reaches the
            // caller.
            service.getAppVersion()
        }
}
