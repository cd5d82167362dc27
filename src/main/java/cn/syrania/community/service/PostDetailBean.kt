package cn.syrania.community.service

/** A post as its detail screen shows it: text, pictures or video, author, linked games and the reader's states. */
class PostDetailBean {
    var id: String = ""
    var postType: Int = 1
    var title: String? = null
    var content: String? = null
    var realContent: String? = null
    var topicId: String? = null
    var topicName: String? = null
    var authorUserId: String = ""
    var nick: String? = null
    var headImg: String? = null
    var createTime: String? = null
    var pics: List<String>? = null
    var video1: String? = null
    var videoCover1: String? = null
    var apps: List<PostAppBean>? = null
    var likeCount: Long = 0
    var userLikeStatus: Int = 0
    var userCollectStatus: Int = 0
    var userFollowStatus: Int = 0
    var replyCount: Long = 0
    var shareCount: Long = 0
    var viewCount: Long = 0

    /** A game linked from a post. */
    class PostAppBean {
        var appId: String = ""
        var appName: String? = null
        var appIcon: String? = null
    }
}
