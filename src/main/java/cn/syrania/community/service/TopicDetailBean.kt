package cn.syrania.community.service

/** A topic's page head: name, description, counts and whether the reader follows it. */
class TopicDetailBean {
    var id: String = ""
    var topicName: String? = null
    var topicDesc: String? = null
    var topicTypeId: String? = null
    var participantsNumber: Long = 0
    var totalViewCount: Long = 0
    var userFollowStatus: Int = 0
}
