package app.post.like

/** Told when a post is liked or unliked anywhere, so every list showing it can keep its count in step. */
interface PostLikeOrCancelListener {
    fun onTopicLiked(id: String)

    fun onTopicUnliked(id: String)
}
