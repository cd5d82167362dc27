package app.user.api

import app.net.errors.toErrorResponse
import app.net.errors.toRequestBody
import cn.syrania.common.response.BaseResponse
import cn.syrania.user.service.CountDynamic
import org.json.JSONObject

/**
 * 用户相关api接口
 */
object UserApi {

    suspend fun bindingQQ(
        headImg: String?,
        nickName: String?,
        openId: String,
        sex: Int
    ): BaseResponse<String> {
        val bodyJson = JSONObject()
        // headImg and nickName are added only when non-null, so a null leaves the key out of the
        // body instead of sending a JSON null. openId and sex are always sent.
        headImg?.let { bodyJson.put("headImg", it) }
        nickName?.let { bodyJson.put("nickName", it) }
        bodyJson.put("openId", openId)
        bodyJson.put("sex", sex)
        // Any exception from the request becomes an error BaseResponse, so callers get a response
        // object and never see the exception. Every method here follows this pattern.
        return try {
            UserService.Api.bindQQ(bodyJson.toRequestBody())
        } catch (e: Exception) {
            e.toErrorResponse<String>()
        }
    }

    suspend fun cancelBindingQQ(): BaseResponse<String> {
        return try {
            UserService.Api.cancelBindQQ(null.toRequestBody())
        } catch (e: Exception) {
            e.toErrorResponse<String>()
        }
    }

    suspend fun cancelFollow(userId: String): BaseResponse<String> {
        return try {
            UserService.Api.cancelFollow(userId, 1)
        } catch (e: Exception) {
            e.toErrorResponse<String>()
        }
    }

    suspend fun cancellation(
        phone: Long,
        verificationCode: String,
        verificationKey: String
    ): BaseResponse<String> {
        val bodyJson = JSONObject()
        // phone is put as a Long, so it goes out as a JSON number rather than a string.
        bodyJson.put("phone", phone)
        bodyJson.put("verificationCode", verificationCode)
        bodyJson.put("verificationKey", verificationKey)
        return try {
            UserService.Api.cancelAccount(bodyJson.toRequestBody())
        } catch (e: Exception) {
            e.toErrorResponse<String>()
        }
    }

    suspend fun countUserDynamic(userId: String): BaseResponse<CountDynamic> {
        return try {
            UserService.Api.countUserDynamic(userId)
        } catch (e: Exception) {
            e.toErrorResponse<CountDynamic>()
        }
    }

    suspend fun feedbackCreate(content: String, subjectId: String, subjectType: String): BaseResponse<String> {
        val jsonObj = JSONObject()
        jsonObj.put("content",content)
        jsonObj.put("subjectId",subjectId)
        jsonObj.put("subjectType",subjectType)
        return try {
            return UserService.Api.createFeedback(jsonObj.toRequestBody())
        } catch (e: Exception) {
            e.toErrorResponse<String>()
        }
    }

    suspend fun follow(userId: String): BaseResponse<String> {
        return try {
            UserService.Api.follow(userId, 1)
        } catch (e: Exception) {
            e.toErrorResponse<String>()
        }
    }
}
