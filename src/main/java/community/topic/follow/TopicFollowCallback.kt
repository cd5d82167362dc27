package community.topic.follow

/**
 * Both events carry only the topic ID, which the manager passes to every listener.
 */
interface TopicFollowCallback {
    /**
     * 当话题被关注时回调
     * @param topicId 话题ID
     */
    fun onTopicFollowed(topicId: String)

    /**
     * 当话题被取消关注时回调
     * @param topicId 话题ID
     */
    fun onTopicUnfollowed(topicId: String)
}
