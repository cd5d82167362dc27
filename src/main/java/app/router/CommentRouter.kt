package app.router

import android.content.Context
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope

/**
 * Defaults declared on these methods belong to the interface; overrides inherit them and cannot
 * change them.
 */
interface CommentRouter {
    /**
     * 打开评论详情
     * @param postId 帖子id
     * @param commentId 评论id
     */
    fun openCommentDetails(context: Context, postId: String, commentId: String, newTask: Boolean = false)

    /**
     * 打开评论弹框
     * @param postId 帖子id
     * @param title 评论标题
     */
    fun openCommentDialog(context: Context, postId: String, title: String)

    /**
     * 打开回复弹框
     * @param commentId 评论id
     */
    fun openCommentReply(context: Context, commentId: String)

    /**
     * 获取评论fragment
     * @param subjectType 主题类型
     * @param subjectId 主题id
     * @param name 名称
     * @param iconId 图标id
     * @param producterName 作者名称
     * @param isMod 是否是模组
     */
    fun createCommentFragment(
        subjectType: String,
        subjectId: String,
        name: String?,
        iconId: String?,
        producterName: String?,
        isMod: Int = 0
    ): Fragment

    /**
     * 获取带切换组件的评论fragment
     * @param subjectType 主题类型
     * @param subjectId 主题id
     * @param name 名称
     * @param iconId 图标id
     * @param producterName 作者名称
     * @param isMod 是否是模组
     * @param onSwitchToMoreListener 切换组件事件监听
     */
    fun createChoiceCommentFragment(
        subjectType: String,
        subjectId: String,
        name: String?,
        iconId: String?,
        producterName: String?,
        isMod: Int,
        onSwitchToMoreListener: CommentChoiceListener? = null
    ): Fragment

    /**
     * 获取帖子评论fragment
     * @param postId 帖子id
     * @param commentCount 评论总数
     */
    fun createPostCommentFragment(
        postId: String,
        commentCount: Long
    ): Fragment

    /**
     * 获取存档评论fragment
     * @param archiveId 存档id
     * @param commentCount 评论总数量
     * @param appIconId 应用图标id
     */
    fun getArchiveCommentFragment(
        archiveId: String,
        commentCount: Long,
        appIconId: String
    ): Fragment

    fun getUserCommentFragment(userId: String): Fragment

    /**
     * 打开评论列表
     * @param context context
     */
    fun openCommentList(context: Context)

    /**
     * 评论切换组件事件监听
     */
    interface CommentChoiceListener {
        fun onMoreClicked()
        // total is an Int, while the comment counts passed to the fragment factories are Long.
        fun onCommentTotalChanged(total: Int)
    }

    /**
     * 是否有未发布的评论草稿
     */
    fun checkHaveDraft(coroutineScope: CoroutineScope, callback: (haveDraft: Boolean) -> Unit)
    /**
     * Suspends, so it must be called from a coroutine; unlike openCommentDetails it takes only a
     * commentId, with no postId.
     */
    suspend fun openSuspendCommentDetails(context: Context, commentId: String, newTask: Boolean = false)

}
