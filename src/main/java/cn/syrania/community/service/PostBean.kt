package cn.syrania.community.service

/**
 * One post in a list. postType 1 is a text/picture post (isPic 1 when it has pictures), 2 a video
 * post; the negative types -513 / -514 are the lists' footer and header rows. status is the review
 * state (1 passed, 2 refused, else pending).
 */
class PostBean(
    val id: String,
    val title: String?,
    val nick: String?,
    val postType: Int,
    val pic1: String?,
    val headImg: String?,
    val realContent: String?,
    var likeCount: Long,
    val topicId: String?,
    val topicName: String?,
    val videoCover1: String?,
    val createTime: String?,
    val isPic: Int,
    var userLikeStatus: Int,
    val userId: String?,
    val video1: String?,
    val status: Int,
    val content: String?,
    val topicTypeId: String?,
    val aiteUserIds: String?,
    val appIds: String?
) {
    var shareCount: Long = 0
    var replyCount: Long = 0
}
