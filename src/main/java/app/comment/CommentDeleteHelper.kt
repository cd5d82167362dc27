package app.comment

import android.content.Context
import app.ui.dialog.CommonDialog

/**
 * Stand-in for the delete confirmation the comment screens open (missing from the first commit):
 * asks first, then deletes through the view model. With a callback the caller gets the result;
 * without one it arrives on CommentOperatingViewModel.commentLiveData as code 10014.
 */
object CommentDeleteHelper {
    fun delete(
        context: Context,
        viewModel: CommentOperatingViewModel,
        commentId: String,
        deleteCallback: ((Boolean) -> Unit)? = null
    ) {
        CommonDialog.Builder(context)
            .setTitle("提示")
            .setMessage2("确定要删除这条评论吗？")
            .setLeftButtonText("取消") { dialog, _ -> dialog.dismiss() }
            .setRightButtonText("删除") { dialog, _ ->
                dialog.dismiss()
                viewModel.deleteComment(commentId, deleteCallback)
            }
            .show()
    }
}
