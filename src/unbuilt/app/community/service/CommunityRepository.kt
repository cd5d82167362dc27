package app.community.service

import app.net.errors.createErrorDataListResponse
import app.net.errors.createErrorListResponse
import app.net.errors.createErrorResponse
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.common.response.BaseListResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.community.service.PostBean
import cn.syrania.community.service.TopicFollowBean
import cn.syrania.community.service.TopicTypeBean

/**
 * Each nested class holds its request arguments from construction, and its execute returns an
 * error response instead of throwing an Exception, so callers check the response rather than
 * wrapping calls in try.
 */
object CommunityRepository {
    class GetTopicTypeContinuation {
        suspend fun execute(): BaseListResponse<TopicTypeBean> = try {
            retrofitService.getTopicTypes()
        } catch (e: Exception) {
            // Any Exception from the request becomes an error response of the same list type, so
            // the return type never changes on failure.
            e.createErrorListResponse()
        }
    }

    class PageFollowListContinuation(
        private val userId: String,
        private val page: Int, private val pageSize: Int
    ) {
        /**
         * page and pageSize are passed on unchecked, so zero or negative values reach the request
         * as given.
         */
        suspend fun execute(): BaseDataListResponse<TopicFollowBean> = try {
            retrofitService.getFollowedTopics(userId, page, pageSize)
        } catch (e: Exception) {
            e.createErrorDataListResponse()
        }
    }

    class PagePostByTopicTypeContinuation(
        private val topicType: String,
        private val page: Int,
        private val pageSize: Int
    ) {
        suspend fun execute(): BaseDataListResponse<PostBean> = try {
            retrofitService.getPostsByTopicType(topicType, page, pageSize)
        } catch (e: Exception) {
            e.createErrorDataListResponse()
        }
    }

    class PageNewPostByUserIdsContinuation(private val page: Int, private val pageSize: Int) {
        suspend fun execute(): BaseDataListResponse<PostBean> = try {
            retrofitService.getNewPostByUserIds(page, pageSize)
        } catch (e: Exception) {
            e.createErrorDataListResponse()
        }
    }

    class PagePostByTopicIdContinuation(
        private val topicId: String,
        private val page: Int,
        private val pageSize: Int,
        private val sortType: Int
    ) {
        suspend fun execute(): BaseDataListResponse<PostBean> = try {
            retrofitService.getPostsByTopicId(topicId, page, pageSize, sortType)
        } catch (e: Exception) {
            e.createErrorDataListResponse()
        }
    }

    class LikeContinuation(private val postId: String) {
        suspend fun execute(): BaseResponse<String> = try {
            retrofitService.likePost(postId)
        } catch (e: Exception) {
            e.createErrorResponse()
        }
    }

    class PageMinePostContinuation(private val page: Int, private val pageSize: Int) {
        suspend fun execute(): BaseDataListResponse<PostBean> = try {
            retrofitService.getMinePosts(page, pageSize)
        } catch (e: Exception) {
            e.createErrorDataListResponse()
        }
    }
}
