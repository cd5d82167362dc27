package cn.syrania.community.service

/** A topic in a user's followed-topics list. */
data class TopicFollowBean(
    val topicId: String,
    var userFollowStatus: Int,
    val topicName: String?,
    val participantsNumber: Long
)
