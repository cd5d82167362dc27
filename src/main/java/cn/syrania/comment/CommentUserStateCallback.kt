package cn.syrania.comment

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import cn.syrania.comment.edit.CommentEditActivity

/**
 * Stand-in for the step the comment tab hands to AccountService.loginThen (missing from the first
 * commit): once the account may comment, open the edit screen for the tab's subject. The
 * fragment's arguments carry the subject under the keys the edit screen reads (subjectType,
 * subjectId, appName, appIcon, isMod); the result comes back as REQUEST_CODE_EDIT_COMMENT.
 */
class CommentUserStateCallback(private val context: Context, private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, CommentEditActivity::class.java)
        fragment.arguments?.let { intent.putExtras(it) }
        fragment.startActivityForResult(intent, CommentFragment.REQUEST_CODE_EDIT_COMMENT)
    }
}
