// Kept out of the build: these four members of object UserApi (app/user/api/UserApi.kt) call UserApi2
// methods that have no endpoint anywhere in the first commit (notes/user.md, "UserApi.3.kt -> UserApi2":
// none), and nothing calls them. They come back once their endpoints are known.
package app.user.api

import cn.syrania.common.response.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UserApi {

    suspend fun deleteContent(contentId: String): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            service.deleteContent(contentId)
        }

    suspend fun likeContent(contentId: String): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            service.likeContent(contentId)
        }

    suspend fun getInviteCode(): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            service.getInviteCode()
        }

    suspend fun getConfig(): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            service.getConfig()
        }
}
