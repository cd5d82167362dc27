package app.community.service

/** The fields of a new post (pictures, or a video and its cover) as the repository gathers them. */
class CreatePostForm {
    var topicId: String = ""
    var topicTypeId: String = ""
    var title: String = ""
    var content: String = ""
    var realContent: String = ""
    var aiteUserIds: String = ""
    var appIds: String = ""
    var pics: List<String>? = null
    var isUrl: Int = 0
    var video1: String = ""
    var videoCover1: String = ""
}
