/*
 * Wraps one Retrofit interface for community topics, posts, likes, follows, search history and
 * collections, exposing each call as a suspend function. Most top-level functions move to
 * Dispatchers.IO with withContext and make a single retrofitService call, sometimes staging their
 * arguments in a PageForm and reading them straight back out. Because none of those functions
 * catch anything, a failed call rethrows to the caller through withContext. The nested
 * Continuation classes instead take their arguments at construction, make the call on the caller's
 * dispatcher when execute() runs, and turn any Exception into an error response of the matching
 * shape. The two timestamp functions format the current local time and hand it, with the constant
 * 3 and the post id, to helper coroutines.
 */
package app.community.service

import app.net.errors.ApiClient
import app.net.errors.createErrorDataListResponse
import app.net.errors.createErrorListResponse
import app.net.errors.createErrorResponse
import app.service.application.ShareCoroutine
import app.service.application.collectCoroutine
import app.net.errors.buildRequestBody
import org.json.JSONObject
import cn.syrania.common.response.BaseDataListResponse
import cn.syrania.common.response.BaseListResponse
import cn.syrania.common.response.BaseResponse
import cn.syrania.community.service.PosCollectBean
import cn.syrania.community.service.PostBean
import cn.syrania.community.service.PostDetailBean
import cn.syrania.community.service.TopicBean
import cn.syrania.community.service.TopicDetailBean
import cn.syrania.community.service.TopicFollowBean
import cn.syrania.community.service.TopicTypeBean
import cn.syrania.service.response.AppSearchHistory
import cn.syrania.service.response.AppSuggestion
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CommunityRepository {
    /**
     * Built once when the object initializes and shared by every function and nested class below,
     * so all calls go through the same Retrofit instance.
     */
    val retrofitService: CommunityApi = ApiClient.retrofit().create(CommunityApi::class.java)

    suspend fun getTopicTypes(): BaseListResponse<TopicTypeBean> = withContext(Dispatchers.IO) {
        retrofitService.getTopicTypeList()
    }

    suspend fun getTopics(): BaseListResponse<TopicBean> = withContext(Dispatchers.IO) {
        retrofitService.getTopicList()
    }

    suspend fun createPost(
        topicId: String,
        topicTypeId: String,
        title: String,
        content: String,
        realContent: String,
        aiteUserIds: String,
        appIds: String,
        pics: List<String>?,
        isUrl: Int = 0
    ): BaseResponse<String> = withContext(Dispatchers.IO) {
        // Each field is set and then read back on the next call unchanged, so a null pics list
        // reaches createPostAction as null.
        val form = CreatePostForm()
        form.topicId = topicId
        form.topicTypeId = topicTypeId
        form.title = title
        form.content = content
        form.realContent = realContent
        form.aiteUserIds = aiteUserIds
        form.appIds = appIds
        form.pics = pics
        form.isUrl = isUrl
        // The argument order differs from the parameter list: isUrl comes before pics, so a change
        // to createPostAction's signature has to keep this order in step.
        createPostAction(form.topicId, form.topicTypeId, form.title, form.content, form.realContent, form.aiteUserIds, form.appIds, form.isUrl, form.pics) as BaseResponse<String>
    }

    suspend fun updatePost(
        topicId: String,
        topicTypeId: String,
        title: String,
        content: String,
        realContent: String,
        aiteUserIds: String,
        appIds: String,
        video1: String,
        videoCover1: String,
        isUrl: Int = 0
    ): BaseResponse<String> = withContext(Dispatchers.IO) {
        // Builds the same form as createPost but fills video1 and videoCover1 in place of pics.
        val form = CreatePostForm()
        form.topicId = topicId
        form.topicTypeId = topicTypeId
        form.title = title
        form.content = content
        form.realContent = realContent
        form.aiteUserIds = aiteUserIds
        form.appIds = appIds
        form.video1 = video1
        form.videoCover1 = videoCover1
        form.isUrl = isUrl
        // The CreatePostVideoLambda instance is built and invoked at once with (), and its result
        // is this function's result.
        CreatePostVideoLambda(form.topicId, form.topicTypeId, form.title, form.content, form.realContent, form.aiteUserIds, form.appIds, form.video1, form.videoCover1, form.isUrl)()
    }

    suspend fun getFollowedTopics(userId: String, pageNo: Int, pageSize: Int): BaseDataListResponse<TopicFollowBean> =
        withContext(Dispatchers.IO) {
            val form = PageForm().apply {
                this.pageNo = pageNo
                this.pageSize = pageSize
                this.userId = userId
            }
            // getUserFollowList takes userId first and then the paging values, the same order
            // PageFollowListContinuation uses.
            retrofitService.getUserFollowList(form.userId, form.pageNo, form.pageSize)
        }

    suspend fun getTopicDetail(topicId: String): BaseResponse<TopicDetailBean> = withContext(Dispatchers.IO) {
        retrofitService.getTopicDetail(topicId)
    }

    suspend fun getPostsByOrder(
        topicId: String,
        orderType: Int,
        pageNo: Int,
        pageSize: Int
    ): BaseDataListResponse<PostBean> = withContext(Dispatchers.IO) {
        val form = PageForm().apply {
            this.pageNo = pageNo
            this.pageSize = pageSize
            this.orderType = orderType
            this.topicId = topicId
        }
        // orderType goes before the paging values, matching the order used in
        // PagePostByTopicIdContinuation.
        retrofitService.getPostsByTopicId(form.topicId, form.orderType, form.pageNo, form.pageSize)
    }

    suspend fun getPostsByTopicType(topicType: String, pageNo: Int, pageSize: Int): BaseDataListResponse<PostBean> =
        withContext(Dispatchers.IO) {
            val form = PageForm().apply {
                this.pageNo = pageNo
                this.pageSize = pageSize
                this.type = topicType
            }
            retrofitService.getPostsByTopicType(form.type, form.pageNo, form.pageSize)
        }

    /**
     * Despite the function name, only a userId is sent, through getPostsByUserId; no topic id is
     * involved.
     */
    suspend fun getPostsByTopic(userId: String, pageNo: Int, pageSize: Int): BaseDataListResponse<PostBean> =
        withContext(Dispatchers.IO) {
            val form = PageForm().apply {
                this.pageNo = pageNo
                this.pageSize = pageSize
                this.userId = userId
            }
            retrofitService.getPostsByUserId(form.userId, form.pageNo, form.pageSize)
        }

    /**
     * Backed by getNewPostsByUserIds, the same endpoint PageNewPostByUserIdsContinuation calls.
     */
    suspend fun getHotPosts(pageNo: Int, pageSize: Int): BaseDataListResponse<PostBean> = withContext(Dispatchers.IO) {
        val form = PageForm().apply {
            this.pageNo = pageNo
            this.pageSize = pageSize
        }
        retrofitService.getNewPostsByUserIds(form.pageNo, form.pageSize)
    }

    /**
     * Backed by getMinePosts, the same endpoint PageMinePostContinuation calls.
     */
    suspend fun getRecommendPosts(pageNo: Int, pageSize: Int): BaseDataListResponse<PostBean> =
        withContext(Dispatchers.IO) {
            val form = PageForm().apply {
                this.pageNo = pageNo
                this.pageSize = pageSize
            }
            retrofitService.getMinePosts(form.pageNo, form.pageSize)
        }

    suspend fun likePost(contentId: String): BaseResponse<String> = withContext(Dispatchers.IO) {
        retrofitService.likePost(contentId)
    }

    suspend fun cancelLike(contentId: String): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            retrofitService.cancelLike(contentId)
        }

    suspend fun getPost(postId: String): BaseResponse<PostBean> = withContext(Dispatchers.IO) {
        retrofitService.getPostById(postId)
    }

    suspend fun getPostDetail(postId: String): BaseResponse<PostDetailBean> = withContext(Dispatchers.IO) {
        retrofitService.getPostDetail(postId)
    }

    suspend fun getSearchHistory(): BaseListResponse<AppSearchHistory> = withContext(Dispatchers.IO) {
        retrofitService.getSearchHistory()
    }

    suspend fun removeTopic(postId: String): BaseResponse<String> = withContext(Dispatchers.IO) {
        // The constant 2 is passed as the second argument here and in followTopic, so the two
        // calls stay paired on the same kind of target.
        retrofitService.cancelFollow(postId, 2)
    }

    suspend fun followTopic(postId: String): BaseResponse<String> = withContext(Dispatchers.IO) {
        retrofitService.follow(postId, 2)
    }

    suspend fun searchPosts(
        pageNo: Int,
        pageSize: Int,
        keyword: String
    ): BaseDataListResponse<PostBean> = withContext(Dispatchers.IO) {
        val form = PageForm().apply {
            this.pageNo = pageNo
            this.pageSize = pageSize
            this.keyword = keyword
        }
        // The keyword goes last, after pageNo and pageSize, unlike the topic and user queries,
        // which put their filter first.
        retrofitService.searchPostsByKeyword(form.pageNo, form.pageSize, form.keyword)
    }

    suspend fun searchSuggestions(tmptitle: String): BaseListResponse<AppSuggestion> = withContext(Dispatchers.IO) {
        retrofitService.getSearchSuggestion(tmptitle)
    }

    suspend fun clearHistory(): BaseResponse<String> = withContext(Dispatchers.IO) {
        // The request body is built from an empty JSONObject, so the endpoint receives no fields.
        retrofitService.clearSearchHistory(JSONObject().buildRequestBody())
    }

    /**
     * Uses run instead of withContext, so the date formatting runs on the caller's dispatcher, and
     * no thread switch happens before collectCoroutine is called.
     */
    suspend fun updateWithTimestamp(postId: String): BaseResponse<String> = run {
        // The formatter is created on every call because SimpleDateFormat is not thread-safe; the
        // pattern gives a 19-character, 24-hour local time such as year-month-day
        // hour:minute:second.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val format1 = format.format(System.currentTimeMillis())
        collectCoroutine(3, postId, format1)
    }

    suspend fun removeCollects(collectIds: String): BaseResponse<String> = withContext(Dispatchers.IO) {
        retrofitService.cancelCollect(collectIds)
    }

    /**
     * The parameter name aside, the id is forwarded unchanged to the deletePost endpoint.
     */
    suspend fun deletePost(collectIds: String): BaseResponse<String> = withContext(Dispatchers.IO) {
        retrofitService.deletePost(collectIds)
    }

    /**
     * Same formatting and dispatcher behaviour as updateWithTimestamp, but the result comes from
     * ShareCoroutine.
     */
    suspend fun sendWithTimestamp(postId: String): BaseResponse<String> = run {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val format1 = format.format(System.currentTimeMillis())
        ShareCoroutine(3, postId, format1)
    }

    suspend fun getCollects(pageNo: Int, pageSize: Int): BaseDataListResponse<PosCollectBean> = withContext(Dispatchers.IO) {
        val form = PageForm().apply {
            this.pageNo = pageNo
            this.pageSize = pageSize
        }
        retrofitService.getCollectList(form.pageNo, form.pageSize)
    }

    suspend fun getCollectsByType(
        userId: String,
        pageNo: Int,
        pageSize: Int
    ): BaseDataListResponse<PosCollectBean> = withContext(Dispatchers.IO) {
        val form = PageForm().apply {
            this.pageNo = pageNo
            this.pageSize = pageSize
            this.userId = userId
        }
        // Same argument order as getFollowedTopics: userId first, then the paging values.
        retrofitService.getCollectListByUserId(form.userId, form.pageNo, form.pageSize)
    }

    /**
     * The Continuation classes do not switch dispatchers, so execute() runs wherever it is called.
     * They catch Exception, so a CancellationException raised during the call also comes back as
     * an error response instead of being rethrown.
     */
    class GetTopicTypeContinuation {
        suspend fun execute(): BaseListResponse<TopicTypeBean> = try {
            retrofitService.getTopicTypeList()
        } catch (e: Exception) {
            // The list-shaped error helper is used so the return type matches BaseListResponse.
            e.createErrorListResponse()
        }
    }

    /**
     * page is sent as the service's page-number argument; the values are fixed once the instance
     * is built, so reuse repeats the same request.
     */
    class PageFollowListContinuation(
        private val userId: String,
        private val page: Int, private val pageSize: Int
    ) {
        suspend fun execute(): BaseDataListResponse<TopicFollowBean> = try {
            retrofitService.getUserFollowList(userId, page, pageSize)
        } catch (e: Exception) {
            // The data-list error helper keeps the return type as BaseDataListResponse for the
            // failure case.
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
            retrofitService.getNewPostsByUserIds(page, pageSize)
        } catch (e: Exception) {
            e.createErrorDataListResponse()
        }
    }

    /**
     * The constructor takes sortType last, but execute() passes it second, before page and
     * pageSize, as the service expects.
     */
    class PagePostByTopicIdContinuation(
        private val topicId: String,
        private val page: Int,
        private val pageSize: Int,
        private val sortType: Int
    ) {
        suspend fun execute(): BaseDataListResponse<PostBean> = try {
            retrofitService.getPostsByTopicId(topicId, sortType, page, pageSize)
        } catch (e: Exception) {
            e.createErrorDataListResponse()
        }
    }

    class LikeContinuation(private val postId: String) {
        /**
         * Mirrors likePost but returns an error response instead of throwing.
         */
        suspend fun execute(): BaseResponse<String> = try {
            retrofitService.likePost(postId)
        } catch (e: Exception) {
            // The single-response error helper is used here because the result is a BaseResponse,
            // not a list.
            e.createErrorResponse()
        }
    }

    class PageMinePostContinuation(private val page: Int, private val pageSize: Int) {
        /**
         * Mirrors getRecommendPosts, without the move to Dispatchers.IO.
         */
        suspend fun execute(): BaseDataListResponse<PostBean> = try {
            retrofitService.getMinePosts(page, pageSize)
        } catch (e: Exception) {
            e.createErrorDataListResponse()
        }
    }
}
