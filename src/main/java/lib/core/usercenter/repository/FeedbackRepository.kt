package lib.core.usercenter.repository

import app.user.api.UserApi
import cn.syrania.common.response.BaseResponse

/** Sends the user's feedback (POST /user/feedback/create, with no subject). */
class FeedbackRepository private constructor() {
    suspend fun submit(content: String): BaseResponse<String> = UserApi.feedbackCreate(content, "", "")

    companion object {
        val instance = FeedbackRepository()
    }
}
