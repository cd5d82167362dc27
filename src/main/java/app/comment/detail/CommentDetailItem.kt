package app.comment.detail

import cn.syrania.comment.api.AppComment

/**
 * Stand-in for what the comment detail screen shows above the replies (missing from the first
 * commit): the comment and the subject it belongs to.
 */
class CommentDetailItem {
    var subjectType: String = ""
    var subjectId: String = ""
    var appIcon: String? = null
    var appName: String? = null
    var appProducer: String? = null
    var isMod: Boolean = false
    var comment: AppComment? = null
}
