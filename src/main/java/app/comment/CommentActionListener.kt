package app.comment

import cn.syrania.comment.api.AppComment

/**
 * Stand-in for the like-event listener the comment screens implement (missing from the first
 * commit). CommentLikeManager passes each like or unlike made on one screen to the others that
 * registered.
 */
interface CommentActionListener {
    fun onCommentLiked(appComment: AppComment)

    fun onCommentUnliked(appComment: AppComment)
}
