package app.community.service

import app.service.application.AppApi
import app.net.errors.ApiClient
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Singleton repository; every call switches to Dispatchers.IO itself except the two timestamp
 * helpers, so most can be called from the main thread.
 */
object CommunityRepository {
    /**
     * Built once, when the object is first touched, so ApiClient.getInstance() must be usable
     * before the first call into this repository.
     */
    private val retrofit = ApiClient.retrofit().create(CommunityApi::class.java)

    /**
     * Network or HTTP failures from the Retrofit call are rethrown to the caller by withContext;
     * nothing is caught here.
     */
    suspend fun getTopicTypes(): BaseListResponse<TopicTypeBean> = withContext(Dispatchers.IO) {
        retrofit.getTopicTypes()
    }

    suspend fun getTopics(): BaseListResponse<TopicBean> = withContext(Dispatchers.IO) {
        // Sends a PageForm with no fields set, so paging depends entirely on PageForm's own
        // defaults.
        retrofit.pageTopicList(PageForm())
    }

    /**
     * Sends pictures but never sets the video fields; isUrl defaults to 0 when omitted.
     */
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
        // A fresh form per call keeps concurrent posts from sharing state.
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
        retrofit.createPost(form)
    }

    /**
     * Counterpart of createPost for video posts: sets video1/videoCover1 instead of pics and goes
     * to updatePostVideo.
     */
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
        retrofit.updatePostVideo(form)
    }

    suspend fun getFollowedTopics(userId: String, pageNo: Int, pageSize: Int): BaseDataListResponse<TopicFollowBean> =
        withContext(Dispatchers.IO) {
            // The this. qualifiers are required because the parameter names shadow the form's
            // properties; unqualified names resolve to the read-only parameters and would not
            // compile as assignments.
            val form = PageForm().apply {
                this.pageNo = pageNo
                this.pageSize = pageSize
                this.userId = userId
            }
            retrofit.pageFollowList(form)
        }

    suspend fun getTopicDetail(topicId: String): BaseResponse<TopicDetailBean> = withContext(Dispatchers.IO) {
        retrofit.getTopicDetail(topicId)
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
        retrofit.pagePostByTopicId(form)
    }

    suspend fun getPostsByTopicType(topicType: String, pageNo: Int, pageSize: Int): BaseDataListResponse<PostBean> =
        withContext(Dispatchers.IO) {
            val form = PageForm().apply {
                this.pageNo = pageNo
                this.pageSize = pageSize
                this.type = topicType
            }
            retrofit.pagePostByTopicType(form)
        }

    suspend fun getPostsByTopic(userId: String, pageNo: Int, pageSize: Int): BaseDataListResponse<PostBean> =
        withContext(Dispatchers.IO) {
            val form = PageForm().apply {
                this.pageNo = pageNo
                this.pageSize = pageSize
                this.userId = userId
            }
            retrofit.pagePostByUserId(form)
        }

    suspend fun getHotPosts(pageNo: Int, pageSize: Int): BaseDataListResponse<PostBean> = withContext(Dispatchers.IO) {
        val form = PageForm().apply {
            this.pageNo = pageNo
            this.pageSize = pageSize
        }
        retrofit.pageNewPostByUserIds(form)
    }

    suspend fun getRecommendPosts(pageNo: Int, pageSize: Int): BaseDataListResponse<PostBean> =
        withContext(Dispatchers.IO) {
            val form = PageForm().apply {
                this.pageNo = pageNo
                this.pageSize = pageSize
            }
            retrofit.pageAttentionPost(form)
        }

    suspend fun likePost(contentId: String): BaseResponse<String> = withContext(Dispatchers.IO) {
        retrofit.postFollow(contentId)
    }

    suspend fun cancelLike(contentId: String): BaseResponse<String> =
        withContext(Dispatchers.IO) {
            retrofit.postCancelFollow(contentId)
        }

    suspend fun getPost(postId: String): BaseResponse<PostBean> = withContext(Dispatchers.IO) {
        retrofit.getById(postId)
    }

    suspend fun getPostDetail(postId: String): BaseResponse<PostDetailBean> = withContext(Dispatchers.IO) {
        retrofit.getPostDetail(postId)
    }

    suspend fun getSearchHistory(): BaseListResponse<AppSearchHistory> = withContext(Dispatchers.IO) {
        retrofit.getSearchHistory()
    }

    suspend fun removeTopic(postId: String): BaseResponse<String> = withContext(Dispatchers.IO) {
        retrofit.cancelTopicLike(postId)
    }

    suspend fun followTopic(postId: String): BaseResponse<String> = withContext(Dispatchers.IO) {
        retrofit.topicFollowLike(postId)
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
        retrofit.searchUserInfo(form)
    }

    suspend fun searchSuggestions(tmptitle: String): BaseListResponse<AppSuggestion> = withContext(Dispatchers.IO) {
        retrofit.getSuggestion(tmptitle)
    }

    suspend fun clearHistory(): BaseResponse<String> = withContext(Dispatchers.IO) {
        retrofit.clearHistory()
    }

    /**
     * Uses run rather than withContext, so there is no dispatcher switch here and
     * AppApi.saveCollect runs in the caller's context.
     */
    suspend fun updateWithTimestamp(postId: String): BaseResponse<String> = run {
        // A new SimpleDateFormat on every call, because instances are not thread-safe and must not
        // be shared between coroutines. HH is the 24-hour clock (0 to 23), giving local time in
        // the form year-month-day hour:minute:second.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Formats the current device time in the default time zone, not the server's.
        val format1 = format.format(System.currentTimeMillis())
        AppApi.saveCollect(3, postId, format1)
    }

    suspend fun removeCollects(collectIds: String): BaseResponse<String> = withContext(Dispatchers.IO) {
        retrofit.cancelCollectPost(collectIds)
    }

    suspend fun deletePost(collectIds: String): BaseResponse<String> = withContext(Dispatchers.IO) {
        retrofit.delet(collectIds)
    }

    /**
     * Like updateWithTimestamp, this runs on the caller's dispatcher and builds its own formatter;
     * the leading 3 is passed through unchanged.
     */
    suspend fun sendWithTimestamp(postId: String): BaseResponse<String> = run {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val format1 = format.format(System.currentTimeMillis())
        AppApi.sendShareRecord(3, postId, format1)
    }

    suspend fun getCollects(pageNo: Int, pageSize: Int): BaseDataListResponse<PosCollectBean> = withContext(Dispatchers.IO) {
        val form = PageForm().apply {
            this.pageNo = pageNo
            this.pageSize = pageSize
        }
        retrofit.collectPageList(form)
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
        retrofit.collectPageListByUserId(form)
    }
}
