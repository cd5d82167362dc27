package app.user.api

import app.net.ServiceCreator
import app.net.errors.errorResponse
import app.net.errors.toRequestBody
import cn.syrania.common.response.BaseResponse
import cn.syrania.user.service.UserResponse
import cn.syrania.service.response.IsBindingQQByPhone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * One shared service instance, created on first use of this object, backs every call.
 */
object UserApi {

    private val service: UserApi2 = ServiceCreator.create(UserApi2::class.java)

    /**
     * Runs on Dispatchers.IO so callers may suspend from any thread; any Exception from the
     * request comes back as an errorResponse instead of being thrown.
     */
    suspend fun getUerById(uid: String): BaseResponse<UserResponse> = withContext(Dispatchers.IO) {
        try {
            service.getUserById(uid)
        } catch (e: Exception) {
            errorResponse(e)
        }
    }

    suspend fun getUserByToken(token: String): BaseResponse<UserResponse> = withContext(Dispatchers.IO) {
        try {
            service.getUserByToken(token)
        } catch (e: Exception) {
            errorResponse(e)
        }
    }

    suspend fun isBindingQQByPhone(phone: String): BaseResponse<IsBindingQQByPhone> =
        withContext(Dispatchers.IO) {
            try {
                service.isBindingQQByPhone(phone)
            } catch (e: Exception) {
                errorResponse(e)
            }
        }

    suspend fun isFollow(uid: String) = withContext(Dispatchers.IO) {
        try {
            service.isFollow(uid)
        } catch (e: Exception) {
            errorResponse(e)
        }
    }

    suspend fun loginByDeviceId() = withContext(Dispatchers.IO) {
        try {
            service.loginByDeviceId(null.toRequestBody())
        } catch (e: Exception) {
            errorResponse(e)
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
            // Null avatar or name keys are left out of the body; openId, sex and type are always
            // sent.
            if (headimgurl != null)
                it.put("headImg", headimgurl)
            if (nickname != null)
                it.put("nickName", nickname)
            it.put("openId", openId)
            it.put("sex", sex)
            it.put("type", type)
        }
        try {
            service.loginByOpenId(json.toRequestBody())
        } catch (e: Exception) {
            errorResponse(e)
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
            // toLong() throws for a non-numeric phone or one beyond Long range; this runs before
            // the try, so the caller gets the exception, not an errorResponse. Leading zeros are
            // lost: "0138" is sent as 138.
            it.put("phone", phone.toLong())
            it.put("verificationCode", verificationCode)
            it.put("verificationKey", verificationKey)
        }
        try {
            service.loginByPhoneAndQQ(json.toRequestBody())
        } catch (e: Exception) {
            errorResponse(e)
        }
    }
}
