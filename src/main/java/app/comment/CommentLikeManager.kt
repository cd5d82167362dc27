package app.comment

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import app.router.UserSession
import cn.syrania.comment.R
import cn.syrania.comment.api.AppComment

/**
 * 1. 选中样式 ic_like_green_full_small
 *     未选中样式 ic_like_gray_small
 */
object CommentLikeManager: CommentActionListener {
    /**
     * Like status code; toggleLike compares it with the status returned by the view model, and
     * bindLikeCount compares it with the comment's stored userLikeStatus.
     */
    const val TYPE_LIKE  = 1 // 1:点赞  2:取消...
    const val TYPE_CANCEL = 2 // 1:点赞  2:取消...

    /**
     * Registered listeners; onCommentLiked and onCommentUnliked call each one in the order it was
     * added.
     */
    private val mCommentLikeOrCancel = mutableListOf<CommentActionListener>();
    override fun onCommentLiked(appComment: AppComment) {
        mCommentLikeOrCancel.forEach {
            it.onCommentLiked(appComment)
        }
    }

    override fun onCommentUnliked(appComment: AppComment) {
        mCommentLikeOrCancel.forEach { it.onCommentUnliked(appComment) }
    }
    /**
     * The view model reports the resulting status through a callback. The comment, text and icon
     * change only when that status differs from the stored userLikeStatus, so a repeated status
     * leaves everything untouched and sends no notifications.
     */
    fun toggleLike(commentOperatingViewModel : CommentOperatingViewModel, view: View, appComment: AppComment, @DrawableRes likeIcon:Int = R.drawable.ic_like_green_full_small, @DrawableRes cancelIcon:Int = R.drawable.ic_like_gray_small, onCallback: ((Int, Boolean) -> Unit)? = null) {
        val ctx = view.context
        // When not logged in, this opens the login page and returns without sending a like request.
        if (!UserSession.accountService.isLoggedIn()){
            UserSession.accountService.openLoginPage(ctx)
            return
        }
        // Precondition: the view must be a TextView, or this cast throws before any request is
        // sent.
        val textView : TextView = view as TextView
        commentOperatingViewModel.likeOrCancel(appComment) { status ->
            if (appComment.userLikeStatus != status ) {
                // 1:点赞  2:取消...
                appComment.userLikeStatus = status;
                if (status == TYPE_LIKE) {
                    Toast.makeText(ctx,"点赞成功",Toast.LENGTH_SHORT).show()
                    // The count rises by one, for example from 5 to 6, and the new number replaces
                    // the text.
                    appComment.likeCount =  appComment.likeCount + 1
                    textView.setText(appComment.likeCount.toString())

                    // 读取Drawable并设置为left Drawable
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(likeIcon, 0, 0,0)
                    onCallback?.invoke(TYPE_LIKE, true)
                    onCommentLiked(appComment)
                } else {
                    Toast.makeText(ctx,"取消点赞",Toast.LENGTH_SHORT).show()
                    // The count floors at zero: 3 becomes 2, while 0 stays 0 instead of going to
                    // -1.
                    val likeCount =  if(appComment.likeCount>0) appComment.likeCount - 1 else 0
                    appComment.likeCount =  likeCount
                    textView.setText(likeCount.toString())

                    // 读取Drawable并设置为left Drawable
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(cancelIcon, 0, 0,0)
                    onCallback?.invoke(TYPE_CANCEL, true)
                    onCommentUnliked(appComment)
                }
            }
        }

    }
    fun addListener(commentLikeOrCancel : CommentActionListener){
        // Duplicates are found with equals, so adding the same listener twice keeps only one
        // entry.
        val index = mCommentLikeOrCancel.indexOf(commentLikeOrCancel)
        if (index<0) {
            mCommentLikeOrCancel.add(commentLikeOrCancel)
        }
    }
    fun removeListener(commentLikeOrCancel : CommentActionListener){
        // Removing a listener that was never added changes nothing.
        mCommentLikeOrCancel.remove(commentLikeOrCancel)
    }

    /**
     * Shows the stored count and like state without sending a request, using the same icon
     * defaults as toggleLike.
     */
    fun bindLikeCount(textView: TextView, appComment: AppComment, @DrawableRes likeIcon:Int = R.drawable.ic_like_green_full_small, @DrawableRes cancelIcon:Int = R.drawable.ic_like_gray_small) {
        textView.text = "${appComment.likeCount}"
        if (appComment.userLikeStatus==TYPE_LIKE) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(likeIcon, 0, 0, 0)
        } else {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(cancelIcon, 0, 0, 0)
        }
    }
}
