/*
 * Routes comment-related navigation: it builds the comment list, choice, user and post fragments
 * and starts the detail, draft, mine and edit activities through Intents with string extras.
 * Several entry points take an AppComment and pick a target from its level, reply ids, status
 * fields or subjectType, then hand off to openCommentDetails or to the account, app and game
 * routers reached through UserSession. openSuspendCommentDetails and checkHaveDraft query
 * CommentRepository first and act on the response. The object keeps no state of its own.
 */
package app.comment

import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.fragment.app.Fragment

import cn.syrania.comment.CommentFragment
import cn.syrania.comment.api.AppComment
import cn.syrania.comment.choice.CommentChoiceFragment
import cn.syrania.comment.detail.CommentDetailActivity
import cn.syrania.comment.draft.CommentDraftBoxActivity
import cn.syrania.comment.edit.CommentEditActivity
import cn.syrania.comment.mine.MineCommentActivity
import cn.syrania.comment.post.PostCommentFragment
import cn.syrania.comment.user.UserCommentFragment

import app.comment.api.CommentRepository
import app.router.CommentRouter
import app.router.UserSession

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CommentRouterImpl : CommentRouter {

    /**
     * A comment counts as top level only when lvl is exactly 1; any other value, including 0, is
     * treated as a reply.
     */
    fun isTopLevel(comment: AppComment): Boolean {
        return comment.lvl == 1
    }

    /**
     * For a reply, the detail page opened is the one for the comment it answers, keyed by
     * replyCommentId; for a top-level comment it is the comment's own id. A reply whose
     * replyCommentId is null opens nothing and shows no message.
     */
    fun replyToComment(context: Context, comment: AppComment) {
        if (!isTopLevel(comment)) {
            val replyCommentId = comment.replyCommentId
            if (replyCommentId != null) {
                openCommentDetails(
                    context,
                    comment.subjectType,
                    replyCommentId
                )
            }
        } else {
            openCommentDetails(context, comment.subjectType, comment.id)
        }
    }

    fun openSubjectPage(context: Context, comment: AppComment) {
        // The deleted check runs first, so appStatus 2 shows the first message even though status
        // 0 is tested next; a matching appName triggers the same message whatever the status.
        if (comment.appName == "该游戏已经删除" || comment.appStatus == 2) {
            Toast.makeText(context, "该游戏或游戏单已经删除", Toast.LENGTH_SHORT).show()
        } else if (comment.appStatus == 0) {
            Toast.makeText(context, "该游戏或游戏单已经下架", Toast.LENGTH_SHORT).show()
        } else {
            // Only subject types "0", "1" and "4" navigate; any other type, such as "3" used by
            // openCommentDialog, falls through the when and does nothing.
            when (comment.subjectType) {
                "0" -> {
                    UserSession.appRouter().jumpGameHome(context, comment.subjectId)
                }
                "1" -> {
                    UserSession.appRouter().jumpGameCircle(context, comment.subjectId)
                }
                "4" -> {
                    UserSession.gameRouter().quicklyJumpGameRole(context, comment.subjectId)
                }

            }
        }
    }

    fun openReplyUser(context: Context, comment: AppComment) {
        // A positive replyUserId opens that user's profile with the reply nickname (empty if null)
        // and an empty avatar; zero or negative falls back to the comment author.
        if (comment.replyUserId > 0) {
            UserSession.accountService.openUserProfile(context, comment.replyUserId.toString(), comment.replyNick ?: "", "")
        } else {
            openUserProfile(context, comment)
        }
    }

    fun openUserProfile(context: Context, comment: AppComment) {
        // An author id of "0" opens no profile; a null nick or headImg is passed as an empty
        // string.
        if (comment.userId != "0") {
            UserSession.accountService.openUserProfile(
                context,
                comment.userId,
                comment.nick ?: "",
                comment.headImg ?: ""
            )
        }
    }



    override fun createCommentFragment(
        subjectType: String,
        subjectId: String,
        name: String?,
        iconId: String?,
        producterName: String?,
        isMod: Int
    ): Fragment {
        return CommentFragment.newInstance(
            subjectType,
            subjectId,
            name,
            iconId,
            producterName,
            isMod
        )
    }

    override fun getArchiveCommentFragment(
        archiveId: String,
        commentCount: Long,
        appIconId: String
    ): Fragment {
        // Reuses the general comment fragment with subject type "4", archiveId as the subject id,
        // no name or producer name and isMod 0.
        return CommentFragment.newInstance(
            "4",
            archiveId,
            null,
            appIconId,
            null,
            0
        )
    }

    override fun getUserCommentFragment(userId: String): Fragment {
        return UserCommentFragment.createFragment(userId)
    }

    override fun createPostCommentFragment(postId: String, commentCount: Long): Fragment {
        return PostCommentFragment.newInstance(postId, commentCount)
    }

    override suspend fun openSuspendCommentDetails(context: Context, commentId: String, newTask: Boolean) {
        // The repository call runs on the caller's dispatcher; only the work below moves to Main,
        // since Toast and startActivity touch the UI.
        val byId = CommentRepository.getCommentById(commentId)

        withContext(Dispatchers.Main) {
            // Three outcomes: a successful response with data opens the details using the fetched
            // subjectType, a successful one without data shows a not-found message, and a failed
            // one shows the response's msg.
            if (byId.isSuccessful) {
                val data = byId.data
                if (data != null) {
                    openCommentDetails(
                        context,
                        data.subjectType,
                        commentId,
                        newTask
                    )
                } else {
                    Toast.makeText(context, "该评论不存在或者已经删除！", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, byId.msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun openCommentList(context: Context) {
        val intent = Intent(context, MineCommentActivity::class.java)
        context.startActivity(intent)
    }

    override fun openCommentReply(context: Context, commentId: String) {
        val intent = Intent(context, CommentDraftBoxActivity::class.java)
        // The comment id goes under the key "commentId", the same key openCommentDetails uses.
        intent.putExtra("commentId", commentId)
        context.startActivity(intent)
    }

    override fun openCommentDetails(
        context: Context,
        subjectType: String,
        commentId: String,
        newTask: Boolean
    ) {
        val intent = Intent(context, CommentDetailActivity::class.java)
        // Without this flag, starting an activity from a context that is not an Activity fails on
        // Android.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.putExtra("subjectType", subjectType)
        intent.putExtra("commentId", commentId)
        context.startActivity(intent)
    }

    override fun createChoiceCommentFragment(
        subjectType: String,
        subjectId: String,
        name: String?,
        iconId: String?,
        producterName: String?,
        isMod: Int,
        onSwitchToMoreListener: CommentRouter.CommentChoiceListener?
    ): Fragment {
        val commentChoiceFragment = CommentChoiceFragment.newInstance(
            subjectType,
            subjectId,
            name,
            iconId,
            producterName,
            isMod
        )
        // The listener is attached after construction and may be null.
        commentChoiceFragment.setOnSwitchToMoreListener(onSwitchToMoreListener)
        return commentChoiceFragment
    }

    override fun openCommentDialog(context: Context, postId: String, title: String) {
        val account = UserSession.accountService
        // Not logged in: send the user to the login page instead
        if (!account.isLoggedIn()) {
            account.openLoginPage(context)
            return
        }
        // The edit screen is started from the loginThen callback, once the account check passes.
        account.loginThen(context) {
            val intent = Intent(
                context,
                CommentEditActivity::class.java
            )
            // The edit screen gets subject type "3", the post id as subjectId and the title under
            // the key appName.
            intent.putExtra("subjectType", "3")
            intent.putExtra("subjectId", postId)
            intent.putExtra("appName", title)
            context.startActivity(intent)
        }
    }

    override fun checkHaveDraft(coroutineScope: CoroutineScope, callback: (Boolean) -> Unit) {
        coroutineScope.launch {
            // Requests page 0 with a page size of 1, so only the total count matters: a total
            // above zero reports true, and a failed request reports false.
            val response = CommentRepository.pageDraftComments(0, 1)
            if (response.isSuccessful) {
                val pageDraftList = response.data
                callback(pageDraftList.total > 0)
            } else {
                callback(false)
            }
        }
    }

}
