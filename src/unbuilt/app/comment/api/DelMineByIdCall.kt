package app.comment.api

import app.net.errors.errorResponse
import cn.syrania.common.response.BaseResponse

/**
 * 删除我的评论
 */
class DelMineByIdCall(private val id: String) {
    /**
     * Any Exception from the request is returned as an error response.
     */
    suspend operator fun invoke(): BaseResponse<String> {
        return try {
            CommentService.instance.getApi().deleteMineById(id)
        } catch (e: Exception) {
            e.errorResponse()
        }
    }
}
